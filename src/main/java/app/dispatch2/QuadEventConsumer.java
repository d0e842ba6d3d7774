/*
 * mf1 consumer that captures a ye_2 sink, an int and two ne2 values. Each invoke passes them in
 * that order to kb0.a, followed by the receiver cast to af_2.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ne2;
import yads.ye_2;

public final class QuadEventConsumer implements mf1 {
    public final ye_2 sink;
    public final int code;
    /**
     * first and second share a type, so swapping them at construction still compiles but changes
     * what kb0.a receives.
     */
    public final ne2 first;
    public final ne2 second;

    public QuadEventConsumer(ye_2 sink, int code, ne2 first, ne2 second) {
        this.sink = sink;
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.a(sink, code, first, second, (af_2) receiver);
    }
}
