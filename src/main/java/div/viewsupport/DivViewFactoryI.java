/*
 * Lets a view pool get views through the ViewFactory interface: each createView call returns the
 * result of DivViewCreator.i for the held creator.
 */
package div.viewsupport;

import com.yandex.div.core.view2.DivViewCreator;
import com.yandex.div.internal.viewpool.ViewFactory;

public final class DivViewFactoryI implements ViewFactory {
    public final DivViewCreator creator;

    public DivViewFactoryI(DivViewCreator creator) {
        this.creator = creator;
    }

    @Override
    public final android.view.View createView() {
        return DivViewCreator.i(creator);
    }
}
