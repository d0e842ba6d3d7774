/*
 * Holds the forty views of the settings tab and builds them from the fragment_setting layout. The
 * inflate overloads create the view tree and call bind, which runs thirty-nine child lookups in a
 * fixed order: the app bar, two cards, sixteen dividers, seventeen rows, then the toolbar, its
 * title and the bottom line. It calls the constructor only when every lookup succeeds. The first
 * missing ID stops the chain and is named in a NullPointerException, so bind never returns a
 * partly filled binding. Two fields and one divider use names that differ from their resource IDs,
 * so a field name cannot always be searched for in the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the settings tab (fragment_setting): the permission and premium cards, one row and divider per entry, and the collapsing toolbar.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentSettingBinding implements ViewBinding {
    // This is the inflated root itself, never searched by ID; bind casts it to CoordinatorLayout
    // only after all thirty-nine child lookups succeed.
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    // The two cards are the second and third lookups, right after the app bar, so a missing card
    // is reported before any divider or row is checked.
    @NonNull
    public final MaterialCardView cardBecomePremium;
    @NonNull
    public final MaterialCardView cardFullScreenPermission;
    // Sixteen divider fields, dividerAboutUs through dividerTerms, all typed as plain View.
    // Callers get only generic View methods such as setVisibility without a cast.
    @NonNull
    public final View dividerAboutUs;
    // Filled from the view with ID divider_call_blocker; the field name and the ID differ, so
    // searching the layout for the field name finds nothing.
    @NonNull
    public final View dividerQuasaVel;
    @NonNull
    public final View dividerCallButton;
    @NonNull
    public final View dividerChangeRingtone;
    // Looked up by ID divider_change_wallpaper. No row field uses that suffix; the row fields
    // nearby are layoutChangeBackground and layoutChangeMode.
    @NonNull
    public final View dividerChangeWallpaper;
    @NonNull
    public final View dividerFakeCall;
    @NonNull
    public final View dividerFlashOnCall;
    @NonNull
    public final View dividerGeneralSetting;
    @NonNull
    public final View dividerHelp;
    @NonNull
    public final View dividerManageSpeedDial;
    @NonNull
    public final View dividerNameAnnouncer;
    @NonNull
    public final View dividerPersonalizedAds;
    @NonNull
    public final View dividerPrivacyPolicy;
    @NonNull
    public final View dividerQuickResponse;
    @NonNull
    public final View dividerRateNow;
    @NonNull
    public final View dividerTerms;
    // Seventeen row fields, against sixteen dividers. layoutChangeBackground and layoutChangeMode
    // have no divider with the same suffix, and dividerChangeWallpaper has no row with the same
    // suffix.
    @NonNull
    public final RelativeLayout layoutAboutUs;
    // Filled from ID layout_call_blocker. Like dividerQuasaVel, the field name does not match its
    // ID.
    @NonNull
    public final RelativeLayout layoutQuasaVel;
    @NonNull
    public final RelativeLayout layoutCallButton;
    @NonNull
    public final RelativeLayout layoutChangeBackground;
    @NonNull
    public final RelativeLayout layoutChangeMode;
    @NonNull
    public final RelativeLayout layoutChangeRingtone;
    @NonNull
    public final RelativeLayout layoutFakeCall;
    @NonNull
    public final RelativeLayout layoutFlashOnCall;
    @NonNull
    public final RelativeLayout layoutGeneralSetting;
    @NonNull
    public final RelativeLayout layoutHelp;
    @NonNull
    public final RelativeLayout layoutManageSpeedDial;
    @NonNull
    public final RelativeLayout layoutNameAnnouncer;
    @NonNull
    public final RelativeLayout layoutPersonalizedAds;
    @NonNull
    public final RelativeLayout layoutPrivacyPolicy;
    @NonNull
    public final RelativeLayout layoutQuickResponse;
    @NonNull
    public final RelativeLayout layoutRateNow;
    @NonNull
    public final RelativeLayout layoutTerms;
    // The type is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar; code passing it
    // to AppCompat APIs relies on that.
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarTitle;
    // Filled from the view with ID viewBottomLine. Other tab bindings here keep that same ID under
    // a field named viewBottomLine, while this one calls it toolbarDivider.
    @NonNull
    public final View toolbarDivider;

    // Forty parameters stored in field order. The sixteen dividers are one run of View and the
    // seventeen rows one run of RelativeLayout, so two swapped arguments inside a run still
    // compile and bind the wrong view.
    public FragmentSettingBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appbarLayout,
        @NonNull MaterialCardView cardBecomePremium,
        @NonNull MaterialCardView cardFullScreenPermission,
        @NonNull View dividerAboutUs,
        @NonNull View dividerQuasaVel,
        @NonNull View dividerCallButton,
        @NonNull View dividerChangeRingtone,
        @NonNull View dividerChangeWallpaper,
        @NonNull View dividerFakeCall,
        @NonNull View dividerFlashOnCall,
        @NonNull View dividerGeneralSetting,
        @NonNull View dividerHelp,
        @NonNull View dividerManageSpeedDial,
        @NonNull View dividerNameAnnouncer,
        @NonNull View dividerPersonalizedAds,
        @NonNull View dividerPrivacyPolicy,
        @NonNull View dividerQuickResponse,
        @NonNull View dividerRateNow,
        @NonNull View dividerTerms,
        @NonNull RelativeLayout layoutAboutUs,
        @NonNull RelativeLayout layoutQuasaVel,
        @NonNull RelativeLayout layoutCallButton,
        @NonNull RelativeLayout layoutChangeBackground,
        @NonNull RelativeLayout layoutChangeMode,
        @NonNull RelativeLayout layoutChangeRingtone,
        @NonNull RelativeLayout layoutFakeCall,
        @NonNull RelativeLayout layoutFlashOnCall,
        @NonNull RelativeLayout layoutGeneralSetting,
        @NonNull RelativeLayout layoutHelp,
        @NonNull RelativeLayout layoutManageSpeedDial,
        @NonNull RelativeLayout layoutNameAnnouncer,
        @NonNull RelativeLayout layoutPersonalizedAds,
        @NonNull RelativeLayout layoutPrivacyPolicy,
        @NonNull RelativeLayout layoutQuickResponse,
        @NonNull RelativeLayout layoutRateNow,
        @NonNull RelativeLayout layoutTerms,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull View toolbarDivider
    ) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.cardBecomePremium = cardBecomePremium;
        this.cardFullScreenPermission = cardFullScreenPermission;
        this.dividerAboutUs = dividerAboutUs;
        this.dividerQuasaVel = dividerQuasaVel;
        this.dividerCallButton = dividerCallButton;
        this.dividerChangeRingtone = dividerChangeRingtone;
        this.dividerChangeWallpaper = dividerChangeWallpaper;
        this.dividerFakeCall = dividerFakeCall;
        this.dividerFlashOnCall = dividerFlashOnCall;
        this.dividerGeneralSetting = dividerGeneralSetting;
        this.dividerHelp = dividerHelp;
        this.dividerManageSpeedDial = dividerManageSpeedDial;
        this.dividerNameAnnouncer = dividerNameAnnouncer;
        this.dividerPersonalizedAds = dividerPersonalizedAds;
        this.dividerPrivacyPolicy = dividerPrivacyPolicy;
        this.dividerQuickResponse = dividerQuickResponse;
        this.dividerRateNow = dividerRateNow;
        this.dividerTerms = dividerTerms;
        this.layoutAboutUs = layoutAboutUs;
        this.layoutQuasaVel = layoutQuasaVel;
        this.layoutCallButton = layoutCallButton;
        this.layoutChangeBackground = layoutChangeBackground;
        this.layoutChangeMode = layoutChangeMode;
        this.layoutChangeRingtone = layoutChangeRingtone;
        this.layoutFakeCall = layoutFakeCall;
        this.layoutFlashOnCall = layoutFlashOnCall;
        this.layoutGeneralSetting = layoutGeneralSetting;
        this.layoutHelp = layoutHelp;
        this.layoutManageSpeedDial = layoutManageSpeedDial;
        this.layoutNameAnnouncer = layoutNameAnnouncer;
        this.layoutPersonalizedAds = layoutPersonalizedAds;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutQuickResponse = layoutQuickResponse;
        this.layoutRateNow = layoutRateNow;
        this.layoutTerms = layoutTerms;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarDivider = toolbarDivider;
    }

    // Returns the CoordinatorLayout passed as rootView.
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    // With no parent, the root gets no container layout params and is never attached.
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // parent only supplies layout params; the root is not attached.
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    // Inflates without attaching, then adds the root by hand when attachToParent is true, which
    // requires a non-null parent. The root is added before bind, so a bind failure leaves it
    // inside parent.
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Throws NullPointerException naming the first absent ID.
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // viewId lives outside the nested checks so the throw at the end can read whichever ID was
        // tried last.
        int viewId;
        // First lookup; if the app bar is missing, none of the other thirty-eight IDs are
        // searched.
        viewId = R.id.appbarLayout;
        AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (appbarLayout != null) {
            // The IDs here mix underscore names such as card_become_premium with camel-case names
            // such as cardFullScreenPermission. Each R.id constant must match the layout's
            // android:id exactly, or the lookup returns null.
            viewId = R.id.card_become_premium;
            MaterialCardView cardBecomePremium = ViewBindings.findChildViewById(rootView, viewId);
            if (cardBecomePremium != null) {
                viewId = R.id.cardFullScreenPermission;
                MaterialCardView cardFullScreenPermission = ViewBindings.findChildViewById(rootView, viewId);
                if (cardFullScreenPermission != null) {
                    // Dividers are lookups four through nineteen, searched in alphabetical order
                    // of resource name. Reaching this point means the app bar and both cards
                    // exist.
                    viewId = R.id.divider_about_us;
                    View dividerAboutUs = ViewBindings.findChildViewById(rootView, viewId);
                    if (dividerAboutUs != null) {
                        // Fifth lookup; ID divider_call_blocker goes into the local and field
                        // named dividerQuasaVel.
                        viewId = R.id.divider_call_blocker;
                        View dividerQuasaVel = ViewBindings.findChildViewById(rootView, viewId);
                        if (dividerQuasaVel != null) {
                            viewId = R.id.divider_call_button;
                            View dividerCallButton = ViewBindings.findChildViewById(rootView, viewId);
                            if (dividerCallButton != null) {
                                viewId = R.id.divider_change_ringtone;
                                View dividerChangeRingtone = ViewBindings.findChildViewById(rootView, viewId);
                                if (dividerChangeRingtone != null) {
                                    // Eighth lookup, ID divider_change_wallpaper.
                                    viewId = R.id.divider_change_wallpaper;
                                    View dividerChangeWallpaper = ViewBindings.findChildViewById(rootView, viewId);
                                    if (dividerChangeWallpaper != null) {
                                        viewId = R.id.divider_fake_call;
                                        View dividerFakeCall = ViewBindings.findChildViewById(rootView, viewId);
                                        if (dividerFakeCall != null) {
                                            viewId = R.id.divider_flash_on_call;
                                            View dividerFlashOnCall = ViewBindings.findChildViewById(rootView, viewId);
                                            if (dividerFlashOnCall != null) {
                                                viewId = R.id.divider_general_setting;
                                                View dividerGeneralSetting = ViewBindings.findChildViewById(rootView, viewId);
                                                if (dividerGeneralSetting != null) {
                                                    viewId = R.id.divider_help;
                                                    View dividerHelp = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (dividerHelp != null) {
                                                        // Example: if both divider_manage_speed_dial and
                                                        // layout_manage_speed_dial are missing, this earlier
                                                        // lookup fails first. Only the divider ID appears in
                                                        // the message, and the missing row is reported only
                                                        // after the divider is restored.
                                                        viewId = R.id.divider_manage_speed_dial;
                                                        View dividerManageSpeedDial = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (dividerManageSpeedDial != null) {
                                                            viewId = R.id.divider_name_announcer;
                                                            View dividerNameAnnouncer = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (dividerNameAnnouncer != null) {
                                                                viewId = R.id.divider_personalized_ads;
                                                                View dividerPersonalizedAds = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (dividerPersonalizedAds != null) {
                                                                    viewId = R.id.divider_privacy_policy;
                                                                    View dividerPrivacyPolicy = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (dividerPrivacyPolicy != null) {
                                                                        viewId = R.id.divider_quick_response;
                                                                        View dividerQuickResponse = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (dividerQuickResponse != null) {
                                                                            viewId = R.id.divider_rate_now;
                                                                            View dividerRateNow = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (dividerRateNow != null) {
                                                                                // divider_terms is the nineteenth lookup and the
                                                                                // last divider; the seventeen rows come next, also
                                                                                // in alphabetical order of resource name.
                                                                                viewId = R.id.divider_terms;
                                                                                View dividerTerms = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (dividerTerms != null) {
                                                                                    // Rows start at the twentieth lookup; reaching here
                                                                                    // means all sixteen dividers were found.
                                                                                    viewId = R.id.layout_about_us;
                                                                                    RelativeLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (layoutAboutUs != null) {
                                                                                        // Twenty-first lookup; ID layout_call_blocker is
                                                                                        // stored as layoutQuasaVel.
                                                                                        viewId = R.id.layout_call_blocker;
                                                                                        RelativeLayout layoutQuasaVel = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (layoutQuasaVel != null) {
                                                                                            viewId = R.id.layout_call_button;
                                                                                            RelativeLayout layoutCallButton = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (layoutCallButton != null) {
                                                                                                viewId = R.id.layout_change_background;
                                                                                                RelativeLayout layoutChangeBackground = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (layoutChangeBackground != null) {
                                                                                                    // layout_change_mode is the twenty-fourth lookup,
                                                                                                    // after layout_about_us, layout_call_blocker,
                                                                                                    // layout_call_button and layout_change_background.
                                                                                                    viewId = R.id.layout_change_mode;
                                                                                                    RelativeLayout layoutChangeMode = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (layoutChangeMode != null) {
                                                                                                        viewId = R.id.layout_change_ringtone;
                                                                                                        RelativeLayout layoutChangeRingtone = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (layoutChangeRingtone != null) {
                                                                                                            viewId = R.id.layout_fake_call;
                                                                                                            RelativeLayout layoutFakeCall = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (layoutFakeCall != null) {
                                                                                                                viewId = R.id.layout_flash_on_call;
                                                                                                                RelativeLayout layoutFlashOnCall = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                if (layoutFlashOnCall != null) {
                                                                                                                    viewId = R.id.layout_general_setting;
                                                                                                                    RelativeLayout layoutGeneralSetting = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                    if (layoutGeneralSetting != null) {
                                                                                                                        // Worked count: layout_help is the twenty-ninth
                                                                                                                        // lookup (one app bar, two cards, sixteen dividers
                                                                                                                        // and nine earlier rows). A missing help row
                                                                                                                        // therefore means twenty-eight lookups succeeded
                                                                                                                        // before the throw.
                                                                                                                        viewId = R.id.layout_help;
                                                                                                                        RelativeLayout layoutHelp = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                        if (layoutHelp != null) {
                                                                                                                            viewId = R.id.layout_manage_speed_dial;
                                                                                                                            RelativeLayout layoutManageSpeedDial = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                            if (layoutManageSpeedDial != null) {
                                                                                                                                viewId = R.id.layout_name_announcer;
                                                                                                                                RelativeLayout layoutNameAnnouncer = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                if (layoutNameAnnouncer != null) {
                                                                                                                                    viewId = R.id.layout_personalized_ads;
                                                                                                                                    RelativeLayout layoutPersonalizedAds = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                    if (layoutPersonalizedAds != null) {
                                                                                                                                        viewId = R.id.layout_privacy_policy;
                                                                                                                                        RelativeLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                        if (layoutPrivacyPolicy != null) {
                                                                                                                                            viewId = R.id.layout_quick_response;
                                                                                                                                            RelativeLayout layoutQuickResponse = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                            if (layoutQuickResponse != null) {
                                                                                                                                                viewId = R.id.layout_rate_now;
                                                                                                                                                RelativeLayout layoutRateNow = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                if (layoutRateNow != null) {
                                                                                                                                                    // layout_terms is the thirty-sixth lookup and the
                                                                                                                                                    // last row.
                                                                                                                                                    viewId = R.id.layout_terms;
                                                                                                                                                    RelativeLayout layoutTerms = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                    if (layoutTerms != null) {
                                                                                                                                                        // Lookups thirty-seven to thirty-nine cover the
                                                                                                                                                        // toolbar: the toolbar, then toolbarTitle, then
                                                                                                                                                        // viewBottomLine.
                                                                                                                                                        viewId = R.id.toolbar;
                                                                                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                            viewId = R.id.toolbarTitle;
                                                                                                                                                            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                            if (toolbarTitle != null) {
                                                                                                                                                                // The thirty-ninth and final child lookup; ID
                                                                                                                                                                // viewBottomLine is stored in toolbarDivider.
                                                                                                                                                                viewId = R.id.viewBottomLine;
                                                                                                                                                                View toolbarDivider = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                if (toolbarDivider != null) {
                                                                                                                                                                    // Reached only when all thirty-nine lookups are
                                                                                                                                                                    // non-null. Arguments must follow the constructor's
                                                                                                                                                                    // forty parameters with rootView first, and the cast
                                                                                                                                                                    // throws ClassCastException if the root is not a
                                                                                                                                                                    // CoordinatorLayout.
                                                                                                                                                                    return new FragmentSettingBinding((CoordinatorLayout) rootView, appbarLayout, cardBecomePremium, cardFullScreenPermission, dividerAboutUs, dividerQuasaVel, dividerCallButton, dividerChangeRingtone, dividerChangeWallpaper, dividerFakeCall, dividerFlashOnCall, dividerGeneralSetting, dividerHelp, dividerManageSpeedDial, dividerNameAnnouncer, dividerPersonalizedAds, dividerPrivacyPolicy, dividerQuickResponse, dividerRateNow, dividerTerms, layoutAboutUs, layoutQuasaVel, layoutCallButton, layoutChangeBackground, layoutChangeMode, layoutChangeRingtone, layoutFakeCall, layoutFlashOnCall, layoutGeneralSetting, layoutHelp, layoutManageSpeedDial, layoutNameAnnouncer, layoutPersonalizedAds, layoutPrivacyPolicy, layoutQuickResponse, layoutRateNow, layoutTerms, toolbar, toolbarTitle, toolbarDivider);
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
        // Every failed check falls through the closing braces to here with viewId still holding
        // the failed ID. getResourceName expands it to the package:type/name form used in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
