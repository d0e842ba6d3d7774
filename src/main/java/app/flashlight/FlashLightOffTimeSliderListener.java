/*
 * Slider listener that holds FlashLightSettingActivity from construction. Only user-made changes
 * reach the activity; the slider and its new value are not read.
 */
package app.flashlight;

import com.google.android.material.slider.Slider;
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity;

public final class FlashLightOffTimeSliderListener implements Slider.OnChangeListener {
    public final FlashLightSettingActivity activity;

    public FlashLightOffTimeSliderListener(FlashLightSettingActivity flashLightSettingActivity) {
        this.activity = flashLightSettingActivity;
    }

    @Override // com.google.android.material.slider.Slider.OnChangeListener
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Programmatic value changes are ignored. Only a user-driven change calls
        // setFlashEnabled(false).
        if (fromUser) {
            this.activity.setFlashEnabled(false);
        }
    }
}
