/*
 * Gives typed access to the quick response dialog's four child views under a ConstraintLayout
 * root. The inflate overloads load R.layout.dialog_quick_response and pass its root to bind. bind
 * resolves btnAddResponse, btnCancel, edtMessage and textInputMessage in that order and builds the
 * instance or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of dialog_quick_response: the message input with its save and cancel buttons.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialogQuickResponseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // Taken from id btnAddResponse.
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final MaterialButton cancelButton;
    // The edit text and its input layout are each found by their own id, not one through the
    // other, so both ids must be present.
    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final TextInputLayout inputLayout;

    // Stores the four views and the root with no lookup.
    public DialogQuickResponseBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton saveButton,
        @NonNull MaterialButton cancelButton,
        @NonNull TextInputEditText input,
        @NonNull TextInputLayout inputLayout
    ) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.input = input;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickResponseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the dialog's own root, which bind needs; a
        // given parent still shapes the LayoutParams.
        View root = inflater.inflate(R.layout.dialog_quick_response, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static DialogQuickResponseBinding bind(@NonNull View rootView) {
        // Tracks the id being tried; the starting 0 is overwritten before any break.
        int id = 0;
        missingId: {
            // Checked first: with every view missing, the error names btnAddResponse.
            id = R.id.btnAddResponse;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.edtMessage;
            // A view under edtMessage of another class throws ClassCastException here, since the
            // type comes from this variable.
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.textInputMessage;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new DialogQuickResponseBinding((ConstraintLayout) rootView, saveButton, cancelButton, input, inputLayout);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
