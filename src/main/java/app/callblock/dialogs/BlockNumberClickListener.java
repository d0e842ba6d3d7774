/*
 * Validates the number typed in the manual-block dialog when Block is pressed. A valid number is
 * added to the system blocked-number list, and then the dialog is closed. Otherwise an error is
 * set on the input layout and the dialog stays open.
 */
package app.callblock.dialogs;

import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import app.ui.binding.LayoutDialogAddBlockNumberManuallyBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.call_blocker.QuasaVelActivity;
import com.dradadex.callscreen.utils.PhUtils;

import kotlin.text.StringsKt;

public final class BlockNumberClickListener implements View.OnClickListener {
    public final LayoutDialogAddBlockNumberManuallyBinding binding;
    public final QuasaVelActivity activity;
    public final AlertDialog dialog;

    public BlockNumberClickListener(LayoutDialogAddBlockNumberManuallyBinding addNumberDialogBinding, QuasaVelActivity quasaVelActivity, AlertDialog alertDialog) {
        this.binding = addNumberDialogBinding;
        this.activity = quasaVelActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LayoutDialogAddBlockNumberManuallyBinding addNumberDialogBinding = this.binding;
        AppCompatEditText editText = (TextInputEditText) addNumberDialogBinding.editTextMobileNumber;
        TextInputLayout textInputLayout = (TextInputLayout) addNumberDialogBinding.textInputMobileNumber;
        // A null or whitespace-only field shows the "enter number" error and returns without
        // touching the dialog.
        if (editText.getText() == null || StringsKt.isBlank(editText.getText())) {
            textInputLayout.setError(this.activity.getString(R.string.enter_mobile_number));
            return;
        }
        // Patterns.PHONE accepts digits with common separators such as spaces, dashes, parentheses
        // and a leading plus; anything else falls to the "valid number" error below.
        if (Patterns.PHONE.matcher(String.valueOf(editText.getText())).matches()) {
            ContentValues contentValues = new ContentValues();
            // The text is stored exactly as typed, without normalising its format.
            contentValues.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, String.valueOf(editText.getText()));
            // Only the default dialer, the default SMS app or the system may write to this
            // provider.
            this.activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
            PhUtils.Companion.onHappyMoment(this.activity, 400, null);
            AlertDialog alertDialog = this.dialog;
            // cancel runs any attached cancel listener, then dismiss closes the window.
            alertDialog.cancel();
            alertDialog.dismiss();
            return;
        }
        textInputLayout.setError(this.activity.getString(R.string.enter_valid_mobile_number));
    }
}
