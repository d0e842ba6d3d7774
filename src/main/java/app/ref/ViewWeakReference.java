package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference that keeps a reference to a view.
 */
public final class ViewWeakReference extends WeakReference<View> {
    /**
     * The argument must be a View or null; anything else throws ClassCastException.
     */
    public ViewWeakReference(Object o) {
        super((View) o);
    }
}
