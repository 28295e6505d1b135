/*
 * ListView meant to sit inside a ScrollView and share vertical drags with it through
 * requestDisallowInterceptTouchEvent on parentScrollView. A touch down stops the parent from
 * intercepting, and up or cancel lets it intercept again. While isDisableScroll is true,
 * onTouchEvent lets the parent intercept and returns false. Otherwise a downward drag with the
 * first item at the top returns control to the parent, and other drags stay in the list.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import ctrip.base.ui.list.CtripBaseCommonListView;

public class TrainInnerListView extends CtripBaseCommonListView {
    /**
     * Must be set before any touch reaches the list, because onInterceptTouchEvent uses it without
     * a null check.
     */
    public ScrollView parentScrollView;
    int mTop = 10;
    /**
     * Y of the last down or move event, compared with the next move to tell the drag direction.
     */
    int currentY;
    /**
     * Starts true, so the list leaves scrolling to the parent until this is cleared.
     */
    public boolean isDisableScroll = true;
    Handler handler = new Handler();

    public TrainInnerListView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);// 当手指触到listview的时候，让父ScrollView交权
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setParentScrollAble(true);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        View firstvisibleitem = getChildAt(0);
        if (parentScrollView != null) {
            if (isDisableScroll) {
                setParentScrollAble(true);
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int listViewHeight = firstvisibleitem != null ? firstvisibleitem.getMeasuredHeight() - getMeasuredHeight() : 0;
                    getScrollY();
                    int eventY = (int) ev.getY();
                    if (currentY < eventY) {//向下滑动
                        if (this.getFirstVisiblePosition() == 0) {
                            setParentScrollAble(true);
                            return false;
                        }
                        setParentScrollAble(false);
                    } else if (currentY > eventY) {//向上滑动
                    }
                    currentY = eventY;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }


    //在ScrollView执行onInterceptTouch()方法的时候，requestDisallowInterceptTouchEvent(false)让
    //ScrollView可以正常执行onInterceptTouch(),当手指触到listview的时候，让父ScrollView交权
    private void setParentScrollAble(boolean flag) {
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

}
