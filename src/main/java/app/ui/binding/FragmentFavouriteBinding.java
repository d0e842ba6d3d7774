/*
 * Holds the eleven views of the favourites tab and can build itself from the fragment_favourite
 * layout. inflate creates the view tree and passes its root to bind, which looks up the ten child
 * views by ID in a fixed order and calls the constructor only once all of them are found. bind
 * therefore either returns a binding with every field set or throws a NullPointerException naming
 * the first ID it could not find. The root itself is never looked up; it is cast to
 * CoordinatorLayout at the end.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of layout fragment_favourite (the favourites tab).
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentFavouriteBinding implements ViewBinding {
    // This is the inflated root itself, not a child found by ID; bind casts it to
    // CoordinatorLayout.
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final MaterialButton buttonAddFavourite;
    @NonNull
    public final MaterialButton buttonGrantPermission;
    @NonNull
    public final AppCompatImageView imageAdd;
    @NonNull
    public final ConstraintLayout layoutPermission;
    @NonNull
    public final ConstraintLayout noFavouriteContactLayout;
    @NonNull
    public final RecyclerView recyclerviewFavourite;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    @NonNull
    public final MaterialTextView toolbarTitle;
    @NonNull
    public final View viewBottomLine;

    public FragmentFavouriteBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appbarLayout,
        @NonNull MaterialButton buttonAddFavourite,
        @NonNull MaterialButton buttonGrantPermission,
        @NonNull AppCompatImageView imageAdd,
        @NonNull ConstraintLayout layoutPermission,
        @NonNull ConstraintLayout noFavouriteContactLayout,
        @NonNull RecyclerView recyclerviewFavourite,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull View viewBottomLine
    ) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.buttonAddFavourite = buttonAddFavourite;
        this.buttonGrantPermission = buttonGrantPermission;
        this.imageAdd = imageAdd;
        this.layoutPermission = layoutPermission;
        this.noFavouriteContactLayout = noFavouriteContactLayout;
        this.recyclerviewFavourite = recyclerviewFavourite;
        this.toolbarBigTitle = toolbarBigTitle;
        this.toolbarTitle = toolbarTitle;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    // The layout is inflated with parent only as the source of layout params and attach set to
    // false, then added by hand when attachToParent is true. So parent may be null only when
    // attachToParent is false; otherwise parent.addView throws NullPointerException. The root is
    // added before bind runs, so if bind then throws, the view stays in parent.
    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Each step stores the next ID in id and then searches rootView's children for it. The chain
    // stops at the first null, so the ID still held in id is the one reported, and later IDs are
    // never searched. Example: if image_add is absent, appbarLayout and both buttons are found, id
    // becomes R.id.image_add, the check fails, and the message names image_add even if further IDs
    // are also missing.
    @NonNull
    public static FragmentFavouriteBinding bind(@NonNull View rootView) {
        // The app bar is the first lookup; if it is missing, nothing else is searched.
        int id = R.id.appbarLayout;
        AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout != null) {
            id = R.id.button_add_favourite;
            MaterialButton buttonAddFavourite = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddFavourite != null) {
                id = R.id.button_grant_permission;
                MaterialButton buttonGrantPermission = ViewBindings.findChildViewById(rootView, id);
                if (buttonGrantPermission != null) {
                    id = R.id.image_add;
                    AppCompatImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
                    if (imageAdd != null) {
                        id = R.id.layout_permission;
                        ConstraintLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
                        if (layoutPermission != null) {
                            // The empty-state panel is the sixth of ten lookups; reaching it means
                            // the app bar, both buttons, the add image and the permission panel
                            // were all found.
                            id = R.id.no_favourite_contact_layout;
                            ConstraintLayout noFavouriteContactLayout = ViewBindings.findChildViewById(rootView, id);
                            if (noFavouriteContactLayout != null) {
                                id = R.id.recyclerview_favourite;
                                RecyclerView recyclerviewFavourite = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerviewFavourite != null) {
                                    id = R.id.toolbarBigTitle;
                                    MaterialTextView toolbarBigTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarBigTitle != null) {
                                        id = R.id.toolbarTitle;
                                        MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarTitle != null) {
                                            id = R.id.viewBottomLine;
                                            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
                                            if (viewBottomLine != null) {
                                                // Runs only after all ten lookups succeed. If the
                                                // root is not a CoordinatorLayout, this cast throws
                                                // ClassCastException instead of the
                                                // NullPointerException below.
                                                return new FragmentFavouriteBinding((CoordinatorLayout) rootView, appbarLayout,
                                                    buttonAddFavourite, buttonGrantPermission, imageAdd, layoutPermission,
                                                    noFavouriteContactLayout, recyclerviewFavourite, toolbarBigTitle, toolbarTitle,
                                                    viewBottomLine);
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
        // Every failed check falls through the closing braces to here. getResourceName turns the
        // int ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
