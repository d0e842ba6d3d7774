/*
 * Kotlin Function1 predicate that reports whether an ImageWallpaperModel is missing. The result is
 * boxed because Function1 returns an object.
 */
package app.callscreen.ui;

import com.dradadex.callscreen.network.ImageWallpaperModel;

import kotlin.jvm.functions.Function1;

public final class NullCheckFunction implements Function1<ImageWallpaperModel, Boolean> {
    @Override
    public final Boolean invoke(ImageWallpaperModel obj) {
        // True only for a null model.
        return Boolean.valueOf(obj == null);
    }
}
