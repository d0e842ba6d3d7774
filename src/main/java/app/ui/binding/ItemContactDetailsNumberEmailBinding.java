/*
 * Holds one contact detail row's views, three text views and a divider under a ConstraintLayout
 * root. Each view is passed to the constructor already found and kept in a final field for direct
 * access, and getRoot returns the same root, the view a caller places in its parent or list.
 */
package app.ui.binding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout/item_contact_details_number_email.xml. Built by ContactNumberAdapter.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemContactDetailsNumberEmailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView textBlock;
    @NonNull
    public final MaterialTextView contactNumber;
    @NonNull
    public final MaterialTextView contactType;
    @NonNull
    public final View divider;

    // No argument is checked, since the NonNull marks only guide lint.
    public ItemContactDetailsNumberEmailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView textBlock,
        @NonNull MaterialTextView contactNumber,
        @NonNull MaterialTextView contactType,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.textBlock = textBlock;
        this.contactNumber = contactNumber;
        this.contactType = contactType;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
