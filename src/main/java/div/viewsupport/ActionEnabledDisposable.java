/*
 * Ties a view to a SightActionIsEnabledObserver, both fixed at construction. Closing this
 * disposable calls the observer's static method with the pair, and every further close repeats
 * that call.
 */
package div.viewsupport;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.view2.SightActionIsEnabledObserver;

/**
 * Disposable that hands its view back to
 * {@link com.yandex.div.core.view2.SightActionIsEnabledObserver} when closed.
 */
public final class ActionEnabledDisposable implements Disposable {
    public final SightActionIsEnabledObserver observer;
    public final android.view.View view;

    public ActionEnabledDisposable(SightActionIsEnabledObserver observer, android.view.View view) {
        this.observer = observer;
        this.view = view;
    }

    @Override
    public final void close() {
        SightActionIsEnabledObserver.a(observer, view);
    }
}
