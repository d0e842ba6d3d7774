/*
 * Adapts the platform back-gesture callback to a captured ha2 object, so each back invocation
 * calls the static ha2.a with that object.
 */
package app.dispatch2;

import android.window.OnBackInvokedCallback;

import yads.ha2;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final ha2 callback;

    public BackCallbackAdapter(ha2 callback) {
        this.callback = callback;
    }

    public final void onBackInvoked() {
        ha2.a(this.callback);
    }
}
