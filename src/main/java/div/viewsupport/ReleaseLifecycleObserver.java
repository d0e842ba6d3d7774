/*
 * Passes each lifecycle event from any owner it is registered with straight to the static
 * ReleaseManager.a. It sends that owner, the event and the manager given at construction, and
 * keeps no state of its own.
 */
package div.viewsupport;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yandex.div.core.view2.ReleaseManager;

/**
 * Forwards lifecycle events to the release manager.
 */
public final class ReleaseLifecycleObserver implements LifecycleEventObserver {
    public final ReleaseManager manager;

    public ReleaseLifecycleObserver(ReleaseManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        ReleaseManager.a(manager, owner, event);
    }
}
