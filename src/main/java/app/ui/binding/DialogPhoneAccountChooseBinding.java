package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of layout dialog_phone_account_choose: the SIM chooser card and its list.
 * PhoneAccountChooseDialog looks the views up and builds it.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialogPhoneAccountChooseBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final RecyclerView recyclerviewPhoneAccounts;

    public DialogPhoneAccountChooseBinding(
        @NonNull MaterialCardView rootView,
        @NonNull RecyclerView recyclerviewPhoneAccounts
    ) {
        this.rootView = rootView;
        this.recyclerviewPhoneAccounts = recyclerviewPhoneAccounts;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
