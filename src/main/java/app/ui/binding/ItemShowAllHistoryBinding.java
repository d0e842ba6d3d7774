/*
 * Wraps the inflated item_show_all_history row, whose one bound child is a button. All three
 * inflate overloads reach the three-argument form. That form inflates without attaching, adds the
 * root to parent only if asked, and passes it to bind. bind finds the button, casts the root to
 * ConstraintLayout and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the last row of the recents list (item_show_all_history): the show-all-history button.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemShowAllHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // Bound from ID button_show_all_history. A missing view is reported by that ID, not as button.
    @NonNull
    public final MaterialButton button;

    public ItemShowAllHistoryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton button
    ) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShowAllHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // With parent but no attach flag, the inflater still takes the root's layout params from
    // parent without adding the root to it.
    @NonNull
    public static ItemShowAllHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemShowAllHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. attachToParent true is handled by addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_show_all_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Throws NullPointerException naming the first absent ID.
    @NonNull
    public static ItemShowAllHistoryBinding bind(@NonNull View rootView) {
        int viewId;
        viewId = R.id.button_show_all_history;
        MaterialButton button = ViewBindings.findChildViewById(rootView, viewId);
        if (button != null) {
            // Reached only when the button was found. The cast fails if the root is not a
            // ConstraintLayout.
            return new ItemShowAllHistoryBinding((ConstraintLayout) rootView, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
