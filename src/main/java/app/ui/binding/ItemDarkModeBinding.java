/*
 * Binds the views of one theme choice row, a text and a tick image under a ConstraintLayout root.
 * Either inflate overload builds the layout and passes its root to bind, which finds both children
 * by id and wraps them in a new instance; the constructor can also take views already found.
 * getRoot returns the root given to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of item_dark_mode: a theme mode name with a tick when it is the chosen one.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemDarkModeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView textMode;
    @NonNull
    public final AppCompatImageView imageDone;

    public ItemDarkModeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView textMode,
        @NonNull AppCompatImageView imageDone
    ) {
        this.rootView = rootView;
        this.textMode = textMode;
        this.imageDone = imageDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout width and height attributes are not applied, as
        // the inflater has no parent to create layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDarkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false here; when attachToParent is true the root is added by hand
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dark_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ItemDarkModeBinding bind(@NonNull View rootView) {
        int id = 0;
        // A break leaves this block before the return and reaches the throw below, where id still
        // holds the failed lookup; a missing text_mode stops the search before image_done.
        missingId: {
            id = R.id.text_mode;
            MaterialTextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }
            id = R.id.image_done;
            AppCompatImageView imageDone = ViewBindings.findChildViewById(rootView, id);
            if (imageDone == null) {
                break missingId;
            }
            return new ItemDarkModeBinding((ConstraintLayout) rootView, textMode, imageDone);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
