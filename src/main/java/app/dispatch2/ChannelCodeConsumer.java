/*
 * Binds a ce2 target and an int code at construction. Each invoke then passes both, with the
 * receiver cast to me2, to the static zn0.b.
 */
package app.dispatch2;

import yads.ce2;
import yads.me2;
import yads.mf1;
import yads.zn0;

public final class ChannelCodeConsumer implements mf1 {
    public final ce2 target;
    public final int code;

    public ChannelCodeConsumer(ce2 target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void invoke(Object receiver) {
        // The cast throws ClassCastException when the receiver is not an me2.
        zn0.b(target, code, (me2) receiver);
    }
}
