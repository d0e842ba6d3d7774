/*
 * Wraps one inflated item_quick_response row and exposes its single text view. The inflate
 * overloads end in bind, which finds that view under the root, casts the root to ConstraintLayout
 * and returns the binding, or throws if the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of item_quick_response: the text of one quick response.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemQuickResponseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView textQuickResponse;

    public ItemQuickResponseBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView textQuickResponse
    ) {
        this.rootView = rootView;
        this.textQuickResponse = textQuickResponse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates with no parent. Same as inflate(inflater, null, false).
    @NonNull
    public static ItemQuickResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. attachToParent true adds the root afterwards and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_quick_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ItemQuickResponseBinding bind(@NonNull View rootView) {
        int id = 0;
        // With one view the block has a single break: a null lookup jumps to the throw, whose
        // message ends in id/text_quick_response.
        missingId: {
            id = R.id.text_quick_response;
            MaterialTextView textQuickResponse = ViewBindings.findChildViewById(rootView, id);
            if (textQuickResponse == null) {
                break missingId;
            }
            return new ItemQuickResponseBinding((ConstraintLayout) rootView, textQuickResponse);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
