package app.flashlight;

import com.google.android.material.slider.BaseSlider;
import com.google.android.material.slider.Slider;
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity;

public final class FlashLightSliderListener implements com.google.android.material.slider.a_2 {
    public final FlashLightSettingActivity activity;

    public FlashLightSliderListener(FlashLightSettingActivity flashLightSettingActivity) {
        this.activity = flashLightSettingActivity;
    }

    @Override // com.google.android.material.slider.a_2
    public final void a(BaseSlider baseSlider, boolean fromUser) {
        Slider slider = (Slider) baseSlider;
        int i = FlashLightSettingActivity.companionState;
        // Only changes made by the user reapply the settings. Setting the slider value in code
        // does not reapply them.
        if (fromUser) {
            this.activity.applyFlashSettings(false);
        }
    }
}
