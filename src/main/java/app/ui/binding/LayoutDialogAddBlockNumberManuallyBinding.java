/*
 * Holds the views of the add-block-number dialog: its root layout, the block and cancel buttons,
 * the number text field and its input layout, each set once by the constructor and final
 * afterwards.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of layout/layout_dialog_add_block_number_manually.xml. Built by AddNumberDialogClickListener.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class LayoutDialogAddBlockNumberManuallyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton block;
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final TextInputEditText editTextMobileNumber;
    @NonNull
    public final TextInputLayout textInputMobileNumber;

    // Stores the given views as they are. Nothing here checks that they come from the dialog
    // layout, so the caller must find them first.
    public LayoutDialogAddBlockNumberManuallyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton block,
        @NonNull MaterialButton cancel,
        @NonNull TextInputEditText editTextMobileNumber,
        @NonNull TextInputLayout textInputMobileNumber
    ) {
        this.rootView = rootView;
        this.block = block;
        this.cancel = cancel;
        this.editTextMobileNumber = editTextMobileNumber;
        this.textInputMobileNumber = textInputMobileNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
