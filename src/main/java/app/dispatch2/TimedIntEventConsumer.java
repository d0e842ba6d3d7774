/*
 * mf1 consumer that captures an int, a long and a ye_2 sink. Each invoke passes them to kb0.a,
 * followed by the receiver cast to af_2.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class TimedIntEventConsumer implements mf1 {
    public final ye_2 sink;
    public final long timestamp;
    public final int flags;

    /**
     * The constructor order (flags, timestamp, sink) differs from the order kb0.a receives them
     * (sink, timestamp, flags).
     */
    public TimedIntEventConsumer(int flags, long timestamp, ye_2 sink) {
        this.sink = sink;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.a(sink, timestamp, flags, (af_2) receiver);
    }
}
