/*
 * Holds two values and, depending on kind, delivers them with the receiver to one of two targets.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

// kind selects how the two captured values are delivered to the receiver.
public final class ErrorDispatcher implements mf1, n2.j.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ErrorDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object receiver) {
        // kind 0 passes first as ye_2 and second as Exception to kb0.d. Every other kind, such as
        // 1, instead calls b on the receiver itself, with first as listener and second as message.
        switch (kind) {
            case 0:
                kb0.d((ye_2) first, (Exception) second, (af_2) receiver);
                return;
            default:
                u2.b_2.a_2 listener = (u2.b_2.a_2) first;
                d3.m_2 message = (d3.m_2) second;
                ((u2.b_2) receiver).b(listener, message);
        }
    }
}
