/*
 * Once Lottie delivers the composition, gives it to two places: the accept button view in the
 * activity binding and a separate LottieDrawable, in that order.
 */
package ui.wallpaper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity;

public final class AcceptCompositionResultListener implements LottieListener<LottieComposition> {

    public final ViewWallpaperActivity activity;
    public final LottieDrawable drawable;

    public AcceptCompositionResultListener(ViewWallpaperActivity activity, LottieDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        // A null result leaves the view and the drawable unchanged.
        if (composition != null) {
            try {
                this.activity.getBinding().lotteIncomingAccept.setComposition(composition);
                this.drawable.setComposition(composition);
            } catch (IllegalStateException | IllegalArgumentException exception) {
                // If either setComposition throws, the buttons are reset. When the drawable step
                // is the one that failed, the view already holds the new composition.
                this.activity.resetCallButtons();
            }
        }
    }
}
