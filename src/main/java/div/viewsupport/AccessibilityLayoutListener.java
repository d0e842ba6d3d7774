/*
 * Relays every global layout pass of the observed view tree to the static
 * AccessibilityListDelegate.a, passing the delegate this listener was built with.
 */
package div.viewsupport;

import android.view.ViewTreeObserver;

import com.yandex.div.core.view2.AccessibilityListDelegate;

/**
 * Forwards global layout events to the accessibility list delegate.
 */
public final class AccessibilityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccessibilityListDelegate delegate;

    public AccessibilityLayoutListener(AccessibilityListDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onGlobalLayout() {
        AccessibilityListDelegate.a(delegate);
    }
}
