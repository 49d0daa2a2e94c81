/*
 * Lets the single child of this ScrollView be dragged past the top or bottom edge and springs it
 * back when the finger lifts. onFinishInflate captures the first child, and onTouchEvent passes
 * every event to handleTouch before normal scrolling runs. During moves at an edge, the child is
 * laid out again, offset by half the finger movement, and its first resting bounds are saved in
 * originalRect. On ACTION_UP, restoreLayout puts the child back and empties originalRect, which
 * isLayoutChanged tests.
 */
package com.qx.pc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    private View contentView;
    /**
     * Empty means no drag offset is in effect. It is filled on the first edge drag of a gesture
     * and emptied again by restoreLayout.
     */
    private Rect originalRect = new Rect();
    private float lastY;
    /**
     * Stays false until the first ACTION_MOVE of a gesture, so the lastY left over from the
     * previous gesture causes no jump. It is reset on ACTION_UP.
     */
    private boolean pulling = false;


    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 获取容器内的第一个View
     */
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    /**
     * 监听touch
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 有子节点时才进行移动
        if (contentView != null)
            handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * 处理touch事件
     */
    public void handleTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float curY = e.getY();
                // Positive when the finger moves up. For example, lastY 300 and curY 280 give 20.
                int lineDelY = (int) (lastY - curY);
                // 第一次移动时不偏移
                if (!pulling)
                    lineDelY = 0;
                lastY = curY;
                if (isAtEdge()) {/*在边界时触发回弹*/
                    if (originalRect.isEmpty()) {
                        //记录初始的位置
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // Moving the child by half the finger distance gives the drag resistance.
                    // Integer division rounds toward zero, so a delta of 20 moves the child up 10
                    // pixels and 15 moves it 7.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - lineDelY / 2, contentView.getRight(), contentView.getBottom() - lineDelY / 2);
                }
                pulling = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isLayoutChanged()) {
                    //恢复到初始位置
                    restoreLayout();
                }
                pulling = false;
                break;
        }
    }

    /**
     * 恢复初始位置，带动画
     */
    public void restoreLayout() {
        // The animation is started first, and then the child is laid out back at its saved bounds
        // in one step.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        translateAnimation.setDuration(200);
        contentView.startAnimation(translateAnimation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Emptying the rectangle marks the rest state, so the next edge drag records fresh bounds.
        originalRect.setEmpty();
    }

    /**
     * 判断是否位置是否发生变化
     */
    public boolean isLayoutChanged() {
        return !originalRect.isEmpty();
    }

    /**
     * 判断是否到了边界
     */
    public boolean isAtEdge() {
        // The maximum scroll offset. A child of height 1500 in a view of height 1000 gives 500, so
        // scrollY 0 is the top edge and 500 the bottom. If the child is shorter than the view, the
        // range is negative and only scrollY 0 matches.
        int range = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == range;
    }

    /**
     * 平滑滚动到距底部400像素处
     */
    public void smoothScrollNearBottom() {
        int range = contentView.getMeasuredHeight() - getHeight();
        if (range < 0) {
            range = 0;
        }
        // The clamp happens before subtracting 400, so short content gives a negative target. For
        // example, a child of height 1200 in a view of height 1000 gives 200 − 400 = −200.
        range = range - 400;
        this.smoothScrollTo(0, range);
    }
}
