/*
 * Slider listener for the flashlight settings activity that calls setFlashEnabled(false) whenever
 * the user changes the value.
 */
package app.flashlight;

import com.google.android.material.slider.Slider;
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity;

public final class FlashLightOnTimeSliderListener implements Slider.OnChangeListener {
    public final FlashLightSettingActivity activity;

    public FlashLightOnTimeSliderListener(FlashLightSettingActivity flashLightSettingActivity) {
        this.activity = flashLightSettingActivity;
    }

    @Override // com.google.android.material.slider.Slider.OnChangeListener
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Value changes made by code report fromUser as false and leave the flash setting
        // untouched.
        if (fromUser) {
            this.activity.setFlashEnabled(false);
        }
    }
}
