/*
 * ViewPager whose paging by touch can be switched off. While scrollEnabled is false, both touch
 * methods return false without calling ViewPager, so it neither intercepts child touches nor moves
 * pages by swiping.
 */
package com.lorlano.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @ClassName: ControlViewPage
 * @Description: 自定义ViewPage控制够滑动
 */
public class ControlViewPage extends ViewPager {
    
    private boolean scrollEnabled = true;

    public ControlViewPage(Context context) {
        super(context);
    }

    public ControlViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    /** 
     * Enables or disables scrolling
     * @param flag true to enable scrolling
     */
    public void setScrollEnable(boolean flag) {
        // Takes effect from the next touch event on; changing pages from code is not blocked here.
        this.scrollEnabled = flag;
    }
}
