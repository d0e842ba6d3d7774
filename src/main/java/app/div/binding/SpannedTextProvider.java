/*
 * Supplies the result of SpannedTextBuilder.b for the text view captured at construction,
 * computing it only when get is called.
 */
package app.div.binding;

import android.widget.TextView;

import com.yandex.div.core.view2.spannable.SpannedTextBuilder;

import javax.inject.Provider;

public final class SpannedTextProvider implements Provider {
    public final TextView textView;

    public SpannedTextProvider(TextView textView) {
        this.textView = textView;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return SpannedTextBuilder.b(this.textView);
    }
}
