/*
 * Ties the permission slide's layout to seven typed fields under a RelativeLayout root. The three
 * inflate overloads all reach the one taking a parent and an attach flag, which inflates
 * R.layout.appintro_slide_permission and passes the root to bind. bind walks the ids through
 * nested null checks: the innermost branch builds the instance, and any failed check falls through
 * to one throw that uses the id tried last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the onboarding permission slide (appintro_slide_permission): default dialer and permission rows, the full-screen notification row, grant button and skip text.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class AppintroSlidePermissionBinding implements ViewBinding {
    // Cast from bind's argument; the slide's root element must be a RelativeLayout.
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final MaterialButton buttonGrantPermission;
    // Both this container and the image inside it are required by bind, so the row can be hidden
    // through visibility but not removed from the layout.
    @NonNull
    public final ConstraintLayout fullScreenContainer;
    @NonNull
    public final AppCompatImageView fullScreenNotificationImage;
    @NonNull
    public final AppCompatImageView imageviewDefaultDialer;
    @NonNull
    public final AppCompatImageView imageviewPermission;
    @NonNull
    public final MaterialTextView sublabelPermission;
    @NonNull
    public final MaterialTextView textSkip;

    // Stores the seven views unchanged; use bind to have them looked up and checked.
    public AppintroSlidePermissionBinding(
        @NonNull RelativeLayout rootView,
        @NonNull MaterialButton buttonGrantPermission,
        @NonNull ConstraintLayout fullScreenContainer,
        @NonNull AppCompatImageView fullScreenNotificationImage,
        @NonNull AppCompatImageView imageviewDefaultDialer,
        @NonNull AppCompatImageView imageviewPermission,
        @NonNull MaterialTextView sublabelPermission,
        @NonNull MaterialTextView textSkip
    ) {
        this.rootView = rootView;
        this.buttonGrantPermission = buttonGrantPermission;
        this.fullScreenContainer = fullScreenContainer;
        this.fullScreenNotificationImage = fullScreenNotificationImage;
        this.imageviewDefaultDialer = imageviewDefaultDialer;
        this.imageviewPermission = imageviewPermission;
        this.sublabelPermission = sublabelPermission;
        this.textSkip = textSkip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root stored at construction.
        return rootView;
    }

    @NonNull
    public static AppintroSlidePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppintroSlidePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false; the parent only supplies
        // LayoutParams and the caller adds the view itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static AppintroSlidePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the slide's own root; with true the
        // inflater would return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.appintro_slide_permission, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when the flag is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Throws NullPointerException naming the first absent ID.
    @NonNull
    public static AppintroSlidePermissionBinding bind(@NonNull View rootView) {
        // Left unassigned here; Java's definite-assignment rule holds because every path to the
        // throw passes the first assignment.
        int viewId;
        // The first id checked; with every view missing, the message names
        // button_grant_permission.
        viewId = R.id.button_grant_permission;
        MaterialButton buttonGrantPermission = ViewBindings.findChildViewById(rootView, viewId);
        // Each nested check runs only if the one before passed, so the lookups stop at the first
        // null.
        if (buttonGrantPermission != null) {
            viewId = R.id.fullScreenContainer;
            ConstraintLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, viewId);
            if (fullScreenContainer != null) {
                viewId = R.id.fullScreenNotificationImage;
                // The field type is inferred from this variable, so a view of another class under
                // this id throws ClassCastException instead of the missing-view error.
                AppCompatImageView fullScreenNotificationImage = ViewBindings.findChildViewById(rootView, viewId);
                if (fullScreenNotificationImage != null) {
                    viewId = R.id.imageview_default_dialer;
                    AppCompatImageView imageviewDefaultDialer = ViewBindings.findChildViewById(rootView, viewId);
                    if (imageviewDefaultDialer != null) {
                        viewId = R.id.imageview_permission;
                        AppCompatImageView imageviewPermission = ViewBindings.findChildViewById(rootView, viewId);
                        if (imageviewPermission != null) {
                            viewId = R.id.sublabel_permission;
                            MaterialTextView sublabelPermission = ViewBindings.findChildViewById(rootView, viewId);
                            if (sublabelPermission != null) {
                                viewId = R.id.text_skip;
                                MaterialTextView textSkip = ViewBindings.findChildViewById(rootView, viewId);
                                if (textSkip != null) {
                                    // Innermost branch, reached only when all seven views were
                                    // found; the cast to RelativeLayout fails if the root has
                                    // another type.
                                    return new AppintroSlidePermissionBinding((RelativeLayout) rootView, buttonGrantPermission, fullScreenContainer, fullScreenNotificationImage, imageviewDefaultDialer, imageviewPermission, sublabelPermission, textSkip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails, with viewId still holding the id that returned null.
        // Example: a missing fullScreenContainer leaves viewId at R.id.fullScreenContainer, and
        // that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
