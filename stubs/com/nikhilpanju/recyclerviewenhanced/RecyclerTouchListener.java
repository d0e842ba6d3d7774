// Stand-in for RecyclerViewEnhanced (com.nikhilpanju.recyclerviewenhanced): row taps, and rows that a left swipe opens to show option views.
package com.nikhilpanju.recyclerviewenhanced;

import android.app.Activity;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentViewClicked(int independentViewID, int position);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    private final RecyclerView recyclerView;
    private final GestureDetector detector;
    private final List<Integer> independentViews = new ArrayList<>();
    private final List<Integer> optionViews = new ArrayList<>();
    private OnRowClickListener rowClickListener;
    private OnSwipeOptionsClickListener swipeListener;
    private int foregroundId;
    private int backgroundId;
    private View openForeground;

    /** activity may be null: the list's own context is used then. */
    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        detector = new GestureDetector(activity != null ? activity : recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                // A fling snaps the row open or shut in one step; the real library moves the row
                // with the finger while dragging and animates it.
                return velocityX < 0 ? openRow(e1) : closeOpenRow();
            }
        });
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        rowClickListener = listener;
        return this;
    }

    /** Views inside a row that report their own clicks through onIndependentViewClicked. */
    public RecyclerTouchListener setIndependentViews(Integer... viewIds) {
        independentViews.clear();
        independentViews.addAll(Arrays.asList(viewIds));
        return this;
    }

    /** Views of the row's background that onSwipeOptionClicked reports. */
    public RecyclerTouchListener setSwipeOptionViews(Integer... viewIds) {
        optionViews.clear();
        optionViews.addAll(Arrays.asList(viewIds));
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
        this.swipeListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return detector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    private boolean onTap(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        int position = row == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(row);
        if (openForeground != null) {
            boolean onOpenRow = row != null && row.findViewById(foregroundId) == openForeground;
            if (onOpenRow && swipeListener != null) {
                for (int id : optionViews) {
                    if (hit(row.findViewById(id), e)) {
                        closeOpenRow();
                        swipeListener.onSwipeOptionClicked(id, position);
                        return true;
                    }
                }
            }
            closeOpenRow();
            return true;
        }
        if (row == null || position == RecyclerView.NO_POSITION || rowClickListener == null) return false;
        for (int id : independentViews) {
            if (hit(row.findViewById(id), e)) {
                rowClickListener.onIndependentViewClicked(id, position);
                return true;
            }
        }
        rowClickListener.onRowClicked(position);
        return true;
    }

    private boolean openRow(MotionEvent e) {
        if (swipeListener == null) return false;
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null) return false;
        View foreground = row.findViewById(foregroundId);
        View background = row.findViewById(backgroundId);
        if (foreground == null || background == null) return false;
        closeOpenRow();
        // Jumps with no animation to the open place, the background's full width to the left: a
        // 240 px wide background gives translationX -240.
        foreground.setTranslationX(-background.getWidth());
        openForeground = foreground;
        return true;
    }

    private boolean closeOpenRow() {
        if (openForeground == null) return false;
        openForeground.setTranslationX(0f);
        openForeground = null;
        return true;
    }

    private static boolean hit(View view, MotionEvent e) {
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
