/*
 * Inflates a language list item and binds its check image and language label. inflate leaves the
 * item detached and hands it to bind, which requires image_done and then text_language, and throws
 * on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class LanguageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView doneImage;
    @NonNull
    public final MaterialTextView languageText;

    public LanguageItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView doneImage,
        @NonNull MaterialTextView languageText
    ) {
        this.rootView = rootView;
        this.doneImage = doneImage;
        this.languageText = languageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        var root = inflater.inflate(R.layout.item_caller_name_announcer_language, parent, false);
        return bind(root);
    }

    @NonNull
    private static LanguageItemBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup so the throw can name the ID that failed; if image_done
        // is missing, the text_language lookup never runs.
        int viewId;
        viewId = R.id.image_done;
        var doneImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (doneImage != null) {
            viewId = R.id.text_language;
            var languageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (languageText != null) {
                // The root is cast to ConstraintLayout here, so an item layout with another root
                // type fails with a ClassCastException.
                return new LanguageItemBinding((ConstraintLayout) rootView, doneImage, languageText);
            }
        }
        // If only text_language is absent, viewId holds R.id.text_language and the message ends
        // with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
