/*
 * Holds a root layout, a title text and a divider view, each assigned once in the constructor. It
 * does not implement ViewBinding and has no getRoot, inflate or bind, so callers supply every view
 * themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class TitleDividerBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final View divider;

    public TitleDividerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView titleText,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
    }
}
