package app.flashlight;

import com.google.android.material.slider.BaseSlider;
import com.google.android.material.slider.Slider;
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity;

public final class FlashLightSliderListenerCopy implements com.google.android.material.slider.a_2 {
    public final FlashLightSettingActivity activity;

    public FlashLightSliderListenerCopy(FlashLightSettingActivity flashLightSettingActivity) {
        this.activity = flashLightSettingActivity;
    }

    @Override // com.google.android.material.slider.a_2
    public final void a(BaseSlider baseSlider, boolean fromUser) {
        Slider slider = (Slider) baseSlider;
        int i = FlashLightSettingActivity.companionState;
        // Programmatic value changes are ignored. Only a user-driven change calls
        // applyFlashSettings.
        if (fromUser) {
            this.activity.applyFlashSettings(false);
        }
    }
}
