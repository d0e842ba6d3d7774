/*
 * Holds one source row's views, an icon, a label and a divider, kept with their ConstraintLayout
 * root. The constructor stores each view as given in a final field, and getRoot returns that root
 * for the caller to attach.
 */
package app.ui.binding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout/item_contact_details_source.xml. Built by SourceAdapter.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemContactDetailsSourceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialTextView label;
    @NonNull
    public final View divider;

    // The NonNull marks only guide lint; a null argument is stored as is and fails at first use.
    public ItemContactDetailsSourceBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull MaterialTextView label,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
