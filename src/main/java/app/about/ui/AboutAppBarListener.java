/*
 * Reacts to app bar scroll offsets on the about screen by showing or hiding the toolbar title and
 * icon. It also swaps the toolbar background between the main colour and the screen background
 * colour.
 */
package app.about.ui;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.about.AboutActivity;

import androidx.core.content.ContextCompat;

/**
 * Shows the toolbar title and icon only while the app bar is fully collapsed.
 */
public final class AboutAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Its view binding supplies the toolbar views, and it is the context used to resolve the
     * colours.
     */
    public final AboutActivity activity;

    public AboutAppBarListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        AboutActivity aboutActivity = activity;

        // Full collapse is when the absolute offset equals the total scroll range. If that range
        // is 0, an offset of 0 also lands here and shows the title.
        if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
            aboutActivity.getBinding().toolbarTitle.setVisibility(View.VISIBLE);
            aboutActivity.getBinding().toolbarIcon.setVisibility(View.VISIBLE);
            aboutActivity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(aboutActivity, R.color.mainColor));
        } else if (offset == 0) {
            aboutActivity.getBinding().toolbarTitle.setVisibility(View.GONE);
            aboutActivity.getBinding().toolbarIcon.setVisibility(View.GONE);
            aboutActivity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(aboutActivity, R.color.screen_background_color));
        } else {
            aboutActivity.getBinding().toolbarTitle.setVisibility(View.GONE);
            aboutActivity.getBinding().toolbarIcon.setVisibility(View.GONE);
            aboutActivity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(aboutActivity, R.color.screen_background_color));
        }
    }
}
