/*
 * Callback whose invoke picks an action by the integer given at construction. Case 0 treats the
 * target as a settings fragment, builds a Bundle with RESULT set to a fixed code, and passes it to
 * Z on both the activity's fragment manager and the child fragment manager. It then sets the same
 * code as the activity result when the host is a PHSettingsActivity and returns
 * UnitValue.INSTANCE.
 */
package settings.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telriro.premiumhelper.ui.settings.PHSettingsActivity;

import java.util.List;

import okhttp3.Handshake;

import common.UnitValue;

import functions.CappingFactory;

public final class SettingsCallback implements CappingFactory {
    public final int switching_field;
    public final Object target;

    public SettingsCallback(final Object fragment, final int i) {
        this.switching_field = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke() {

        switch (this.switching_field) {
            case 0:

                Fragment settingsFragment = (com.telriro.premiumhelper.ui.settings.a_2) this.target;
                Bundle b = new Bundle();
                b.putInt("RESULT", 13627834);
                settingsFragment.requireActivity().getSupportFragmentManager().Z(b);
                settingsFragment.getChildFragmentManager().Z(b);
                FragmentActivity activity = settingsFragment.requireActivity();
                PHSettingsActivity aSettingsActivity = null;
                // For any other host activity the result code is left unset, but the Bundle has
                // already been sent.
                if (activity instanceof PHSettingsActivity) {
                    aSettingsActivity = (PHSettingsActivity) activity;
                }

                if (aSettingsActivity != null) {
                    aSettingsActivity.setResult(13627834);
                }

                return UnitValue.INSTANCE;
            default:
                Handshake.Companion companion = (Handshake.Companion) null;
                return companion.a((List)this.target);
        }
    }
}
