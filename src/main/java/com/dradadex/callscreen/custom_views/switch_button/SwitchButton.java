/*
 * Every change of the checked state, whether from a tap through onClick and toggle or from code,
 * goes through setChecked, which redraws and notifies the one listener. onMeasure asks for a fixed
 * size scaled by screen density. onDraw paints the track and thumb from the current state and the
 * enabled flag.
 */
package com.dradadex.callscreen.custom_views.switch_button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch drawn as a rounded track with a round thumb. A tap flips it; setChecked sets
 * it from code. Either way the listener hears of a change.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    // Public so callers can read the state as a field too (binding.someSwitch.checked).
    public boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the listener hears only real changes
        // and no redraw is queued.
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!this.checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 by 30 dp, which at density 2 is 104 by 60 px; resolveSize keeps that unless
        // the parent's spec fixes or caps the size.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(!isEnabled() ? 0xFFBDBDBD : this.checked ? 0xFF2E7D32 : 0xFF9E9E9E);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The track's end caps have radius h/2, so the thumb centres in the right cap when checked
        // and the left cap otherwise; its radius is 0.4h, e.g. h 60 gives a 24 px thumb with a 6
        // px margin.
        float cx = this.checked ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - h / 10f, paint);
    }
}
