/*
 * Checked-change listener for a CompoundButton. It holds a c53 owner and an aa0 listener, and on
 * each toggle it passes both, with the button and its new checked state, to c53.a.
 */
package app.dispatch2;

import android.widget.CompoundButton;

import yads.aa0;
import yads.c53;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final c53 owner;
    public final aa0 listener;

    public CheckedChangeListener(c53 owner, aa0 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        c53.a(owner, listener, compoundButton, z);
    }
}
