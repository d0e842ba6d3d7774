/*
 * Handler.Callback that forwards each message to a pf1's a method. Its boolean result is returned
 * unchanged, and the Handler reads true as meaning the message was handled.
 */
package app.dispatch2;

import android.os.Handler;
import android.os.Message;

import yads.pf1;

public final class HandlerCallbackAdapter implements Handler.Callback {
    public final pf1 handler;

    public HandlerCallbackAdapter(pf1 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return handler.a(message);
    }
}
