package wallpapercallback;

/**
 * A screen whose wallpaper lists can be asked to redraw, e.g. after a download finished.
 */
public interface CallBackScreenListener {
    void refreshWallpapers();
}
