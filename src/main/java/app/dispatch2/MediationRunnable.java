/*
 * Runnable that captures the nine values one call to the static vq1.a needs: adapter, Context,
 * parameter map, request, listener, tracker, reporter, session and a long. When run, it passes
 * them in exactly the order the constructor received them.
 */
package app.dispatch2;

import android.content.Context;

import java.util.HashMap;

import yads.ep;
import yads.fo1;
import yads.qq1;
import yads.tq1;
import yads.vq1;

public final class MediationRunnable implements Runnable {
    public final com.monetization.ads.mediation.base.a_2 adapter;
    public final Context context;
    /**
     * The map is held by reference, not copied, so entries changed after construction but before
     * run are what vq1.a receives.
     */
    public final HashMap params;
    public final qq1 request;
    public final vq1 listener;
    public final fo1 tracker;
    public final tq1 reporter;
    public final ep session;
    public final long delay;

    public MediationRunnable(
            com.monetization.ads.mediation.base.a_2 adapter,
            Context context,
            HashMap params,
            qq1 request,
            vq1 listener,
            fo1 tracker,
            tq1 reporter,
            ep session,
            long delay) {
        this.adapter = adapter;
        this.context = context;
        this.params = params;
        this.request = request;
        this.listener = listener;
        this.tracker = tracker;
        this.reporter = reporter;
        this.session = session;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // Nothing is checked here, so any null field reaches vq1.a as null.
        vq1.a(adapter, context, params, request, listener, tracker, reporter, session, delay);
    }
}
