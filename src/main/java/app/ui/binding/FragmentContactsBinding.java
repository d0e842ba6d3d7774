/*
 * Holds the thirteen views of the contacts tab: the root, the app bar with its two titles and
 * bottom line, the search box with its clear button, the permission panel, the list, the side bar
 * and two buttons. It has no inflate or bind method, so the fragment that owns it must look up
 * every view and pass all thirteen to the constructor in field order. After that the fields are
 * final, so the binding keeps pointing at the same views for its whole life.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dradadex.callscreen.custom_views.side_bar.SideBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of layout fragment_contacts (the contacts tab and contact picker). ContactsFragment
 * looks the views up and builds this binding itself.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentContactsBinding implements ViewBinding {
    // Typed as CoordinatorLayout, so getRoot hands callers that exact type rather than a plain
    // View.
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final AppCompatImageView btnClearSearch;
    @NonNull
    public final MaterialButton buttonGrantPermission;
    @NonNull
    public final AppCompatImageView imageAdd;
    @NonNull
    public final ConstraintLayout layoutPermission;
    @NonNull
    public final RecyclerView recyclerviewContacts;
    @NonNull
    public final MaterialButton removeAdsButton;
    // Uses the app's own SideBar widget from custom_views, not a platform or AndroidX view.
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    @NonNull
    public final MaterialTextView toolbarTitle;
    @NonNull
    public final AppCompatEditText txtbxSearch;
    @NonNull
    public final View viewBottomLine;

    // Thirteen parameters stored in declaration order with no null checks. The three
    // AppCompatImageView and MaterialTextView runs share types, so two swapped arguments within a
    // run still compile and bind the wrong view.
    public FragmentContactsBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appbarLayout,
        @NonNull AppCompatImageView btnClearSearch,
        @NonNull MaterialButton buttonGrantPermission,
        @NonNull AppCompatImageView imageAdd,
        @NonNull ConstraintLayout layoutPermission,
        @NonNull RecyclerView recyclerviewContacts,
        @NonNull MaterialButton removeAdsButton,
        @NonNull SideBar sideBar,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull AppCompatEditText txtbxSearch,
        @NonNull View viewBottomLine
    ) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnClearSearch = btnClearSearch;
        this.buttonGrantPermission = buttonGrantPermission;
        this.imageAdd = imageAdd;
        this.layoutPermission = layoutPermission;
        this.recyclerviewContacts = recyclerviewContacts;
        this.removeAdsButton = removeAdsButton;
        this.sideBar = sideBar;
        this.toolbarBigTitle = toolbarBigTitle;
        this.toolbarTitle = toolbarTitle;
        this.txtbxSearch = txtbxSearch;
        this.viewBottomLine = viewBottomLine;
    }

    // Returns the CoordinatorLayout given to the constructor; the ViewBinding contract exposes it
    // as the top of this view tree.
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
