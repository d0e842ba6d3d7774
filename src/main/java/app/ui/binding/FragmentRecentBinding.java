/*
 * Holds the views of the recents tab and builds them from the fragment_recent layout. The three
 * inflate overloads all lead to one method, which creates the view tree and calls bind. bind finds
 * the ten required child views by ID and passes them to the constructor. The constructor then does
 * one unchecked lookup of its own for collapsedTitle and stores editButton and editActions as
 * second names for the edit and clear text views, so each of those pairs refers to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Binds the recents tab (fragment_recent): app bar, permission panel, All/Missed segments, the call list and the Edit / Clear actions.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentRecentBinding implements ViewBinding {
    // This is the inflated root, not a looked-up child; bind casts it to CoordinatorLayout after
    // all child lookups succeed.
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final MaterialButton buttonGrantPermission;
    @NonNull
    public final MaterialTextView labelGrantPermission;
    @NonNull
    public final ConstraintLayout layoutPermission;
    @NonNull
    public final RecyclerView recyclerviewCallLog;
    // Typed with the SegmentedControl class from a third-party segmented-control library, not an
    // AndroidX or Material widget.
    @NonNull
    public final SegmentedControl segmentedControlRecent;
    @NonNull
    public final MaterialTextView textNoRecentHistory;
    @NonNull
    public final MaterialTextView txtCallLogClear;
    @NonNull
    public final MaterialTextView txtCallLogEdit;
    @NonNull
    public final View viewBottomLine;
    // The small title shown once the app bar is fully collapsed (toolbarBigTitle).
    public final MaterialTextView collapsedTitle;
    // The Edit / Done button and the Clear action it shows in edit mode.
    @NonNull
    public final MaterialTextView editButton;
    // Set to the same object as txtCallLogClear, just as editButton is set to txtCallLogEdit, so a
    // change made through either name acts on one view.
    @NonNull
    public final MaterialTextView editActions;

    // Takes eleven views in field order. The three derived fields are filled after the eleven
    // assignments and are not parameters.
    public FragmentRecentBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appbarLayout,
        @NonNull MaterialButton buttonGrantPermission,
        @NonNull MaterialTextView labelGrantPermission,
        @NonNull ConstraintLayout layoutPermission,
        @NonNull RecyclerView recyclerviewCallLog,
        @NonNull SegmentedControl segmentedControlRecent,
        @NonNull MaterialTextView textNoRecentHistory,
        @NonNull MaterialTextView txtCallLogClear,
        @NonNull MaterialTextView txtCallLogEdit,
        @NonNull View viewBottomLine
    ) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.buttonGrantPermission = buttonGrantPermission;
        this.labelGrantPermission = labelGrantPermission;
        this.layoutPermission = layoutPermission;
        this.recyclerviewCallLog = recyclerviewCallLog;
        this.segmentedControlRecent = segmentedControlRecent;
        this.textNoRecentHistory = textNoRecentHistory;
        this.txtCallLogClear = txtCallLogClear;
        this.txtCallLogEdit = txtCallLogEdit;
        this.viewBottomLine = viewBottomLine;
        // Unlike the required views, this lookup happens here and is not checked. If rootView has
        // no toolbarBigTitle child, collapsedTitle stays null while the rest of the binding is
        // complete; the field carries no @NonNull mark.
        this.collapsedTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarBigTitle);
        // No new lookup is done; these two lines only copy references that were already checked in
        // bind.
        this.editButton = txtCallLogEdit;
        this.editActions = txtCallLogClear;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // parent only supplies layout params here; the root is never attached.
    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    // The root is added by hand only when attachToParent is true, which then requires a non-null
    // parent or addView throws NullPointerException. Because the root is added before bind, a
    // failed bind leaves it inside parent.
    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Throws NullPointerException naming the first absent ID.
    @NonNull
    public static FragmentRecentBinding bind(@NonNull View rootView) {
        // viewId is declared outside the chain so the throw after it can read the last ID tried.
        int viewId;
        viewId = R.id.appbarLayout;
        // First lookup; with no app bar, the other nine IDs are never searched.
        AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (appbarLayout != null) {
            viewId = R.id.button_grant_permission;
            MaterialButton buttonGrantPermission = ViewBindings.findChildViewById(rootView, viewId);
            if (buttonGrantPermission != null) {
                viewId = R.id.label_grant_permission;
                MaterialTextView labelGrantPermission = ViewBindings.findChildViewById(rootView, viewId);
                if (labelGrantPermission != null) {
                    viewId = R.id.layout_permission;
                    ConstraintLayout layoutPermission = ViewBindings.findChildViewById(rootView, viewId);
                    if (layoutPermission != null) {
                        viewId = R.id.recyclerview_call_log;
                        RecyclerView recyclerviewCallLog = ViewBindings.findChildViewById(rootView, viewId);
                        if (recyclerviewCallLog != null) {
                            viewId = R.id.segmentedControlRecent;
                            SegmentedControl segmentedControlRecent = ViewBindings.findChildViewById(rootView, viewId);
                            if (segmentedControlRecent != null) {
                                // The empty-history text is the seventh of ten lookups.
                                viewId = R.id.text_no_recent_history;
                                MaterialTextView textNoRecentHistory = ViewBindings.findChildViewById(rootView, viewId);
                                if (textNoRecentHistory != null) {
                                    viewId = R.id.txt_call_log_clear;
                                    MaterialTextView txtCallLogClear = ViewBindings.findChildViewById(rootView, viewId);
                                    if (txtCallLogClear != null) {
                                        viewId = R.id.txt_call_log_edit;
                                        MaterialTextView txtCallLogEdit = ViewBindings.findChildViewById(rootView, viewId);
                                        if (txtCallLogEdit != null) {
                                            viewId = R.id.viewBottomLine;
                                            View viewBottomLine = ViewBindings.findChildViewById(rootView, viewId);
                                            if (viewBottomLine != null) {
                                                // Reached only when all ten lookups are non-null.
                                                // The cast throws ClassCastException if the root is
                                                // not a CoordinatorLayout.
                                                return new FragmentRecentBinding((CoordinatorLayout) rootView, appbarLayout, buttonGrantPermission, labelGrantPermission, layoutPermission, recyclerviewCallLog, segmentedControlRecent, textNoRecentHistory, txtCallLogClear, txtCallLogEdit, viewBottomLine);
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
        // Any failed check falls through to here. getResourceName expands viewId to its full
        // package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
