/*
 * Wraps one inflated item_ringtone row: the name text, the play and premium icons, an action
 * button and a download progress bar. inflate builds the root and passes it to bind, which looks
 * the five views up in order inside a labeled block. The first null breaks out to one throw that
 * names that ID. Only when all five are found is the root cast to ConstraintLayout and the binding
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of item_ringtone.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemRingtoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // Field names differ from their IDs: ringtoneName is textRingtoneName, playButton is
    // imageRingtonePlay, premiumBadge is imageRingtonePremium, actionButton is btnRingtoneAction
    // and downloadProgress is progressRingtoneDownload. Errors name the ID, not the field.
    @NonNull
    public final MaterialTextView ringtoneName;
    @NonNull
    public final AppCompatImageView playButton;
    @NonNull
    public final AppCompatImageView premiumBadge;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ProgressBar downloadProgress;

    public ItemRingtoneBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView ringtoneName,
        @NonNull AppCompatImageView playButton,
        @NonNull AppCompatImageView premiumBadge,
        @NonNull MaterialButton actionButton,
        @NonNull ProgressBar downloadProgress
    ) {
        this.rootView = rootView;
        this.ringtoneName = ringtoneName;
        this.playButton = playButton;
        this.premiumBadge = premiumBadge;
        this.actionButton = actionButton;
        this.downloadProgress = downloadProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so that parent only supplies layout params. attachToParent
        // true adds the root afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ItemRingtoneBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // Lookup order decides which missing view is reported. If both imageRingtonePremium
            // and btnRingtoneAction are absent, the message names imageRingtonePremium, because
            // the block breaks there first.
            id = R.id.textRingtoneName;
            MaterialTextView ringtoneName = ViewBindings.findChildViewById(rootView, id);
            if (ringtoneName == null) {
                break missingId;
            }
            id = R.id.imageRingtonePlay;
            AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.imageRingtonePremium;
            AppCompatImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
            if (premiumBadge == null) {
                break missingId;
            }
            id = R.id.btnRingtoneAction;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.progressRingtoneDownload;
            ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }
            // The only normal exit. Constructor arguments follow the lookup order, with the root
            // first.
            return new ItemRingtoneBinding((ConstraintLayout) rootView, ringtoneName, playButton, premiumBadge, actionButton, downloadProgress);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
