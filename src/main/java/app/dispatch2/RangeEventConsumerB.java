/*
 * mf1 consumer that captures a ye_2 sink, an int and two longs. Each invoke passes them in that
 * order to kb0.a, followed by the receiver cast to af_2.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class RangeEventConsumerB implements mf1 {
    public final ye_2 sink;
    public final int code;
    /**
     * start and end are both long, so swapping them at construction still compiles but reverses
     * what kb0.a receives.
     */
    public final long start;
    public final long end;

    public RangeEventConsumerB(ye_2 sink, int code, long start, long end) {
        this.sink = sink;
        this.code = code;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.a(sink, code, start, end, (af_2) receiver);
    }
}
