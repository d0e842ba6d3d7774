/*
 * Binds the speed-dial management layout, whose CoordinatorLayout root holds twelve key image
 * views along with the toolbar and back row. inflate creates the tree detached and forwards the
 * root to bind, which looks up forty-four ids in a fixed order and constructs the binding only
 * when every one of them resolves. Seventeen of those views become final fields; the other
 * twenty-seven must exist but are not kept, so a layout change that removes any of them still
 * makes bind throw. The binding keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_manage_speed_dial: the twelve dial keys, the back button and the collapsing bar.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityManageSpeedDialBinding implements ViewBinding {
    // The root is stored as rootLayout here, and getRoot returns it; it must be a
    // CoordinatorLayout for the cast in bind to pass.
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    // Bound to the RelativeLayout with id backLayout, not to the image imageBack, which bind
    // checks for presence but does not keep.
    @NonNull
    public final RelativeLayout backButton;
    // Bound to key_0; each key field likewise maps to key_1 through key_9, key_hash and key_star.
    @NonNull
    public final AppCompatImageView keyZero;
    @NonNull
    public final AppCompatImageView keyOne;
    @NonNull
    public final AppCompatImageView keyTwo;
    @NonNull
    public final AppCompatImageView keyThree;
    @NonNull
    public final AppCompatImageView keyFour;
    @NonNull
    public final AppCompatImageView keyFive;
    @NonNull
    public final AppCompatImageView keySix;
    @NonNull
    public final AppCompatImageView keySeven;
    @NonNull
    public final AppCompatImageView keyEight;
    @NonNull
    public final AppCompatImageView keyNine;
    @NonNull
    public final AppCompatImageView keyHash;
    @NonNull
    public final AppCompatImageView keyStar;
    // Bound to the id toolbar, typed as the appcompat Toolbar.
    @NonNull
    public final Toolbar toolbarBackground;
    // Bound to the id toolbarTitle, while toolbarBigTitle is only checked in bind and has no
    // field.
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Bound to viewLine and typed as a plain View.
    @NonNull
    public final View collapsedSubtitle;

    // Takes the root and seventeen views in the same order bind passes them, with keyHash before
    // keyStar; swapping two arguments of the same type would compile and silently bind the wrong
    // view.
    public ActivityManageSpeedDialBinding(
        @NonNull CoordinatorLayout rootLayout,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backButton,
        @NonNull AppCompatImageView keyZero,
        @NonNull AppCompatImageView keyOne,
        @NonNull AppCompatImageView keyTwo,
        @NonNull AppCompatImageView keyThree,
        @NonNull AppCompatImageView keyFour,
        @NonNull AppCompatImageView keyFive,
        @NonNull AppCompatImageView keySix,
        @NonNull AppCompatImageView keySeven,
        @NonNull AppCompatImageView keyEight,
        @NonNull AppCompatImageView keyNine,
        @NonNull AppCompatImageView keyHash,
        @NonNull AppCompatImageView keyStar,
        @NonNull Toolbar toolbarBackground,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedSubtitle
    ) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.keyZero = keyZero;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.keySeven = keySeven;
        this.keyEight = keyEight;
        this.keyNine = keyNine;
        this.keyHash = keyHash;
        this.keyStar = keyStar;
        this.toolbarBackground = toolbarBackground;
        this.collapsedTitle = collapsedTitle;
        this.collapsedSubtitle = collapsedSubtitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    // Creates the tree without a parent, so its layout parameters come from the layout file alone
    // and the caller attaches getRoot() later.
    @NonNull
    public static ActivityManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates detached so that the layout root, not the parent, comes back for bind, then adds it
    // by hand when asked; attachToParent true requires a non-null parent.
    @NonNull
    public static ActivityManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manage_speed_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityManageSpeedDialBinding bind(@NonNull View rootView) {
        // Each id is assigned just before its lookup, so when a break fires, id names the missing
        // view and this 0 is never used.
        int id = 0;
        missingId: {
            // The ad view is required even though no field keeps it, so the layout must still
            // contain adView for bind to succeed.
            id = R.id.adView;
            PhShimmerBannerAdView unused0 = ViewBindings.findChildViewById(rootView, id);
            if (unused0 == null) {
                break missingId;
            }
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // collapsingToolbar and, below, imageBack are also required only for presence; neither
            // reaches the constructor.
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout unused3 = ViewBindings.findChildViewById(rootView, id);
            if (unused3 == null) {
                break missingId;
            }
            id = R.id.imageBack;
            AppCompatImageView unused4 = ViewBindings.findChildViewById(rootView, id);
            if (unused4 == null) {
                break missingId;
            }
            // The twelve key lookups run in order 0 through 9, then hash, then star, and a missing
            // key stops bind at the first absent one, so with key_3 and key_7 both removed only
            // key_3 is reported.
            id = R.id.key_0;
            AppCompatImageView keyZero = ViewBindings.findChildViewById(rootView, id);
            if (keyZero == null) {
                break missingId;
            }
            id = R.id.key_1;
            AppCompatImageView keyOne = ViewBindings.findChildViewById(rootView, id);
            if (keyOne == null) {
                break missingId;
            }
            id = R.id.key_2;
            AppCompatImageView keyTwo = ViewBindings.findChildViewById(rootView, id);
            if (keyTwo == null) {
                break missingId;
            }
            id = R.id.key_3;
            AppCompatImageView keyThree = ViewBindings.findChildViewById(rootView, id);
            if (keyThree == null) {
                break missingId;
            }
            id = R.id.key_4;
            AppCompatImageView keyFour = ViewBindings.findChildViewById(rootView, id);
            if (keyFour == null) {
                break missingId;
            }
            id = R.id.key_5;
            AppCompatImageView keyFive = ViewBindings.findChildViewById(rootView, id);
            if (keyFive == null) {
                break missingId;
            }
            id = R.id.key_6;
            AppCompatImageView keySix = ViewBindings.findChildViewById(rootView, id);
            if (keySix == null) {
                break missingId;
            }
            id = R.id.key_7;
            AppCompatImageView keySeven = ViewBindings.findChildViewById(rootView, id);
            if (keySeven == null) {
                break missingId;
            }
            id = R.id.key_8;
            AppCompatImageView keyEight = ViewBindings.findChildViewById(rootView, id);
            if (keyEight == null) {
                break missingId;
            }
            id = R.id.key_9;
            AppCompatImageView keyNine = ViewBindings.findChildViewById(rootView, id);
            if (keyNine == null) {
                break missingId;
            }
            id = R.id.key_hash;
            AppCompatImageView keyHash = ViewBindings.findChildViewById(rootView, id);
            if (keyHash == null) {
                break missingId;
            }
            id = R.id.key_star;
            AppCompatImageView keyStar = ViewBindings.findChildViewById(rootView, id);
            if (keyStar == null) {
                break missingId;
            }
            // These two text views and toolbarBigTitle further down are presence checks only;
            // removing one from the layout still fails bind.
            id = R.id.speed_dial_subtitle;
            MaterialTextView unused17 = ViewBindings.findChildViewById(rootView, id);
            if (unused17 == null) {
                break missingId;
            }
            id = R.id.text_speed_dial_hint;
            MaterialTextView unused18 = ViewBindings.findChildViewById(rootView, id);
            if (unused18 == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) {
                break missingId;
            }
            id = R.id.toolbarBigTitle;
            MaterialTextView unused20 = ViewBindings.findChildViewById(rootView, id);
            if (unused20 == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTitle == null) {
                break missingId;
            }
            // From here through txt_number_star, twenty-one text views are each required and then
            // dropped, so every one of these ids must stay in the layout.
            id = R.id.txtCs3597;
            MaterialTextView unused22 = ViewBindings.findChildViewById(rootView, id);
            if (unused22 == null) {
                break missingId;
            }
            id = R.id.txtCs3598;
            MaterialTextView unused23 = ViewBindings.findChildViewById(rootView, id);
            if (unused23 == null) {
                break missingId;
            }
            id = R.id.txtCs3599;
            MaterialTextView unused24 = ViewBindings.findChildViewById(rootView, id);
            if (unused24 == null) {
                break missingId;
            }
            id = R.id.txtCs3600;
            MaterialTextView unused25 = ViewBindings.findChildViewById(rootView, id);
            if (unused25 == null) {
                break missingId;
            }
            id = R.id.txtCs3601;
            MaterialTextView unused26 = ViewBindings.findChildViewById(rootView, id);
            if (unused26 == null) {
                break missingId;
            }
            id = R.id.txtCs3602;
            MaterialTextView unused27 = ViewBindings.findChildViewById(rootView, id);
            if (unused27 == null) {
                break missingId;
            }
            id = R.id.txtCs3603;
            MaterialTextView unused28 = ViewBindings.findChildViewById(rootView, id);
            if (unused28 == null) {
                break missingId;
            }
            id = R.id.txtCs3604;
            MaterialTextView unused29 = ViewBindings.findChildViewById(rootView, id);
            if (unused29 == null) {
                break missingId;
            }
            id = R.id.txtCs3605;
            MaterialTextView unused30 = ViewBindings.findChildViewById(rootView, id);
            if (unused30 == null) {
                break missingId;
            }
            // A layout lacking one of these text ids, for example txt_number_5, fails here with
            // that name even though no field refers to it.
            id = R.id.txt_number_0;
            MaterialTextView unused31 = ViewBindings.findChildViewById(rootView, id);
            if (unused31 == null) {
                break missingId;
            }
            id = R.id.txtCs3660;
            MaterialTextView unused32 = ViewBindings.findChildViewById(rootView, id);
            if (unused32 == null) {
                break missingId;
            }
            id = R.id.txt_number_2;
            MaterialTextView unused33 = ViewBindings.findChildViewById(rootView, id);
            if (unused33 == null) {
                break missingId;
            }
            id = R.id.txt_number_3;
            MaterialTextView unused34 = ViewBindings.findChildViewById(rootView, id);
            if (unused34 == null) {
                break missingId;
            }
            id = R.id.txt_number_4;
            MaterialTextView unused35 = ViewBindings.findChildViewById(rootView, id);
            if (unused35 == null) {
                break missingId;
            }
            id = R.id.txt_number_5;
            MaterialTextView unused36 = ViewBindings.findChildViewById(rootView, id);
            if (unused36 == null) {
                break missingId;
            }
            id = R.id.txt_number_6;
            MaterialTextView unused37 = ViewBindings.findChildViewById(rootView, id);
            if (unused37 == null) {
                break missingId;
            }
            id = R.id.txt_number_7;
            MaterialTextView unused38 = ViewBindings.findChildViewById(rootView, id);
            if (unused38 == null) {
                break missingId;
            }
            id = R.id.txt_number_8;
            MaterialTextView unused39 = ViewBindings.findChildViewById(rootView, id);
            if (unused39 == null) {
                break missingId;
            }
            id = R.id.txt_number_9;
            MaterialTextView unused40 = ViewBindings.findChildViewById(rootView, id);
            if (unused40 == null) {
                break missingId;
            }
            id = R.id.txt_number_hash;
            MaterialTextView unused41 = ViewBindings.findChildViewById(rootView, id);
            if (unused41 == null) {
                break missingId;
            }
            id = R.id.txt_number_star;
            MaterialTextView unused42 = ViewBindings.findChildViewById(rootView, id);
            if (unused42 == null) {
                break missingId;
            }
            // The last lookup; viewLine is kept as collapsedSubtitle.
            id = R.id.viewLine;
            View collapsedSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedSubtitle == null) {
                break missingId;
            }
            // Only the seventeen views kept as fields are passed on; the twenty-seven others were
            // needed only to pass the presence checks above.
            return new ActivityManageSpeedDialBinding((CoordinatorLayout) rootView, appBarLayout, backButton, keyZero, keyOne, keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight, keyNine, keyHash, keyStar, toolbarBackground, collapsedTitle, collapsedSubtitle);
        }
        // Resolves the id of the first failed lookup to its resource name, which getResourceName
        // can do because id always holds a real R.id value at this point.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
