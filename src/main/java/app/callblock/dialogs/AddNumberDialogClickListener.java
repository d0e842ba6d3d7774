/*
 * Handles a click on the call-blocker dialog's item list. Index 0 inflates the manual-entry
 * layout, binds its four child views, and shows a non-cancelable dialog. That dialog's Block
 * button hands the binding and dialog to BlockNumberClickListener, and its Cancel button gets a
 * DialogDismissListener. Any other index opens ContactPickActivity for a result instead.
 */
package app.callblock.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.LayoutDialogAddBlockNumberManuallyBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.call_blocker.QuasaVelActivity;
import com.dradadex.callscreen.contect_picker.ContactPickActivity;

import blocknumber.DialogDismissListener;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AddNumberDialogClickListener implements DialogInterface.OnClickListener {
    public final QuasaVelActivity activity;

    public AddNumberDialogClickListener(QuasaVelActivity quasaVelActivity) {
        this.activity = quasaVelActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 is manual entry; every other index skips this block and falls through to the
        // contact picker below.
        if (i == 0) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity, R.style.AlertDialogTheme);
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.layout_dialog_add_block_number_manually, null, false);
            // i3 always holds the ID currently being looked up, so the exception at the end names
            // the first child view that came back null.
            int i3 = R.id.block;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.block);
            if (materialButton != null) {
                i3 = R.id.cancel;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.cancel);
                if (materialButton2 != null) {
                    i3 = R.id.edit_text_mobile_number;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.edit_text_mobile_number);
                    if (textInputEditText != null) {
                        i3 = R.id.text_input_mobile_number;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.text_input_mobile_number);
                        if (textInputLayout != null) {
                            // The cast relies on the layout's root being a ConstraintLayout; the
                            // binding takes that root plus the four children found above.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            LayoutDialogAddBlockNumberManuallyBinding addNumberDialogBinding = new LayoutDialogAddBlockNumberManuallyBinding(constraintLayout, materialButton, materialButton2, textInputEditText, textInputLayout);
                            String title = this.activity.getString(R.string.block_menually_dialog_title);
                            dialogBuilder.setTitle(title);
                            // Back presses and outside touches will not close this dialog.
                            dialogBuilder.setCancelable(false);
                            // The dialog is created before the listeners are set because both
                            // button listeners need a reference to it.
                            AlertDialog create = dialogBuilder.create();
                            materialButton.setOnClickListener(new BlockNumberClickListener(addNumberDialogBinding, this.activity, create));
                            materialButton2.setOnClickListener((View.OnClickListener) new DialogDismissListener(create));
                            // place the inflated layout as the dialog's content view
                            create.setView(constraintLayout);
                            // Showing a dialog on a finishing activity can throw a bad window
                            // token error, so the show is skipped then.
                            if (!this.activity.isFinishing()) {
                                create.show();
                            }
                            // This listener's onCancel is empty, so a cancel only closes the
                            // dialog.
                            create.setOnCancelListener(new DialogCancelListener());
                            return;
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null; getResourceName turns i3
            // into a readable resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        }
        // The picked contact comes back through the activity's onActivityResult under request code
        // 12345.
        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ContactPickActivity.class), 12345);
        // Swaps the default transition for a slide; it has to follow the start call to apply to
        // that launch.
        this.activity.overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down);
    }
}
