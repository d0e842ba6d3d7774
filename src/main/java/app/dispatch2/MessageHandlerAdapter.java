/*
 * Handler.Callback that forwards each message to an mj0's a method. Its boolean result is returned
 * unchanged, and the Handler reads true as meaning the message was handled.
 */
package app.dispatch2;

import android.os.Handler;
import android.os.Message;

import yads.mj0;

public final class MessageHandlerAdapter implements Handler.Callback {
    public final mj0 handler;

    public MessageHandlerAdapter(mj0 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return handler.a(message);
    }
}
