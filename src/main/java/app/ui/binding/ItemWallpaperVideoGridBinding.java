/*
 * Wraps one inflated item_wallpaper_video_grid tile and exposes the downloaded and premium marker
 * images and the theme image. inflate passes the root to bind, which looks the three views up in
 * order and throws at the first one absent. Otherwise it casts the root to ConstraintLayout and
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;

/**
 * Holds the views of layout item_wallpaper_video_grid: one tile of the video wallpaper grid.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemWallpaperVideoGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageDownloaded;
    @NonNull
    public final AppCompatImageView imagePremium;
    @NonNull
    public final AppCompatImageView imgTheme;

    public ItemWallpaperVideoGridBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imageDownloaded,
        @NonNull AppCompatImageView imagePremium,
        @NonNull AppCompatImageView imgTheme
    ) {
        this.rootView = rootView;
        this.imageDownloaded = imageDownloaded;
        this.imagePremium = imagePremium;
        this.imgTheme = imgTheme;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWallpaperVideoGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent only supplies layout params. attachToParent true adds
        // the root afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_wallpaper_video_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWallpaperVideoGridBinding bind(@NonNull View rootView) {
        // id holds the ID being checked, so each throw reports that one. For example, a missing
        // img_theme gives a message ending in id/img_theme.
        int id = 0;
        id = R.id.image_downloaded;
        AppCompatImageView imageDownloaded = ViewBindings.findChildViewById(rootView, id);
        if (imageDownloaded == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image_premium;
        AppCompatImageView imagePremium = ViewBindings.findChildViewById(rootView, id);
        if (imagePremium == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.img_theme;
        AppCompatImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
        if (imgTheme == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after all three checks pass. Arguments follow the lookup order, with the
        // root first.
        return new ItemWallpaperVideoGridBinding((ConstraintLayout) rootView, imageDownloaded, imagePremium, imgTheme);
    }
}
