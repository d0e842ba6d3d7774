/*
 * mf1 consumer that captures a ye_2 sink, an fm1 and an int. Each invoke passes them in that order
 * to kb0.a, followed by the receiver cast to af_2.
 */
package app.dispatch2;

import yads.af_2;
import yads.fm1;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class IntEventConsumer implements mf1 {
    public final ye_2 sink;
    public final fm1 provider;
    public final int flags;

    public IntEventConsumer(ye_2 sink, fm1 provider, int flags) {
        this.sink = sink;
        this.provider = provider;
        this.flags = flags;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.a(sink, provider, flags, (af_2) receiver);
    }
}
