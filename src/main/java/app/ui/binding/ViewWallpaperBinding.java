/*
 * Inflates activity_view_wallpaper, or wraps one that is already inflated, and holds its twelve
 * required child views with the root. Both inflate overloads inflate without attaching, add the
 * root to the parent only when asked, and then pass it to bind. bind looks the views up one at a
 * time in the order they are declared and throws on the first one that is missing, so a returned
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.airbnb.lottie.LottieAnimationView;
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_view_wallpaper.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ViewWallpaperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView btnIncomingAccept;
    @NonNull
    public final AppCompatImageView btnIncomingDecline;
    // A ConstraintLayout Group draws nothing itself; setting its visibility also sets the
    // visibility of each view it references.
    @NonNull
    public final Group groupEnableBlur;
    @NonNull
    public final Group groupSlideToAnswerLayout;
    @NonNull
    public final AppCompatImageView imgBackground;
    // Field names are camel-cased forms of the IDs, so this one is found under
    // lotte_incoming_accept.
    @NonNull
    public final LottieAnimationView lotteIncomingAccept;
    @NonNull
    public final LottieAnimationView lotteIncomingDecline;
    // Typed as the app's SwitchButton, so the view under switch_enable_blur must be that class or
    // a subclass.
    @NonNull
    public final SwitchButton switchEnableBlur;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView txtBtnAccept;
    @NonNull
    public final MaterialTextView txtBtnDecline;
    @NonNull
    public final VideoView videoBackground;

    // The constructor only stores what bind found; it runs no checks of its own, so passing views
    // directly skips the lookup.
    public ViewWallpaperBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView btnIncomingAccept,
        @NonNull AppCompatImageView btnIncomingDecline,
        @NonNull Group groupEnableBlur,
        @NonNull Group groupSlideToAnswerLayout,
        @NonNull AppCompatImageView imgBackground,
        @NonNull LottieAnimationView lotteIncomingAccept,
        @NonNull LottieAnimationView lotteIncomingDecline,
        @NonNull SwitchButton switchEnableBlur,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView txtBtnAccept,
        @NonNull MaterialTextView txtBtnDecline,
        @NonNull VideoView videoBackground
    ) {
        this.rootView = rootView;
        this.btnIncomingAccept = btnIncomingAccept;
        this.btnIncomingDecline = btnIncomingDecline;
        this.groupEnableBlur = groupEnableBlur;
        this.groupSlideToAnswerLayout = groupSlideToAnswerLayout;
        this.imgBackground = imgBackground;
        this.lotteIncomingAccept = lotteIncomingAccept;
        this.lotteIncomingDecline = lotteIncomingDecline;
        this.switchEnableBlur = switchEnableBlur;
        this.toolbar = toolbar;
        this.txtBtnAccept = txtBtnAccept;
        this.txtBtnDecline = txtBtnDecline;
        this.videoBackground = videoBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML get no layout params until it
        // is added somewhere with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still lets the inflater generate layout params for
        // the root, while inflate keeps returning that root rather than the parent.
        View root = inflater.inflate(R.layout.activity_view_wallpaper, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or a NullPointerException is thrown
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ViewWallpaperBinding bind(@NonNull View rootView) {
        // The 0 only satisfies definite assignment; every path to the throw first sets id to the
        // view that failed.
        int id = 0;
        // Each failed check breaks to the throw below; only the return at the end of the block
        // ends the method normally.
        missingId: {
            id = R.id.btnIncomingAccept;
            AppCompatImageView btnIncomingAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnIncomingAccept == null) {
                break missingId;
            }
            id = R.id.btnIncomingDecline;
            AppCompatImageView btnIncomingDecline = ViewBindings.findChildViewById(rootView, id);
            if (btnIncomingDecline == null) {
                break missingId;
            }
            id = R.id.group_enable_blur;
            // Group is a view in the tree like the others, so it is found by ID the same way.
            Group groupEnableBlur = ViewBindings.findChildViewById(rootView, id);
            if (groupEnableBlur == null) {
                break missingId;
            }
            id = R.id.groupSlideToAnswerLayout;
            Group groupSlideToAnswerLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupSlideToAnswerLayout == null) {
                break missingId;
            }
            id = R.id.imgBackground;
            AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }
            id = R.id.lotte_incoming_accept;
            LottieAnimationView lotteIncomingAccept = ViewBindings.findChildViewById(rootView, id);
            if (lotteIncomingAccept == null) {
                break missingId;
            }
            id = R.id.lotte_incoming_decline;
            LottieAnimationView lotteIncomingDecline = ViewBindings.findChildViewById(rootView, id);
            if (lotteIncomingDecline == null) {
                break missingId;
            }
            id = R.id.switch_enable_blur;
            // The lookup returns a generic type, so a view of another class under this ID fails
            // with a ClassCastException at this assignment rather than returning null.
            SwitchButton switchEnableBlur = ViewBindings.findChildViewById(rootView, id);
            if (switchEnableBlur == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.txtBtnAccept;
            MaterialTextView txtBtnAccept = ViewBindings.findChildViewById(rootView, id);
            if (txtBtnAccept == null) {
                break missingId;
            }
            id = R.id.txtBtnDecline;
            MaterialTextView txtBtnDecline = ViewBindings.findChildViewById(rootView, id);
            if (txtBtnDecline == null) {
                break missingId;
            }
            id = R.id.videoBackground;
            VideoView videoBackground = ViewBindings.findChildViewById(rootView, id);
            if (videoBackground == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout, or this cast throws.
            return new ViewWallpaperBinding((ConstraintLayout) rootView, btnIncomingAccept, btnIncomingDecline, groupEnableBlur, groupSlideToAnswerLayout, imgBackground, lotteIncomingAccept, lotteIncomingDecline, switchEnableBlur, toolbar, txtBtnAccept, txtBtnDecline, videoBackground);
        }
        // Example: if videoBackground is the only missing view, all eleven earlier checks pass and
        // the message ends in "id/videoBackground".
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
