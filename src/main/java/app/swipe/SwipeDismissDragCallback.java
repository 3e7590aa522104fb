/*
 * Drives swipe-to-dismiss for a SwipeDismissBehavior as its ViewDragHelper callback. Capture
 * records the pointer and the starting left edge in startX. While the view is dragged, horizontal
 * moves are clamped to the allowed side of startX, vertical moves are pinned, and alpha fades with
 * distance. On release the view settles back at startX or a full width away, and a posted
 * SettleRunnable carries the dismiss decision.
 */
package app.swipe;

import dismiss.SettleRunnable;

import app.view.walk.ViewHelper;

import widget.ViewDragCallback;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends ViewDragCallback {
    public final SwipeDismissBehavior behavior;
    public int startX;
    public int activePointerId = -1;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // A non-zero range lets ViewDragHelper's touch-slop check treat horizontal movement as a
        // drag of this view.
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // The behavior's flag is true only while the parent request is being made.
            this.behavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        float alphaEndSwipeDistance;
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;

        float alphaStartSwipeDistance = width * swipeDismissBehavior.alphaStartSwipeDistance;
        alphaEndSwipeDistance = view.getWidth()* swipeDismissBehavior.alphaEndSwipeDistance;
        float abs = (float) Math.abs(left - this.startX);
        // Example: width 400 with start fraction 0.1 and end fraction 0.6 gives 40 and 240; a drag
        // of 140 yields alpha 1 - (100 / 200) = 0.5.
        if (abs <= alphaStartSwipeDistance) {
            view.setAlpha(1.0f);
        } else if (abs >= alphaEndSwipeDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - alphaStartSwipeDistance) / (alphaEndSwipeDistance - alphaStartSwipeDistance))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View child, float xVel, float yVel) {
        int targetLeft;
        boolean dismiss = true;
        this.activePointerId = -1;
        int width = child.getWidth();
        boolean handled;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // A fling decides by direction alone: direction 2 accepts any fling, 0 accepts movement
        // toward the layout end (positive xVel, negative under RTL), and 1 the reverse. A
        // disallowed fling settles back.
        if (xVel != 0.0f) {
            WeakHashMap weakHashMap = ViewHelper.viewCache;
            boolean isRtl = child.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.swipeDirection;
            boolean dir = (direction == 2) ||
                    (direction == 0 &&
                            (isRtl ? xVel < 0.0f : xVel > 0.0f)) ||
                    (direction == 1 &&
                            (isRtl ? xVel > 0.0f : xVel < 0.0f));
            handled = !dir;
        } else {
            // Settles back unless dragged at least half of the width
            handled = Math.abs(child.getLeft() - this.startX) < Math.round((float) child.getWidth() * 0.5f);
        }
        if (handled) {
            targetLeft = this.startX;
            dismiss = false;
        } else if (!(xVel < 0.0f)) {
            int left = child.getLeft();
            int start = this.startX;
            if (left >= start) {
                targetLeft = start + width;
            } else {
                targetLeft = this.startX - width;
            }
        } else {
            targetLeft = this.startX - width;
        }
        // True means the slide is unfinished, so a SettleRunnable is posted for the next animation
        // frame; dismiss is false only when settling back.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            SettleRunnable health = new SettleRunnable(this.behavior, child, dismiss);
            WeakHashMap weakHashMap = ViewHelper.viewCache;
            child.postOnAnimation(health);
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        int activeId = this.activePointerId;
        // Capture is allowed only for the pointer that already owns the drag, or for any pointer
        // when none does, and only if the behavior accepts this child.
        return (activeId == -1 || activeId == pointerId) && this.behavior.canSwipeDismissView(child);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        WeakHashMap weakHashMap = ViewHelper.viewCache;
        boolean isRtl = child.getLayoutDirection() == 1;
        int width;
        int minLeft;
        int maxLeft;
        int direction = this.behavior.swipeDirection;
        // Direction 0 in LTR allows left in [startX, startX + width], and RTL mirrors this to
        // [startX - width, startX]. Direction 1 swaps the two ranges, and any other value allows
        // both sides.
        if (direction == 0) {
            if (!isRtl) {
                minLeft = this.startX;
                width = child.getWidth();
                maxLeft = width + minLeft;
            } else {
                minLeft = this.startX - child.getWidth();
                maxLeft = this.startX;
            }
        } else if (direction == 1) {
            if (isRtl) {
                minLeft = this.startX;
                width = child.getWidth();
                maxLeft = width + minLeft;
            } else {
                int start = this.startX;
                minLeft = start - child.getWidth();
                maxLeft = start;
            }
        } else {
            int start = this.startX;
            minLeft = start - child.getWidth();
            maxLeft = this.startX + child.getWidth();
        }
        // Example: startX 0, width 300, direction 0, LTR: left -50 becomes 0 and 400 becomes 300.
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        return child.getTop();
    }
}
