/*
 * Maps the flashlight setting screen, R.layout.activity_flashlight_setting, onto thirteen typed
 * fields under a ConstraintLayout root. The inflate overloads inflate that layout and hand its
 * root to bind, which looks up each id in a fixed order and either returns a filled instance or
 * throws. Several field names differ from their ids, such as resetButton read from flashStatusText
 * and collapsedIcon read from view. The lookups in bind are therefore the place to see which
 * layout element each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_flashlight_setting: the flash-on-call switch, the on and off time sliders, the flash test text and the save button.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FlashLightSettingBinding implements ViewBinding {
    // bind casts its argument to ConstraintLayout, so the layout's root element has to be one.
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    // Found under the flashStatusText id and typed as MaterialTextView.
    @NonNull
    public final MaterialTextView resetButton;
    // Found under the id flash_Button, whose capital letter must match the layout exactly.
    @NonNull
    public final MaterialButton flashButton;
    @NonNull
    public final RelativeLayout onTimeLayout;
    @NonNull
    public final RelativeLayout offTimeLayout;
    @NonNull
    public final RelativeLayout timerLayout;
    // bind also looks this slider up before onTimeSlider, so if both sliders are missing the error
    // names offTimeSlider.
    @NonNull
    public final Slider offTimeSlider;
    @NonNull
    public final Slider onTimeSlider;
    // Found under id switch_button; the layout element must be a SwitchButton, or bind fails with
    // ClassCastException.
    @NonNull
    public final SwitchButton flashSwitch;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Typed as plain View, so the element with id view may be any widget class.
    @NonNull
    public final View collapsedIcon;

    // Parameter order follows the field order and must match the call in bind; neighbours share
    // types (three RelativeLayouts, two Sliders), so a swap would still compile.
    public FlashLightSettingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout actionLayout,
        @NonNull MaterialTextView resetButton,
        @NonNull MaterialButton flashButton,
        @NonNull RelativeLayout onTimeLayout,
        @NonNull RelativeLayout offTimeLayout,
        @NonNull RelativeLayout timerLayout,
        @NonNull Slider offTimeSlider,
        @NonNull Slider onTimeSlider,
        @NonNull SwitchButton flashSwitch,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedIcon
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.actionLayout = actionLayout;
        this.resetButton = resetButton;
        this.flashButton = flashButton;
        this.onTimeLayout = onTimeLayout;
        this.offTimeLayout = offTimeLayout;
        this.timerLayout = timerLayout;
        this.offTimeSlider = offTimeSlider;
        this.onTimeSlider = onTimeSlider;
        this.flashSwitch = flashSwitch;
        this.toolbar = toolbar;
        this.collapsedTitle = collapsedTitle;
        this.collapsedIcon = collapsedIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FlashLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
        // view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashLightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the screen's own root for bind; a given parent still supplies
        // matching LayoutParams.
        View root = inflater.inflate(R.layout.activity_flashlight_setting, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static FlashLightSettingBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; it is assigned before every break, so the
        // initial 0 never reaches getResourceName.
        int id = 0;
        missingId: {
            // Lookups run top to bottom; the first null leaves the block at once, so later ids are
            // not tried.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.action_layout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.flashStatusText;
            MaterialTextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.flash_Button;
            MaterialButton flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }
            id = R.id.onTimeLayout;
            RelativeLayout onTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (onTimeLayout == null) {
                break missingId;
            }
            id = R.id.offTimeLayout;
            RelativeLayout offTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (offTimeLayout == null) {
                break missingId;
            }
            id = R.id.timerLayout;
            RelativeLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
            if (timerLayout == null) {
                break missingId;
            }
            id = R.id.offTimeSlider;
            Slider offTimeSlider = ViewBindings.findChildViewById(rootView, id);
            if (offTimeSlider == null) {
                break missingId;
            }
            id = R.id.onTimeSlider;
            Slider onTimeSlider = ViewBindings.findChildViewById(rootView, id);
            if (onTimeSlider == null) {
                break missingId;
            }
            // Tenth lookup: if only switch_button is missing, the nine before it pass, the break
            // leaves id at R.id.switch_button, and that name goes into the message.
            id = R.id.switch_button;
            SwitchButton flashSwitch = ViewBindings.findChildViewById(rootView, id);
            if (flashSwitch == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarTitleText;
            MaterialTextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTitle == null) {
                break missingId;
            }
            id = R.id.view;
            View collapsedIcon = ViewBindings.findChildViewById(rootView, id);
            if (collapsedIcon == null) {
                break missingId;
            }
            // All thirteen lookups passed; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new FlashLightSettingBinding((ConstraintLayout) rootView, appBarLayout, actionLayout, resetButton, flashButton, onTimeLayout, offTimeLayout, timerLayout, offTimeSlider, onTimeSlider, flashSwitch, toolbar, collapsedTitle, collapsedIcon);
        }
        // Converts the id to its full resource name; throws Resources.NotFoundException if it has
        // none.
        String missingName = rootView.getResources().getResourceName(id);
        // Unchecked NullPointerException, so the failure surfaces where bind or inflate is called,
        // with no checked exception to declare.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
