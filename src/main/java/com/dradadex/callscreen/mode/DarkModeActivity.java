/*
 * Shows a screen that lists display modes in a RecyclerView and keeps track of the chosen one.
 * onCreate inflates the layout, finds each required view and wraps them in
 * ActivityDarkModeBinding. It then sets selectedTheme from Preferences and fills two parallel
 * lists of mode codes and labels for DarkModeAdapter. The adapter receives the activity itself,
 * which implements OnModeSelectedListener, and each onModeSelected call overwrites selectedTheme.
 * Clicks on the backLayout view and the btnSave text, and app bar offset changes, go to listeners
 * built from this activity and a numeric code.
 */
package com.dradadex.callscreen.mode;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.utils.Preferences;
import com.telriro.ads.PhShimmerBannerAdView;

import app.click.ButtonClickListener;
import app.click.ScrollVisibilityListener;
import app.scroll.ActivityClickListener;

import adapters.DarkModeAdapter;

import interfaces.OnModeSelectedListener;

import app.ui.binding.ActivityDarkModeBinding;

import java.util.ArrayList;
import com.dradadex.callscreen.R;

public final class DarkModeActivity extends BaseOnBackPressActivity implements OnModeSelectedListener
{
    public static final int defaultMode = 0;
    public ActivityDarkModeBinding binding;
    /**
     * Mode codes in display order. The code at index i pairs with the label at index i of
     * modeNames, so both lists are appended in the same order and under the same API check.
     */
    public final ArrayList<Integer> modeCodes = new ArrayList<>();
    public final ArrayList<String> modeNames = new ArrayList<>();
    /**
     * Starts as the stored theme and is changed afterwards only by onModeSelected.
     */
    public Integer selectedTheme;
    public DarkModeAdapter adapter;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the root comes back detached and is
        // attached later by setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_dark_mode, null, false);

        // Look up every view of the layout; the first missing one aborts with its resource name
        PhShimmerBannerAdView bannerAdView = ViewBindings.findChildViewById(root, R.id.adView);
        if (bannerAdView == null) throw missingView(root, R.id.adView);
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, R.id.appBar);
        if (appBarLayout == null) throw missingView(root, R.id.appBar);
        RelativeLayout actionLayout = ViewBindings.findChildViewById(root, R.id.backLayout);
        if (actionLayout == null) throw missingView(root, R.id.backLayout);
        MaterialTextView textView = ViewBindings.findChildViewById(root, R.id.btnSave);
        if (textView == null) throw missingView(root, R.id.btnSave);
        MaterialCardView cardView = ViewBindings.findChildViewById(root, R.id.cardMode);
        if (cardView == null) throw missingView(root, R.id.cardMode);
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(root, R.id.collapsingToolbar);
        if (collapsingToolbar == null) throw missingView(root, R.id.collapsingToolbar);
        AppCompatImageView imageView = ViewBindings.findChildViewById(root, R.id.imageBack);
        if (imageView == null) throw missingView(root, R.id.imageBack);
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerMode);
        if (recyclerView == null) throw missingView(root, R.id.recyclerMode);
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) throw missingView(root, R.id.toolbar);
        MaterialTextView toolbarTextView = ViewBindings.findChildViewById(root, R.id.toolbarBigTitle);
        if (toolbarTextView == null) throw missingView(root, R.id.toolbarBigTitle);
        MaterialTextView secondToolbarTextView = ViewBindings.findChildViewById(root, R.id.toolbarTitle);
        if (secondToolbarTextView == null) throw missingView(root, R.id.toolbarTitle);
        View bottomView = ViewBindings.findChildViewById(root, R.id.viewLine);
        if (bottomView == null) throw missingView(root, R.id.viewLine);

        // The cast needs the layout's root element to be a ConstraintLayout; any other root fails
        // here with ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Built only after every lookup has succeeded, so none of the binding's view fields is
        // null.
        binding = new ActivityDarkModeBinding(rootLayout, bannerAdView, appBarLayout, actionLayout, textView, cardView,
                collapsingToolbar, imageView, recyclerView, toolbar, toolbarTextView, secondToolbarTextView, bottomView);
        setContentView(rootLayout);

        // Reading the stored theme first means selectedTheme holds a value even if the user never
        // taps a mode.
        selectedTheme = Preferences.INSTANCE.getThemeType(getApplicationContext());

        binding.actionLayout.setOnClickListener(new ActivityClickListener(this, 2));

        modeCodes.add(222);
        modeCodes.add(111);
        // Android 10 (API 29) and later get a third entry. On older versions both lists hold 2
        // items instead of 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            modeCodes.add(333);
        }

        modeNames.add(getString(R.string.light));
        modeNames.add(getString(R.string.dark));
        // Same check as for the codes, which keeps the two lists the same length so index i always
        // has both a code and a label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            modeNames.add(getString(R.string.system_default));
        }
        // Created only after both lists are complete. Items added later without notifying the
        // adapter would leave the shown rows stale.
        adapter = new DarkModeAdapter(this, getApplicationContext(), modeCodes, modeNames);
        binding.recyclerView.setAdapter(adapter);

        binding.actionTextView.setOnClickListener(new ButtonClickListener(this, 4));
        binding.appBarLayout.addOnOffsetChangedListener(new ScrollVisibilityListener(this, 1));
    }

    /**
     * The tapped mode becomes the one the apply button saves and applies.
     */
    @Override
    public final void onModeSelected(Integer mode) {
        selectedTheme = mode;
    }

    /**
     * Returns the exception rather than throwing it, so each lookup can write throw
     * missingView(...) and the compiler sees that branch end. getResourceName turns the numeric id
     * into its package:type/name form for the message.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
