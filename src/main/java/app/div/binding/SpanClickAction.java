/*
 * Holds the div view, binding context, text view and action list for an accessibility click on an
 * image span. The class stores these four references and declares no methods of its own.
 */
package app.div.binding;

import android.widget.TextView;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.spannable.ImageSpan;

import java.util.List;

public final class SpanClickAction implements ImageSpan.OnAccessibilityClickAction {
    public final List actions;
    public final Div2View divView;
    public final BindingContext bindingContext;
    public final TextView textView;

    public SpanClickAction(Div2View div2View, BindingContext bindingContext, TextView textView, List list) {
        this.divView = div2View;
        this.bindingContext = bindingContext;
        this.textView = textView;
        this.actions = list;
    }
}
