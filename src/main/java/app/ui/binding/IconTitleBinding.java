/*
 * Wraps a ConstraintLayout root together with an icon image and a title text for callers that
 * already hold those views; no inflation or ID lookup happens here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class IconTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageDone;
    @NonNull
    public final MaterialTextView textDuration;

    // The parameters are stored in fields with other names: iconImage goes into imageDone, and
    // titleText goes into textDuration.
    public IconTitleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView iconImage,
        @NonNull MaterialTextView titleText
    ) {
        this.rootView = rootView;
        this.imageDone = iconImage;
        this.textDuration = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
