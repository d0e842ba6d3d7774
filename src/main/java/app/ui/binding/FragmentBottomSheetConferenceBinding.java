/*
 * Keeps direct references to the root and two child views of the conference-call bottom sheet, so
 * callers skip repeated ID lookups. The class has no inflate or bind method, so whoever builds it
 * must find each view first and pass it in.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout/fragment_bottom_sheet_conference.xml. Built by ConferenceCallsSheet.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentBottomSheetConferenceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageClose;
    @NonNull
    public final RecyclerView recyclerviewConfrenceCall;

    public FragmentBottomSheetConferenceBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imageClose,
        @NonNull RecyclerView recyclerviewConfrenceCall
    ) {
        // Values are stored as given; the @NonNull marks are not checked at run time, so a null
        // passed here only fails later when that field is first used.
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.recyclerviewConfrenceCall = recyclerviewConfrenceCall;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
