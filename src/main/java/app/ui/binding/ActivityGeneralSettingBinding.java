/*
 * Wraps the views of one inflated settings layout so that callers reach them through typed final
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * resolves every required id under the root and calls the constructor only after all of them are
 * found. The binding keeps no state besides the view references, so it stays usable for as long as
 * that view tree lives.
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
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_general_setting: the calling-accounts row and the call-back-screen row with its switch.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityGeneralSettingBinding implements ViewBinding {
    // The layout's own root, cast from the view handed to bind, so a root of any other type makes
    // that cast throw ClassCastException.
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout appbarContent;
    @NonNull
    public final View divider;
    // Bound to the view with id layoutAccounts, while secondOptionLayout below is bound to
    // layoutCallBackScreen; match fields to the layout by these ids rather than by field name.
    @NonNull
    public final RelativeLayout firstOptionLayout;
    @NonNull
    public final RelativeLayout secondOptionLayout;
    @NonNull
    public final SwitchButton callBackScreenSwitch;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Bound to the id viewLine, and collapsedTitle above to toolbarTitle; typed as a plain View,
    // so only View methods are reachable through it.
    @NonNull
    public final View collapsedIcon;

    // Stores the references as given without checking them; bind is the path that guarantees each
    // one is non-null.
    public ActivityGeneralSettingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout appbarContent,
        @NonNull View divider,
        @NonNull RelativeLayout firstOptionLayout,
        @NonNull RelativeLayout secondOptionLayout,
        @NonNull SwitchButton callBackScreenSwitch,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedIcon
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appbarContent = appbarContent;
        this.divider = divider;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.callBackScreenSwitch = callBackScreenSwitch;
        this.toolbar = toolbar;
        this.collapsedTitle = collapsedTitle;
        this.collapsedIcon = collapsedIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates with attachToRoot false so that LayoutInflater returns the layout's own root rather
    // than the parent, which is the view bind needs. The parent still supplies layout parameters,
    // and the root is then added by hand. Passing attachToParent true with a null parent reaches
    // addView on null.
    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
        // Every break below comes right after an assignment to id, so this starting 0 never
        // reaches getResourceName; id always names the lookup that just failed.
        int id = 0;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout appbarContent = ViewBindings.findChildViewById(rootView, id);
            if (appbarContent == null) {
                break missingId;
            }
            id = R.id.dividerOptions;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.layoutAccounts;
            RelativeLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionLayout == null) {
                break missingId;
            }
            id = R.id.layoutCallBackScreen;
            RelativeLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionLayout == null) {
                break missingId;
            }
            id = R.id.switchCallBackScreen;
            SwitchButton callBackScreenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (callBackScreenSwitch == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View collapsedIcon = ViewBindings.findChildViewById(rootView, id);
            if (collapsedIcon == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned non-null, so every field of the result
            // is set.
            return new ActivityGeneralSettingBinding((ConstraintLayout) rootView, appBarLayout, appbarContent, divider, firstOptionLayout, secondOptionLayout, callBackScreenSwitch, toolbar, collapsedTitle, collapsedIcon);
        }
        // Turns the failing numeric id into its package:type/name form for the message; a missing
        // switch, for example, is reported as switchCallBackScreen.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
