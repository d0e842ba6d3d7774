/*
 * Switches the toolbar between its collapsed and expanded looks as the app bar scrolls.
 */
package app.callblock.dialogs;

import android.view.View;
import com.google.android.material.appbar.AppBarLayout;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.call_blocker.QuasaVelActivity;

import androidx.core.content.ContextCompat;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final QuasaVelActivity activity;

    public AppBarOffsetListener(QuasaVelActivity quasaVelActivity) {
        this.activity = quasaVelActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to minus the scroll range, so with a range of 200 the
        // bar is fully collapsed at -200. There the collapsed title and icon appear and the
        // toolbar takes the main color.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            this.activity.getBinding().collapsedTitle.setVisibility(View.VISIBLE);
            this.activity.getBinding().collapsedIcon.setVisibility(View.VISIBLE);
            this.activity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.mainColor));
        } else if (verticalOffset == 0) {
            this.activity.getBinding().collapsedTitle.setVisibility(View.GONE);
            this.activity.getBinding().collapsedIcon.setVisibility(View.GONE);
            this.activity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.screen_background_color));
        } else {
            this.activity.getBinding().collapsedTitle.setVisibility(View.GONE);
            this.activity.getBinding().collapsedIcon.setVisibility(View.GONE);
            this.activity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.screen_background_color));
        }
    }
}
