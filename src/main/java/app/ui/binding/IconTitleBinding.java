package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds an icon and a title under a ConstraintLayout root. The fields are final, so a binding
 * always refers to the views it was built with.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class IconTitleBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final MaterialTextView titleText;

    public IconTitleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView iconImage,
        @NonNull MaterialTextView titleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
