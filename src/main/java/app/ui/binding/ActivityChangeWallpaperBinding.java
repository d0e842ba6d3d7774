/*
 * Gives an activity typed references to the six views of its screen: a CoordinatorLayout root with
 * an app bar, a back area, a segmented control, a line view and a ViewPager. Either inflate
 * overload builds the tree from the layout resource and passes it to bind. bind finds the five
 * children by id and calls the constructor. No ad view is required on this screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_change_wallpaper.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityChangeWallpaperBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backLayout;
    // A SegmentedControl found under segmentedControl; this binding does not link it to viewPager.
    @NonNull
    public final SegmentedControl segmentedControl;
    @NonNull
    public final View viewLine;
    @NonNull
    public final ViewPager viewPager;

    public ActivityChangeWallpaperBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull SegmentedControl segmentedControl,
        @NonNull View viewLine,
        @NonNull ViewPager viewPager
    ) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.segmentedControl = segmentedControl;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChangeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attach false and adding by hand below means the returned view is the layout's
        // root either way.
        View root = inflater.inflate(R.layout.activity_change_wallpaper, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityChangeWallpaperBinding bind(@NonNull View rootView) {
        // The 0 is never read: each break follows an assignment that names the view being sought.
        int id = 0;
        missingId: {
            // findChildViewById returns null for a root that is not a ViewGroup, so such a root
            // fails at this first lookup and names appBar.
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.segmentedControl;
            SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
            if (segmentedControl == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout; a RelativeLayout root, as the announcer and
            // call-button screens use, would throw ClassCastException at this cast.
            return new ActivityChangeWallpaperBinding((CoordinatorLayout) rootView, appBarLayout, backLayout, segmentedControl, viewLine, viewPager);
        }
        // A missing segmentedControl leaves id at R.id.segmentedControl, giving a message ending
        // in <package>:id/segmentedControl.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
