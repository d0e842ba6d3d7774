package app.ui.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dradadex.callscreen.R;

/**
 * The collapsing-toolbar rule of the settings screens that have no listener of their own: the
 * small title and the line under the toolbar show, on mainColor, only when the app bar is fully
 * collapsed.
 */
public final class CollapsedToolbarListener implements AppBarLayout.OnOffsetChangedListener {
    public final View title;
    public final View line;
    public final View toolbar;

    public CollapsedToolbarListener(View title, View line, View toolbar) {
        this.title = title;
        this.line = line;
        this.toolbar = toolbar;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0;
        title.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        line.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(),
                collapsed ? R.color.mainColor : R.color.screen_background_color));
    }
}
