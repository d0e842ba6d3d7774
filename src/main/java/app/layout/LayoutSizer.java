/*
 * A Runnable that sets the owner's content view to the stored width and height, each reduced by
 * the owner's padding on that axis. The owner's contentView must be non-null when it runs.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sizes the owner's content view to the given size minus the owner's padding.
 */
public final class LayoutSizer implements Runnable {

    public final ContentContainerLayout owner;
    public final int width;
    public final int height;

    public LayoutSizer(ContentContainerLayout owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        ContentContainerLayout owner = this.owner;

        View view = owner.contentView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Existing params are changed in place. For example, a width of 400 with 16 start and
            // 16 end padding gives 368.
            params.width = width - owner.getPaddingStart() - owner.getPaddingEnd();
            params.height = height - owner.getPaddingTop() - owner.getPaddingBottom();
        } else {
            params = new FrameLayout.LayoutParams(width - owner.getPaddingStart() - owner.getPaddingEnd(), height - owner.getPaddingTop() - owner.getPaddingBottom());
        }
        // The params are set back even when they were changed in place, so that the view requests
        // a new layout.
        view.setLayoutParams(params);
    }
}
