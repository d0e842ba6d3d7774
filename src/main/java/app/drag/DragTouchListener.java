/*
 * Drags a view with the finger while the host's dragEnabled flag is set, keeping the grab offset
 * in the host between events.
 */
package app.drag;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public final CallActions host;

    public DragTouchListener(CallActions callActions) {
        this.host = callActions;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CallActions callActions = this.host;
        if (!callActions.dragEnabled) {
            return false;
        }
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE. Example: a view at x=100 touched at rawX=130
        // gives offsetX=-30, so moving to rawX=200 places the view at 170.
        if (action == 0) {
            callActions.offsetX = view.getX() - motionEvent.getRawX();
            callActions.offsetY = view.getY() - motionEvent.getRawY();
            return true;
        } else if (action != 2) {
            return false;
        } else {
            view.animate().x(motionEvent.getRawX() + callActions.offsetX).y(motionEvent.getRawY() + callActions.offsetY).setDuration(0).start();
            return true;
        }
    }
}
