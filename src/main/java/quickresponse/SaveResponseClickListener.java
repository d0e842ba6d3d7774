/*
 * Saves the text typed in the quick-response dialog when its save button is clicked. With a null
 * entity a new entry is inserted; a given entity has its text replaced and is updated. Both saves
 * go through QuickResponseSaves with the activity's lifecycle scope, and then the dialog is
 * cancelled and dismissed.
 */
package quickresponse;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.database.QuickResponseEntity;
import com.dradadex.callscreen.quick_response.QuickResponseActivity;

import kotlin.text.StringsKt;

import app.ui.binding.DialogQuickResponseBinding;

public final class SaveResponseClickListener implements View.OnClickListener {
    public final DialogQuickResponseBinding binding;
    public final QuickResponseActivity activity;
    public final QuickResponseEntity entity;
    public final AlertDialog dialog;

    public SaveResponseClickListener(DialogQuickResponseBinding binding, QuickResponseActivity quickResponseActivity, QuickResponseEntity quickResponseEntity, AlertDialog dialog) {
        this.binding = binding;
        this.activity = quickResponseActivity;
        this.entity = quickResponseEntity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogQuickResponseBinding dialogBinding = this.binding;
        TextInputEditText textInputEditText = dialogBinding.input;
        Editable text = textInputEditText.getText();
        QuickResponseActivity quickResponseActivity = this.activity;
        // Null or blank text shows the enter_message error and leaves the dialog
        // open with nothing saved.
        if (text == null || StringsKt.isBlank(text)) {
            dialogBinding.inputLayout.setError(quickResponseActivity.getString(R.string.enter_message));
            return;
        }
        QuickResponseEntity quickResponseEntity = this.entity;
        // The activity's lifecycle scope is passed to both save paths so the save is tied to this
        // activity.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(quickResponseActivity);
        if (quickResponseEntity == null) {
            QuickResponseEntity newEntity = new QuickResponseEntity();
            // Text is known non-null here, so String.valueOf stores the typed characters and never
            // the string "null".
            newEntity.setMessageText(String.valueOf(textInputEditText.getText()));
            // New entries are always stored with static set to false, while edits keep the
            // entity's existing flag.
            newEntity.setStatic(false);
            QuickResponseSaves.insertQuickResponse(lifecycleScope, newEntity, quickResponseActivity);
        } else {
            quickResponseEntity.setMessageText(String.valueOf(textInputEditText.getText()));
            QuickResponseSaves.updateQuickResponse(lifecycleScope, quickResponseEntity, quickResponseActivity);
        }
        AlertDialog dialog = this.dialog;
        // Only the two save paths reach this close, and it runs right after the save call returns.
        dialog.cancel();
        dialog.dismiss();
    }
}
