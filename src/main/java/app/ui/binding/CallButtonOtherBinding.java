/*
 * Inflates a call-button card layout and binds its child views into final fields, giving callers
 * typed access instead of repeated ID lookups. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by ID in a fixed order and either builds the binding or
 * throws an exception naming the first ID it could not find. Every field is set once in the
 * constructor and never changes, so a binding stays tied to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class CallButtonOtherBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final MaterialTextView animatedText;
    // Holds the same object as rootView, because bind passes the root cast to MaterialCardView for
    // both arguments.
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatImageView acceptImage;
    @NonNull
    public final AppCompatImageView declineImage;
    @NonNull
    public final AppCompatImageView downloadedImage;
    @NonNull
    public final AppCompatImageView premiumImage;

    // Stores the views exactly as given, with no checks; bind is the path that supplies views all
    // found under one root.
    public CallButtonOtherBinding(
        @NonNull MaterialCardView rootView,
        @NonNull MaterialTextView animatedText,
        @NonNull MaterialCardView card,
        @NonNull AppCompatImageView acceptImage,
        @NonNull AppCompatImageView declineImage,
        @NonNull AppCompatImageView downloadedImage,
        @NonNull AppCompatImageView premiumImage
    ) {
        this.rootView = rootView;
        this.animatedText = animatedText;
        this.card = card;
        this.acceptImage = acceptImage;
        this.declineImage = declineImage;
        this.downloadedImage = downloadedImage;
        this.premiumImage = premiumImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CallButtonOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        var root = inflater.inflate(R.layout.item_call_button_other, parent, false);
        return bind(root);
    }

    @NonNull
    private static CallButtonOtherBinding bind(@NonNull View rootView) {
        // viewId is reassigned before every lookup, so when a lookup returns null it still holds
        // the ID that failed, and the final throw reports that ID.
        int viewId;
        viewId = R.id.animated_text;
        var animatedText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (animatedText != null) {
            var card = (MaterialCardView) rootView;
            viewId = R.id.image_accept;
            var acceptImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (acceptImage != null) {
                viewId = R.id.image_decline;
                var declineImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (declineImage != null) {
                    viewId = R.id.image_downloaded;
                    var downloadedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (downloadedImage != null) {
                        viewId = R.id.image_premium;
                        var premiumImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                        if (premiumImage != null) {
                            // text_accept and text_decline must both exist for binding to succeed,
                            // yet no field keeps either of them.
                            viewId = R.id.text_accept;
                            var acceptText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (acceptText != null) {
                                viewId = R.id.text_decline;
                                var declineText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (declineText != null) {
                                    return new CallButtonOtherBinding((MaterialCardView) rootView, animatedText, card, acceptImage, declineImage, downloadedImage, premiumImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, a missing image_decline leaves
        // viewId at R.id.image_decline, and the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
