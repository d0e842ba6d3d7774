/*
 * Wraps one inflated item_music row and exposes its title, artist and duration text views. The
 * inflate overloads lead into bind, which looks each view up under the root and returns a binding
 * only when all three exist. A labeled block lets any failed lookup jump straight to the single
 * throw after it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of item_music.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemMusicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // Field names differ from their IDs: musicTitle is textMusicTitle, musicArtist is
    // textMusicArtist and musicDuration is textMusicDuration. An error reports the ID.
    @NonNull
    public final MaterialTextView musicTitle;
    @NonNull
    public final MaterialTextView musicArtist;
    @NonNull
    public final MaterialTextView musicDuration;

    public ItemMusicBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView musicTitle,
        @NonNull MaterialTextView musicArtist,
        @NonNull MaterialTextView musicDuration
    ) {
        this.rootView = rootView;
        this.musicTitle = musicTitle;
        this.musicArtist = musicArtist;
        this.musicDuration = musicDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. attachToParent true adds the root afterwards and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ItemMusicBinding bind(@NonNull View rootView) {
        int id = 0;
        // break missingId skips the rest of the block, including the return, and lands on the
        // throw with id still holding the failed ID. For example, if title and artist are found
        // but textMusicDuration is not, the message names textMusicDuration.
        missingId: {
            id = R.id.textMusicTitle;
            MaterialTextView musicTitle = ViewBindings.findChildViewById(rootView, id);
            if (musicTitle == null) {
                break missingId;
            }
            id = R.id.textMusicArtist;
            MaterialTextView musicArtist = ViewBindings.findChildViewById(rootView, id);
            if (musicArtist == null) {
                break missingId;
            }
            id = R.id.textMusicDuration;
            MaterialTextView musicDuration = ViewBindings.findChildViewById(rootView, id);
            if (musicDuration == null) {
                break missingId;
            }
            // The only normal exit, reached when all three lookups returned non-null.
            return new ItemMusicBinding((ConstraintLayout) rootView, musicTitle, musicArtist, musicDuration);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
