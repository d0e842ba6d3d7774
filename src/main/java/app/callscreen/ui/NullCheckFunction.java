package app.callscreen.ui;

import com.dradadex.callscreen.network.ImageWallpaperModel;

import functions.DependencyProvider;

public final class NullCheckFunction implements DependencyProvider {
    @Override
    public final Object invoke(Object obj) {
        // True only for a null model. A non-null argument of another type fails the cast.
        return Boolean.valueOf(((ImageWallpaperModel) obj) == null);
    }
}
