package quickresponse;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.g_2;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.database.QuickResponseEntity;
import com.dradadex.callscreen.quick_response.QuickResponseActivity;
import com.dradadex.callscreen.quick_response.QuickResponseActivity$a;
import com.dradadex.callscreen.quick_response.QuickResponseActivity$b;

import nk.u;

import qk.f_2;

import views.DialogBinding;

/**
 * Saves the dialog text as a quick response. A null entity means create, and otherwise the given
 * entity is edited.
 */
public final class SaveResponseClickListener implements View.OnClickListener {
    public final DialogBinding binding;
    public final QuickResponseActivity activity;
    public final QuickResponseEntity entity;
    public final g_2 dialog;

    public SaveResponseClickListener(DialogBinding binding, QuickResponseActivity quickResponseActivity, QuickResponseEntity quickResponseEntity, g_2 dialog) {
        this.binding = binding;
        this.activity = quickResponseActivity;
        this.entity = quickResponseEntity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = QuickResponseActivity.classInitMarker;
        DialogBinding dialogBinding = this.binding;
        TextInputEditText textInputEditText = (TextInputEditText) dialogBinding.input;
        Editable text = textInputEditText.getText();
        QuickResponseActivity quickResponseActivity = this.activity;
        // Null text, or text that u.N accepts, shows the enter_message error and leaves the dialog
        // open with nothing saved.
        if (text == null || u.N(text)) {
            ((TextInputLayout) dialogBinding.inputLayout).setError(quickResponseActivity.getString(R.string.enter_message));
            return;
        }
        QuickResponseEntity quickResponseEntity = this.entity;
        // Work launched in this scope is tied to the activity's lifecycle.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(quickResponseActivity);
        if (quickResponseEntity == null) {
            QuickResponseEntity quickResponseEntity2 = new QuickResponseEntity(null, null, null, 7, null);
            quickResponseEntity2.setMessageText(String.valueOf(textInputEditText.getText()));
            // New entries are always stored with static set to false.
            quickResponseEntity2.setStatic(false);
            f_2.c(lifecycleScope, null, null, new QuickResponseActivity$a(quickResponseEntity2, quickResponseActivity, null), 3);
        } else {
            // The existing entity is changed in place before the save is launched.
            quickResponseEntity.setMessageText(String.valueOf(textInputEditText.getText()));
            f_2.c(lifecycleScope, null, null, new QuickResponseActivity$b(quickResponseEntity, quickResponseActivity, null), 3);
        }
        // The dialog closes right after launching, without waiting for the save to finish.
        g_2 dialog = this.dialog;
        dialog.cancel();
        dialog.dismiss();
    }
}
