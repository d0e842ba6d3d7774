package quickresponse;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.quick_response.QuickResponseActivity;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final QuickResponseActivity activity;

    public ToolbarOffsetListener(QuickResponseActivity quickResponseActivity) {
        this.activity = quickResponseActivity;
    }

    /**
     * i is the app bar's vertical offset, and only its magnitude is compared.
     */
    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // This is zero only when fully collapsed, for example a range of 300 with i = -300.
        int scrollRemainder = Math.abs(i) - appBarLayout.getTotalScrollRange();
        QuickResponseActivity quickResponseActivity = this.activity;
        // When collapsed, the title and divider are shown (visibility 0) on mainColor. Every other
        // offset, including i == 0, hides them (visibility 8) on screen_background_color, so the
        // two later branches act alike.
        if (scrollRemainder == 0) {
            ((MaterialTextView) quickResponseActivity.getBinding().toolbarTitle).setVisibility(0);
            ((View) quickResponseActivity.getBinding().toolbarDivider).setVisibility(0);
            ((Toolbar) quickResponseActivity.getBinding().toolbar).setBackgroundColor(ContextCompat.getColor(quickResponseActivity, R.color.mainColor));
        } else if (i == 0) {
            ((MaterialTextView) quickResponseActivity.getBinding().toolbarTitle).setVisibility(8);
            ((View) quickResponseActivity.getBinding().toolbarDivider).setVisibility(8);
            ((Toolbar) quickResponseActivity.getBinding().toolbar).setBackgroundColor(ContextCompat.getColor(quickResponseActivity, R.color.screen_background_color));
        } else {
            ((MaterialTextView) quickResponseActivity.getBinding().toolbarTitle).setVisibility(8);
            ((View) quickResponseActivity.getBinding().toolbarDivider).setVisibility(8);
            ((Toolbar) quickResponseActivity.getBinding().toolbar).setBackgroundColor(ContextCompat.getColor(quickResponseActivity, R.color.screen_background_color));
        }
    }

}
