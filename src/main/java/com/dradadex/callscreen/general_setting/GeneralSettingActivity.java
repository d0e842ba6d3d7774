/*
 * Builds the general settings screen and wires its controls. The layout is inflated, and each
 * required child view is looked up by ID in a fixed order. Only when every lookup succeeds is the
 * found set wrapped in an ActivityGeneralSettingBinding, which becomes the content view. The
 * binding's views then get their listeners, and the call-back-screen switch is tied to a stored
 * preference: it shows the saved value, writes each change back, and can be toggled only when
 * PhUtils reports active purchases. If any lookup fails, control falls out of the nested checks
 * and a NullPointerException is thrown naming the missing view's resource.
 */
package com.dradadex.callscreen.general_setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ActivityGeneralSettingBinding;

import app.ui.listeners.CollapsedToolbarListener;
import app.listeners.CallScreenClickListener;
import callscreen.premium.ClickHandler;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton;
import com.dradadex.callscreen.utils.PhUtils;
import com.dradadex.callscreen.utils.Preferences;
import com.telriro.ads.PhShimmerBannerAdView;

import ui.listeners.SilentToggleListener;
import com.dradadex.callscreen.R;

/**
 * Screen that sits on BaseOnBackPressActivity and does all of its setup in onCreate.
 */
public final class GeneralSettingActivity extends BaseOnBackPressActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays null until onCreate has found every required view. Each later step copies it to a
     * local and null-checks it before use.
     */
    public ActivityGeneralSettingBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and without attaching, so the view is not placed in any
        // hierarchy here. It becomes visible only through setContentView further down.
        View inflate = getLayoutInflater().inflate(R.layout.activity_general_setting, null, false);

        // The ID is stored in this shared variable before each lookup. After a failure it still
        // holds the ID that was missing. For example, if adView is found but appBar is not, id is
        // left at R.id.appBar and the final throw names that view.
        int id = R.id.adView;
        // findChildViewById searches the inflated tree for the ID and returns null when nothing
        // matches. The cast throws ClassCastException if a view with that ID has a different type.
        PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(inflate, id);
        if (phShimmerBannerAdView != null) {

            id = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, id);
            if (appBarLayout != null) {

                id = R.id.backLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, id);
                if (relativeLayout != null) {

                    id = R.id.cardGeneral;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, id);
                    if (materialCardView != null) {

                        id = R.id.collapsingToolbar;
                        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, id);
                        if (collapsingToolbarLayout != null) {

                            id = R.id.coordinatorGeneral;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(inflate, id);
                            if (coordinatorLayout != null) {

                                id = R.id.dividerOptions;
                                View divider = ViewBindings.findChildViewById(inflate, id);
                                if (divider != null) {

                                    id = R.id.imageBack;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                                    if (appCompatImageView != null) {

                                        id = R.id.imgAccounts;
                                        AppCompatImageView appCompatImageView1 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                                        if (appCompatImageView1 != null) {

                                            id = R.id.imgCallBack;
                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                                            if (appCompatImageView2 != null) {

                                                id = R.id.imgPremium;
                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                                                if (appCompatImageView3 != null) {

                                                    id = R.id.layoutAccounts;
                                                    RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(inflate, id);
                                                    if (relativeLayout1 != null) {

                                                        id = R.id.layoutCallBackScreen;
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, id);
                                                        if (relativeLayout2 != null) {

                                                            id = R.id.rlCallBackSwitch;
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(inflate, id);
                                                            if (relativeLayout3 != null) {

                                                                // This switch becomes callBackScreenSwitch on the
                                                                // binding. Both the preference sync and the purchase
                                                                // gate below act on it.
                                                                id = R.id.switchCallBackScreen;
                                                                SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(inflate, id);
                                                                if (switchButton != null) {

                                                                    id = R.id.txtAccounts;
                                                                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                    if (materialTextView != null) {

                                                                        id = R.id.txtCallBackScreen;
                                                                        MaterialTextView materialTextView1 = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                        if (materialTextView1 != null) {

                                                                            // Passed into the binding as toolbar, which the
                                                                            // collapse listener later receives.
                                                                            id = R.id.toolbar;
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, id);
                                                                            if (toolbar != null) {

                                                                                id = R.id.toolbarBigTitle;
                                                                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                if (materialTextView2 != null) {

                                                                                    id = R.id.toolbarTitle;
                                                                                    MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                    if (materialTextView3 != null) {

                                                                                        id = R.id.viewLine;
                                                                                        View view = ViewBindings.findChildViewById(inflate, id);
                                                                                        if (view != null) {

                                                                                            // The layout's root element must be a
                                                                                            // ConstraintLayout, or this cast throws.
                                                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                            // Only some of the found views are passed in. Fields
                                                                                            // read later, such as appbarContent,
                                                                                            // callBackScreenSwitch, firstOptionLayout and
                                                                                            // secondOptionLayout, all come from this object, not
                                                                                            // from the local variables.
                                                                                            binding = new ActivityGeneralSettingBinding(
                                                                                                    root, appBarLayout, relativeLayout,
                                                                                                    divider, relativeLayout1, relativeLayout2,
                                                                                                    switchButton, toolbar, materialTextView3, view);

                                                                                            // Attaches the inflated root as the activity's
                                                                                            // content, so every view held by the binding is now
                                                                                            // on screen.
                                                                                            setContentView(root);

                                                                                            ActivityGeneralSettingBinding generalSettingBinding = binding;
                                                                                            if (generalSettingBinding == null) {
                                                                                                // throw null raises a NullPointerException when
                                                                                                // binding is unset. Each binding read below repeats
                                                                                                // this check.
                                                                                                throw null;
                                                                                            }
                                                                                            // Clicks on the app bar content go to a
                                                                                            // SilentToggleListener built with this activity and
                                                                                            // the value 1.
                                                                                            generalSettingBinding.appbarContent.setOnClickListener(new SilentToggleListener(this, 1));

                                                                                            ActivityGeneralSettingBinding binding1 = binding;
                                                                                            if (binding1 == null) {
                                                                                                throw null;
                                                                                            }
                                                                                            // The offset listener receives the collapsed title,
                                                                                            // collapsed icon and toolbar from the binding. It is
                                                                                            // called as the app bar's vertical offset changes
                                                                                            // while the screen scrolls.
                                                                                            binding1.appBarLayout.addOnOffsetChangedListener(new CollapsedToolbarListener(binding1.collapsedTitle, binding1.collapsedIcon, binding1.toolbar));

                                                                                            ActivityGeneralSettingBinding binding2 = binding;
                                                                                            if (binding2 == null) {
                                                                                                throw null;
                                                                                            }

                                                                                            // Alias captured by the switch lambda below, which
                                                                                            // reads the application context from it on each
                                                                                            // toggle.
                                                                                            GeneralSettingActivity context = this;
                                                                                            SwitchButton switchButton2 = binding2.callBackScreenSwitch;
                                                                                            Preferences preferences = Preferences.INSTANCE;
                                                                                            Context applicationContext = context.getApplicationContext();
                                                                                            // The preference comes back as a nullable Boolean
                                                                                            // and is read through the application context. The
                                                                                            // branches below map true to checked and both false
                                                                                            // and null to unchecked.
                                                                                            Boolean isEnabled = preferences.isCallBackScreenEnable(applicationContext);
                                                                                            // An unset preference counts as disabled
                                                                                            if (Boolean.TRUE.equals(isEnabled)) {
                                                                                                // Runs before any change listener is attached, so
                                                                                                // restoring the stored state is not written back as
                                                                                                // a user change.
                                                                                                switchButton2.setChecked(true);
                                                                                            } else if (Boolean.FALSE.equals(isEnabled)) {
                                                                                                switchButton2.setChecked(false);
                                                                                            } else if (isEnabled == null) {
                                                                                                switchButton2.setChecked(false);
                                                                                            }

                                                                                            ActivityGeneralSettingBinding switchBinding = binding;
                                                                                            if (switchBinding == null) {
                                                                                                throw null;
                                                                                            }
                                                                                            // Attached only after the initial setChecked. From
                                                                                            // here on, every checked-state change is saved
                                                                                            // through setCallBackScreenEnable with the new
                                                                                            // value.
                                                                                            switchBinding.callBackScreenSwitch.setOnCheckedChangeListener((switchView, isChecked) -> Preferences.INSTANCE.setCallBackScreenEnable(context.getApplicationContext(), isChecked));

                                                                                            ActivityGeneralSettingBinding binding3 = binding;
                                                                                            if (binding3 == null) {
                                                                                                throw null;
                                                                                            }
                                                                                            PhUtils.Companion companion = PhUtils.Companion;
                                                                                            // Without active purchases the switch is disabled.
                                                                                            // It still shows the stored value, but the user
                                                                                            // cannot toggle it.
                                                                                            binding3.callBackScreenSwitch.setEnabled(companion.hasActivePurchases());

                                                                                            ActivityGeneralSettingBinding binding4 = binding;
                                                                                            if (binding4 == null) {
                                                                                                throw null;
                                                                                            }
                                                                                            // Clicks on the first option row go to a
                                                                                            // CallScreenClickListener built with this activity
                                                                                            // and the value 2.
                                                                                            binding4.firstOptionLayout.setOnClickListener(new CallScreenClickListener(this, 2));

                                                                                            ActivityGeneralSettingBinding binding5 = binding;
                                                                                            if (binding5 == null) {
                                                                                                throw null;
                                                                                            }
                                                                                            // Clicks on the second option row go to a
                                                                                            // ClickHandler built with this activity and the
                                                                                            // value 1.
                                                                                            binding5.secondOptionLayout.setOnClickListener(new ClickHandler(this, 1));
                                                                                            // Leaves onCreate here, so the missing-view throw
                                                                                            // below runs only when a lookup failed.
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
        }

        // Reached only when a required child view is missing from the layout
        String missingId = inflate.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry form, such as the package followed
        // by ":id/toolbar" when the toolbar is missing. That name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
