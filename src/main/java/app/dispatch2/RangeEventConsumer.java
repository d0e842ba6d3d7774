/*
 * mf1 consumer that captures a ye_2 sink, an int and two longs. Each invoke passes them in that
 * order to kb0.b, followed by the receiver cast to af_2.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class RangeEventConsumer implements mf1 {
    public final ye_2 sink;
    public final int flags;
    /**
     * start and end are both long, so swapping them at construction still compiles but reverses
     * what kb0.b receives.
     */
    public final long start;
    public final long end;

    public RangeEventConsumer(ye_2 sink, int flags, long start, long end) {
        this.sink = sink;
        this.flags = flags;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.b(sink, flags, start, end, (af_2) receiver);
    }
}
