/*
 * Holds one phone-account row's root layout, account image and account text as final fields,
 * filled once by the constructor from views the caller has already found.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of layout item_phone_account_list: one SIM / phone account row.
 * PhoneAccountAdapter looks the views up and builds it.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemPhoneAccountListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imagePhoneAccount;
    @NonNull
    public final MaterialTextView textPhoneAccount;

    // Stores the given views as they are. Unlike the bindings that inflate, nothing here checks
    // them against layout IDs, so callers must pass the row's own views.
    public ItemPhoneAccountListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imagePhoneAccount,
        @NonNull MaterialTextView textPhoneAccount
    ) {
        this.rootView = rootView;
        this.imagePhoneAccount = imagePhoneAccount;
        this.textPhoneAccount = textPhoneAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
