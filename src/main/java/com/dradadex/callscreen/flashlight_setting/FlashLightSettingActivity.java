/*
 * Runs the flashlight settings screen. A switch seeded from Preferences decides whether the
 * on-time, off-time and reset controls are shown, two sliders hold the on and off durations, and
 * buttons start or stop flashing through a FlashHelper. flashEnabled is the single record of
 * whether flashing is running. setFlashEnabled changes that flag, drives the helper with the
 * slider values and refreshes the label through updateFlashLabel. onCreate must complete first
 * because it creates binding and flashHelper, which the other methods read, and closing the screen
 * or pausing, stopping or destroying it always calls setFlashEnabled(false).
 */
package com.dradadex.callscreen.flashlight_setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.click.ButtonClickListener;
import app.dispatch2.ClickActionListener;
import app.flashlight.FlashLightOnTimeSliderListener;
import app.flashlight.FlashLightOffTimeSliderListener;
import app.ui.listeners.CollapsedToolbarListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton;
import com.dradadex.callscreen.utils.FlashHelper;
import com.dradadex.callscreen.utils.Preferences;
import com.telriro.ads.PhShimmerBannerAdView;

import app.ui.binding.FlashLightSettingBinding;

public final class FlashLightSettingActivity extends BaseOnBackPressActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Built in onCreate. updateFlashLabel, setControlsVisible and setFlashEnabled all dereference
     * it, so they depend on onCreate having completed.
     */
    public FlashLightSettingBinding binding;
    /**
     * Created in onCreate from the application context. setFlashEnabled null-checks it, so any
     * call made before then skips the hardware step and only updates the flag and label.
     */
    public FlashHelper flashHelper;
    /**
     * True only between setFlashEnabled(true) and the next setFlashEnabled(false); it starts
     * false, so the label first reads off.
     */
    public boolean flashEnabled;

    /**
     * Stops flashing before handing over to the base class's closing path, so the helper is told
     * to close before the screen goes away.
     */
    @Override
    public final void finishWithAd() {
        setFlashEnabled(false);
        super.finishWithAd();
    }

    /**
     * Shows the current state as the text of resetButton: txt_on while flashEnabled is true,
     * txt_off otherwise. It runs after every state change and once in onCreate.
     */
    public final void updateFlashLabel() {
        if (flashEnabled) {
            String text = getString(R.string.txt_on);
            binding.resetButton.setText(text);
        }else {
            String text = getString(R.string.txt_off);
            binding.resetButton.setText(text);
        }
    }

    /**
     * Shows or hides the two timing rows and resetButton together, using View.VISIBLE (0) and
     * View.GONE (8). GONE also removes them from layout, so the screen collapses around the switch
     * when it is off.
     */
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            binding.offTimeLayout.setVisibility(View.VISIBLE);
            binding.onTimeLayout.setVisibility(View.VISIBLE);
            binding.resetButton.setVisibility(View.VISIBLE);
        }else {
            binding.offTimeLayout.setVisibility(View.GONE);
            binding.onTimeLayout.setVisibility(View.GONE);
            binding.resetButton.setVisibility(View.GONE);
        }
    }

    /**
     * The only place that changes flashEnabled. The flag is set first, then the helper is started
     * or closed, then the label is refreshed, so after any call the label matches the flag.
     */
    public final void setFlashEnabled(boolean flashEnabled) {
        if (flashEnabled) {
            this.flashEnabled = true;
            FlashHelper flashHelper = this.flashHelper;


            if (flashHelper != null) {
                // The slider values are read at this moment and passed as on-time then off-time;
                // for example, sliders at 500 and 500 start callAlert with 500F and 500F.
                flashHelper.callAlert(binding.onTimeSlider.getValue(), binding.offTimeSlider.getValue());
            }

            this.updateFlashLabel();
        } else {
            this.flashEnabled = false;
            FlashHelper flashHelper = this.flashHelper;
            if (flashHelper != null) {
                // closeFlash(true) runs on every disable, including the repeated ones from
                // onPause, onStop and onDestroy.
                flashHelper.closeFlash(true);
            }

            this.updateFlashLabel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same detached inflation and one-by-one lookup as the schedule screen; i tracks the id
        // being looked up so the final throw names the missing view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_flashlight_setting,null,false);
        int i = R.id.ad_banner;
        PhShimmerBannerAdView ad_banner = ViewBindings.findChildViewById(inflate,R.id.ad_banner);
        if (ad_banner != null){
            i = R.id.app_bar_layout;
            AppBarLayout app_bar_layout = ViewBindings.findChildViewById(inflate,R.id.app_bar_layout);
            if (app_bar_layout != null) {
                i = R.id.action_layout;
                RelativeLayout action_layout = ViewBindings.findChildViewById(inflate,R.id.action_layout);
                if (action_layout != null) {
                    i = R.id.flashStatusText;
                    MaterialTextView flashingStatusText = ViewBindings.findChildViewById(inflate,R.id.flashStatusText);
                    if (flashingStatusText != null) {
                        i = R.id.flash_Button;
                        MaterialButton flash_button = ViewBindings.findChildViewById(inflate,R.id.flash_Button);
                        if (flash_button != null) {
                            i = R.id.flashBottomSheet;
                            MaterialCardView flashBottomSheet = ViewBindings.findChildViewById(inflate,R.id.flashBottomSheet);
                            if (flashBottomSheet != null){
                                i = R.id.collapsing_toolbar_layout;
                                CollapsingToolbarLayout collapsing_toolbar_layout = ViewBindings.findChildViewById(inflate,R.id.collapsing_toolbar_layout);
                                if (collapsing_toolbar_layout != null){
                                    i = R.id.icon;
                                    AppCompatImageView flash_icon = ViewBindings.findChildViewById(inflate,R.id.icon);
                                    if (flash_icon != null){
                                        i = R.id.off;
                                        MaterialTextView off = ViewBindings.findChildViewById(inflate,R.id.off);
                                        if (off != null){
                                            i = R.id.on;
                                            MaterialTextView on = ViewBindings.findChildViewById(inflate,R.id.on);
                                            if (on != null){
                                                i = R.id.onTimeLayout;
                                                RelativeLayout onTimeLayout = ViewBindings.findChildViewById(inflate,R.id.onTimeLayout);
                                                if (onTimeLayout != null){
                                                    i = R.id.offTimeLayout;
                                                    RelativeLayout offTimeLayout = ViewBindings.findChildViewById(inflate,R.id.offTimeLayout);
                                                    if (offTimeLayout != null){
                                                        i = R.id.timerLayout;
                                                        RelativeLayout timerLayout = ViewBindings.findChildViewById(inflate,R.id.timerLayout);
                                                        if (timerLayout != null){
                                                            i = R.id.offTimeSlider;
                                                            Slider offTimeSlider = ViewBindings.findChildViewById(inflate,R.id.offTimeSlider);
                                                            if (offTimeSlider != null){
                                                                i = R.id.onTimeSlider;
                                                                Slider onTimeSlider = ViewBindings.findChildViewById(inflate,R.id.onTimeSlider);
                                                                if (onTimeSlider != null){
                                                                    i = R.id.switch_button;
                                                                    SwitchButton switch_button = ViewBindings.findChildViewById(inflate,R.id.switch_button);
                                                                    if (switch_button != null){
                                                                        i = R.id.toolbar;
                                                                        Toolbar toolbar = ViewBindings.findChildViewById(inflate,R.id.toolbar);
                                                                        if (toolbar != null){
                                                                            i = R.id.toolbarTitle;
                                                                            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(inflate,R.id.toolbarTitle);
                                                                            if (toolbarTitle != null){
                                                                                i = R.id.toolbarTitleText;
                                                                                MaterialTextView toolbarTitleText = ViewBindings.findChildViewById(inflate,R.id.toolbarTitleText);
                                                                                if (toolbarTitleText != null){
                                                                                    i = R.id.view;
                                                                                    View view = ViewBindings.findChildViewById(inflate,R.id.view);
                                                                                    if (view != null){
                                                                                        // The layout's root must be a ConstraintLayout.
                                                                                        // ad_banner, flashBottomSheet,
                                                                                        // collapsing_toolbar_layout, icon, off, on and
                                                                                        // toolbarTitle must exist, or the throw below fires,
                                                                                        // but they are not passed into the binding.
                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                        binding = new FlashLightSettingBinding(constraintLayout, app_bar_layout, action_layout, flashingStatusText, flash_button, onTimeLayout, offTimeLayout, timerLayout, offTimeSlider, onTimeSlider,switch_button,toolbar,toolbarTitleText,view);
                                                                                        setContentView(constraintLayout);
                                                                                        Context applicationContext = getApplicationContext();
                                                                                        // The helper gets the application context rather
                                                                                        // than the activity itself.
                                                                                        flashHelper = new FlashHelper(applicationContext);
                                                                                        // The flash button saves, the switch row flips the
                                                                                        // switch, resetButton (the On/Off text) tests the
                                                                                        // flash and the back row closes the screen.
                                                                                        binding.flashButton.setOnClickListener(new ClickActionListener(this,2));
                                                                                        binding.appBarLayout.addOnOffsetChangedListener(new CollapsedToolbarListener(binding.collapsedTitle, binding.collapsedIcon, binding.toolbar));
                                                                                        SwitchButton flashSwitch = binding.flashSwitch;
                                                                                        boolean checked;
                                                                                        // The switch starts from the saved flash-on-call
                                                                                        // preference, and the timing controls are matched to
                                                                                        // it before the change listener is attached. Because
                                                                                        // of that order, this initial setChecked cannot
                                                                                        // reach the listener.
                                                                                        if (Preferences.INSTANCE.getEnableFlashOnCall(this.getApplicationContext())) {
                                                                                            checked = true;
                                                                                        } else {
                                                                                            checked = false;
                                                                                        }
                                                                                        flashSwitch.setChecked(checked);
                                                                                        this.setControlsVisible(binding.flashSwitch.isChecked());
                                                                                        (binding.flashSwitch).setOnCheckedChangeListener((switchView, isChecked) -> this.setControlsVisible(isChecked));
                                                                                        binding.timerLayout.setOnClickListener(row -> binding.flashSwitch.toggle());
                                                                                        // Sliders fall back to 500 when no time is saved
                                                                                        Float flashOnTime = Preferences.INSTANCE.getFlashOnTime(getApplicationContext());
                                                                                        binding.onTimeSlider.setValue(flashOnTime != null ? flashOnTime.floatValue() : 500.0F);
                                                                                        Float flashOffTime = Preferences.INSTANCE.getFlashOffTime(getApplicationContext());
                                                                                        // For example, a saved off time of 1000 puts the
                                                                                        // slider at 1000F, while with nothing saved both
                                                                                        // sliders sit at 500F.
                                                                                        binding.offTimeSlider.setValue(flashOffTime != null ? flashOffTime.floatValue() : 500.0F);
                                                                                        // flashEnabled is still false at this point, so the
                                                                                        // label shows txt_off.
                                                                                        this.updateFlashLabel();
                                                                                        // The slider listeners are added only after the
                                                                                        // initial setValue calls, so restoring the saved
                                                                                        // times cannot trigger them.
                                                                                        binding.onTimeSlider.addOnChangeListener(new FlashLightOnTimeSliderListener(this));
                                                                                        binding.offTimeSlider.addOnChangeListener(new FlashLightOffTimeSliderListener(this));
                                                                                        binding.resetButton.setOnClickListener(new ButtonClickListener(this,3));
                                                                                        binding.actionLayout.setOnClickListener(back -> this.finishWithAd());
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }


    /**
     * Stops flashing whenever the screen loses the foreground; super runs first, then the flag and
     * helper are reset.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.setFlashEnabled(false);
    }

    /**
     * Repeats the stop at this lifecycle step; after onPause has run, this calls closeFlash(true)
     * a second time.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.setFlashEnabled(false);
    }

    /**
     * Last stop before the activity goes away; it relies on binding having been set in onCreate,
     * since setFlashEnabled refreshes the label through it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.setFlashEnabled(false);
    }

}
