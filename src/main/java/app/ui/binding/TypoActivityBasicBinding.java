/*
 * Inflates typo_activity_basic, or wraps one that is already inflated, and keeps its banner and
 * main frame beside the root. The inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and then call bind. bind checks the two IDs in order and throws on the
 * first one that is missing, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of typo_activity_basic: a banner under one frame that hosts a fragment.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class TypoActivityBasicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PhShimmerBannerAdView bannerView;
    @NonNull
    public final FrameLayout content;

    public TypoActivityBasicBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull PhShimmerBannerAdView bannerView,
        @NonNull FrameLayout content
    ) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypoActivityBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypoActivityBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so the inflater always returns the layout's own root
        // for bind to use.
        View root = inflater.inflate(R.layout.typo_activity_basic, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static TypoActivityBasicBinding bind(@NonNull View rootView) {
        // The 0 only satisfies definite assignment; id is set again before every check, so the
        // throw always sees a real ID.
        int id = 0;
        // A break leaves the block straight for the throw; success returns from inside it, so the
        // throw runs only when a view is missing.
        missingId: {
            id = R.id.banner_view;
            PhShimmerBannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.frame_main;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new TypoActivityBasicBinding((ConstraintLayout) rootView, bannerView, content);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
