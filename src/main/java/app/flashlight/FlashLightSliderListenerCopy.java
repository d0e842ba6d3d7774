package app.flashlight;

import com.google.android.material.slider.Slider;
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity;

public final class FlashLightSliderListenerCopy implements Slider.OnChangeListener {
    public final FlashLightSettingActivity activity;

    public FlashLightSliderListenerCopy(FlashLightSettingActivity flashLightSettingActivity) {
        this.activity = flashLightSettingActivity;
    }

    @Override // com.google.android.material.slider.Slider.OnChangeListener
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Programmatic value changes are ignored. Only a user-driven change calls
        // applyFlashSettings.
        if (fromUser) {
            this.activity.setFlashEnabled(false);
        }
    }
}
