/*
 * mf1 consumer that binds a ye_2 sink and a boolean. Each invoke passes both, with the receiver
 * cast to af_2, to kb0.c, whose overload is chosen by these argument types.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class FlagEventConsumer implements mf1 {
    public final ye_2 sink;
    public final boolean enabled;

    public FlagEventConsumer(ye_2 sink, boolean enabled) {
        this.sink = sink;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.c(sink, enabled, (af_2) receiver);
    }
}
