/*
 * Runnable that holds a listener set, an int event and an mf1 action. On run it passes them to the
 * static pf1.a.
 */
package app.dispatch2;

import java.util.concurrent.CopyOnWriteArraySet;

import yads.mf1;
import yads.pf1;

public final class ListenerNotifier implements Runnable {
    /**
     * The same set object is kept, not copied, so changes made to it before run reach pf1.a.
     */
    public final CopyOnWriteArraySet listeners;
    public final int event;
    public final mf1 action;

    public ListenerNotifier(CopyOnWriteArraySet listeners, int event, mf1 action) {
        this.listeners = listeners;
        this.event = event;
        this.action = action;
    }

    @Override
    public final void run() {
        pf1.a(listeners, event, action);
    }
}
