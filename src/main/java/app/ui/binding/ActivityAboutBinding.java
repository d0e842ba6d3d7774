/*
 * Holds direct references to the about screen's views so screen code reads fields instead of
 * searching the tree. Those views are a coordinator root, an app bar and toolbar with back button,
 * icon and title, and three text views for version, share and rate. Every view comes into the
 * constructor already found, and the binding only stores them and exposes the root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout/activity_about.xml. Built by AboutActivity.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView toolbarIcon;
    @NonNull
    public final MaterialTextView toolbarTitle;
    @NonNull
    public final MaterialTextView versionText;
    @NonNull
    public final MaterialTextView shareText;
    @NonNull
    public final MaterialTextView rateText;

    // The @NonNull marks are not checked at run time, so a null argument is stored as is and fails
    // only when that field is used.
    public ActivityAboutBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull Toolbar toolbar,
        @NonNull AppCompatImageView backButton,
        @NonNull AppCompatImageView toolbarIcon,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull MaterialTextView versionText,
        @NonNull MaterialTextView shareText,
        @NonNull MaterialTextView rateText
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.toolbarIcon = toolbarIcon;
        this.toolbarTitle = toolbarTitle;
        this.versionText = versionText;
        this.shareText = shareText;
        this.rateText = rateText;
    }

    // Returns the coordinator root, which meets the ViewBinding contract of giving the outermost
    // view of the layout.
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
