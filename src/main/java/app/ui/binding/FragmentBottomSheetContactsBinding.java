/*
 * Keeps direct references to the root and two child views of the contact-search bottom sheet. No
 * factory method exists here, so the builder must look up each view itself and hand all three to
 * the constructor in the declared order.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout/fragment_bottom_sheet_contacts.xml. Built by ContactSearchSheet.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentBottomSheetContactsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageClose;
    @NonNull
    public final RecyclerView recyclerviewContacts;

    public FragmentBottomSheetContactsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imageClose,
        @NonNull RecyclerView recyclerviewContacts
    ) {
        // Nothing is validated; a null slipped past the @NonNull hints is kept and surfaces only
        // at first use.
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.recyclerviewContacts = recyclerviewContacts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
