/*
 * nf1 adapter that fixes a kb0 sink and an oe2 target. For each a call, it forwards them to sink.a
 * with the receiver cast to af_2 and the dw0 extra.
 */
package app.dispatch2;

import yads.af_2;
import yads.dw0;
import yads.kb0;
import yads.nf1;
import yads.oe2;

public final class EventForwarder implements nf1 {
    public final kb0 sink;
    public final oe2 target;

    public EventForwarder(kb0 sink, oe2 target) {
        this.sink = sink;
        this.target = target;
    }

    @Override
    public final void a(Object receiver, dw0 extra) {
        sink.a(target, (af_2) receiver, extra);
    }
}
