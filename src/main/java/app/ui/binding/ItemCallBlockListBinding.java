/*
 * Groups the six views of one list row so callers reach each by field instead of searching the
 * view tree. The constructor takes every view already found and stores it in a final field, and
 * getRoot hands back the same ConstraintLayout passed in as rootView, which is the view to place
 * in a list or parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of layout item_call_block_list: one blocked number row. QuasaVelAdapter looks
 * the views up and builds it.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemCallBlockListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView deleteBlockedContact;
    @NonNull
    public final AppCompatImageView favouriteImgContact;
    @NonNull
    public final MaterialTextView txtContactName;
    @NonNull
    public final MaterialTextView txtContactNumber;
    @NonNull
    public final View divider;

    // The NonNull marks are lint hints only; nothing here checks the arguments, so a null passes
    // through and fails later at first use.
    public ItemCallBlockListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView deleteBlockedContact,
        @NonNull AppCompatImageView favouriteImgContact,
        @NonNull MaterialTextView txtContactName,
        @NonNull MaterialTextView txtContactNumber,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.deleteBlockedContact = deleteBlockedContact;
        this.favouriteImgContact = favouriteImgContact;
        this.txtContactName = txtContactName;
        this.txtContactNumber = txtContactNumber;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
