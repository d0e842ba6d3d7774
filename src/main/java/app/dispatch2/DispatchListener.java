/*
 * Serves as two listener types over one captured owner. invoke branches on kind, while a ignores
 * kind and always treats the owner as a zn0.
 */
package app.dispatch2;

import yads.af_2;
import yads.dw0;
import yads.kb0;
import yads.me2;
import yads.mf1;
import yads.nf1;
import yads.ye_2;
import yads.zn0;

// kind selects what the captured owner is and how invoke forwards to it.
public final class DispatchListener implements mf1, nf1, n2.j.a_2 {
    public final int kind;
    public final Object owner;

    public DispatchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void invoke(Object receiver) {
        // Only kind 0 routes through kb0.d, with the owner as ye_2 and the receiver as af_2. Any
        // other value, such as 1 or 5, takes the default branch.
        switch (kind) {
            case 0:
                kb0.d((ye_2) owner, (af_2) receiver);
                break;
            default:
                // Fields l and m are read when invoke runs, so the receiver gets the state's
                // values at dispatch time, not at construction.
                t2.p0_2 state = (t2.p0_2) owner;
                ((k2.q_2.b_2) receiver).onPlayWhenReadyChanged(state.l, state.m);
        }
    }

    @Override
    public void a(Object receiver, dw0 extra) {
        ((zn0) owner).a((me2) receiver, extra);
    }
}
