/*
 * Holds one call-log row's views, three text views and a divider, together with their
 * ConstraintLayout root. The constructor stores each given view in a final field, and getRoot
 * returns that same root, which is what a caller attaches to a list or parent.
 */
package app.ui.binding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout/item_contact_details_call_log.xml. Built by CallLogAdapter.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemContactDetailsCallLogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView callDate;
    @NonNull
    public final MaterialTextView callDuration;
    @NonNull
    public final MaterialTextView callType;
    @NonNull
    public final View divider;

    // Arguments are not checked here; the NonNull marks only guide lint, so a null surfaces at
    // first use.
    public ItemContactDetailsCallLogBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView callDate,
        @NonNull MaterialTextView callDuration,
        @NonNull MaterialTextView callType,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.callDate = callDate;
        this.callDuration = callDuration;
        this.callType = callType;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
