/*
 * Switches the quick-response toolbar between a collapsed style and an expanded style as the
 * AppBarLayout scrolls. Each offset change compares the offset's size with the total scroll range.
 * It then sets the title and divider visibility and the toolbar background colour through the
 * activity's binding.
 */
package quickresponse;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.quick_response.QuickResponseActivity;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final QuickResponseActivity activity;

    public ToolbarOffsetListener(QuickResponseActivity quickResponseActivity) {
        this.activity = quickResponseActivity;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is zero when fully expanded and goes negative while collapsing, so this is
        // zero only when fully collapsed: with range 200, i = -200 gives 0 and i = -120 gives -80.
        int scrollRemainder = Math.abs(i) - appBarLayout.getTotalScrollRange();
        QuickResponseActivity quickResponseActivity = this.activity;
        // When collapsed, the title and divider are shown on mainColor. Every other offset,
        // including i == 0, hides them on screen_background_color, so the two later branches act
        // alike.
        if (scrollRemainder == 0) {
            quickResponseActivity.getBinding().toolbarTitle.setVisibility(View.VISIBLE);
            quickResponseActivity.getBinding().toolbarDivider.setVisibility(View.VISIBLE);
            quickResponseActivity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(quickResponseActivity, R.color.mainColor));
        } else if (i == 0) {
            quickResponseActivity.getBinding().toolbarTitle.setVisibility(View.GONE);
            quickResponseActivity.getBinding().toolbarDivider.setVisibility(View.GONE);
            quickResponseActivity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(quickResponseActivity, R.color.screen_background_color));
        } else {
            quickResponseActivity.getBinding().toolbarTitle.setVisibility(View.GONE);
            quickResponseActivity.getBinding().toolbarDivider.setVisibility(View.GONE);
            quickResponseActivity.getBinding().toolbar.setBackgroundColor(ContextCompat.getColor(quickResponseActivity, R.color.screen_background_color));
        }
    }

}
