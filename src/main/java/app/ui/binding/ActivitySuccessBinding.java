/*
 * Gives typed access to the eight child views of the success screen under its CoordinatorLayout
 * root. The inflate overloads load R.layout.activity_success and pass the new root to bind. bind
 * resolves each id in a fixed order and builds the instance or throws. The constructor stores its
 * arguments as they are, so bind is the only step here that checks anything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_success: the loading and success animations, the message and the buttons that lead home.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivitySuccessBinding implements ViewBinding {
    // bind casts its argument to CoordinatorLayout, so the layout's root element must be one.
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final MaterialCardView topCard;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LottieAnimationView successAnimation;
    // Taken from the view with id backLayout, so the field name does not match its id.
    @NonNull
    public final RelativeLayout messageLayout;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    // Taken from the view with id cardHome.
    @NonNull
    public final MaterialCardView actionCard;
    @NonNull
    public final MaterialTextView messageText;

    // Assigns each argument once; no view is looked up and nothing is checked for null.
    public ActivitySuccessBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull MaterialCardView topCard,
        @NonNull LottieAnimationView loadingAnimation,
        @NonNull LottieAnimationView successAnimation,
        @NonNull RelativeLayout messageLayout,
        @NonNull MaterialButton primaryButton,
        @NonNull MaterialButton secondaryButton,
        @NonNull MaterialCardView actionCard,
        @NonNull MaterialTextView messageText
    ) {
        this.rootView = rootView;
        this.topCard = topCard;
        this.loadingAnimation = loadingAnimation;
        this.successAnimation = successAnimation;
        this.messageLayout = messageLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionCard = actionCard;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the stored root typed as CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach; the root's layout_ attributes then have no parent to
        // build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, not the parent,
        // for bind to search; a given parent still shapes the LayoutParams.
        View root = inflater.inflate(R.layout.activity_success, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivitySuccessBinding bind(@NonNull View rootView) {
        // Records the last id tried so the message below can name it; each break comes after an
        // assignment, so 0 is never reported.
        int id = 0;
        missingId: {
            // cardTop is checked first, so if every view is missing the error names cardTop.
            id = R.id.cardTop;
            MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }
            id = R.id.animLoading;
            // Both animations share the LottieAnimationView type, so if the two ids were swapped
            // in the layout the lookups would still succeed and bind could not tell.
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }
            id = R.id.animSuccess;
            LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
            if (successAnimation == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }
            id = R.id.btnPrimary;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.btnSecondary;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.cardHome;
            MaterialCardView actionCard = ViewBindings.findChildViewById(rootView, id);
            if (actionCard == null) {
                break missingId;
            }
            id = R.id.txtMessage;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a CoordinatorLayout.
            return new ActivitySuccessBinding((CoordinatorLayout) rootView, topCard, loadingAnimation, successAnimation, messageLayout, primaryButton, secondaryButton, actionCard, messageText);
        }
        // Resolves the numeric id to its full resource name for the message; getResourceName
        // throws Resources.NotFoundException for an id without one.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
