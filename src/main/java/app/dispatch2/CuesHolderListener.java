/*
 * One captured value serves two interfaces. invoke treats it as a List and delivers it to the
 * receiver's onCues, while a treats it as a tu0 and passes it with the drawable to tu0.a.
 */
package app.dispatch2;

import android.graphics.drawable.Drawable;

import java.util.List;

import yads.t31;
import yads.tu0;

public final class CuesHolderListener implements t31, n2.j.a_2 {
    public final Object value;

    public CuesHolderListener(Object value) {
        this.value = value;
    }

    @Override
    public void invoke(Object receiver) {
        ((k2.q_2.b_2) receiver).onCues((List) this.value);
    }

    @Override
    public void a(Drawable drawable) {
        // Calling the method whose cast does not match the captured value throws
        // ClassCastException.
        tu0.a((tu0) value, drawable);
    }
}
