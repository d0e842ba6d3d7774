/*
 * Keeps direct references to the twelve child views of the ringtone screen, plus its
 * RelativeLayout root, so callers reach them without repeated findViewById calls. Control enters
 * through either inflate overload, which inflates R.layout.activity_ringtone and hands the
 * resulting root to bind. bind resolves each id and either returns a filled instance or throws.
 * The constructor only stores what it is given, so code that already holds the views can build an
 * instance without any lookup. Every field is final and set once, so one binding describes one
 * inflated view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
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
 * Holds the views of activity_ringtone.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityRingtoneBinding implements ViewBinding {
    // Root of the inflated layout; bind casts the view it receives to RelativeLayout, so the
    // layout's top element has to be one.
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final PhShimmerBannerAdView adView;
    @NonNull
    public final AppBarLayout appBar;
    // Filled from the view whose id is backLayout; the field name and the id differ, so a search
    // for one name does not find the other.
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView bigTitle;
    @NonNull
    public final MaterialTextView title;
    // Typed as plain View, so the viewLine element can be any widget class without the assignment
    // in bind failing.
    @NonNull
    public final View line;

    // Stores the views as given, with no lookup and no null check; the @NonNull marks are read
    // only by tools, so a null passed here is not stopped.
    public ActivityRingtoneBinding(
        @NonNull RelativeLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBar,
        @NonNull RelativeLayout headerLayout,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull AppCompatImageView backImage,
        @NonNull ProgressBar progressBar,
        @NonNull RecyclerView recyclerView,
        @NonNull ShimmerFrameLayout shimmer,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView bigTitle,
        @NonNull MaterialTextView title,
        @NonNull View line
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.backImage = backImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.toolbar = toolbar;
        this.bigTitle = bigTitle;
        this.title = title;
        this.line = line;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root typed as RelativeLayout, narrower than the View the ViewBinding
        // interface declares.
        return rootView;
    }

    @NonNull
    public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so the root's
        // layout_ attributes are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given: the parent still shapes matching
        // LayoutParams, and the call returns the layout's own root rather than the parent, which
        // is what bind must receive.
        View root = inflater.inflate(R.layout.activity_ringtone, parent, false);
        // Attaching is done by hand after inflation; attachToParent true needs a non-null parent,
        // since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityRingtoneBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; every break below follows an assignment, so the starting 0
        // never reaches getResourceName.
        int id = 0;
        // Leaving this block by break is the only way to the throw below; a full pass returns from
        // inside it.
        missingId: {
            id = R.id.adView;
            // The result type is inferred from this variable, so a view with this id but another
            // class fails with ClassCastException here, not with the missing-view message.
            PhShimmerBannerAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            // Order decides the reported id: if appBar and toolbar are both absent, the break
            // happens here and appBar is the one named.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.imageBack;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarBigTitle;
            MaterialTextView bigTitle = ViewBindings.findChildViewById(rootView, id);
            if (bigTitle == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
            // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new ActivityRingtoneBinding((RelativeLayout) rootView, adView, appBar, headerLayout, collapsingToolbar, backImage, progressBar, recyclerView, shimmer, toolbar, bigTitle, title, line);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, and throws
        // Resources.NotFoundException if the id has no name.
        String missingName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no try block and a layout mismatch
        // surfaces where bind or inflate is called.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
