/*
 * ScrollView subclass with the four standard constructors and a setter that stores a
 * caller-supplied rectangle. onInterceptTouchEvent returns the ScrollView result unchanged.
 */
package com.lorlano.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * @ClassName: MyScrollView
 * @Description: 自定义ScrollView
 */
public class MyScrollView extends ScrollView {

    private Rect noScrollRect;

    private float downX, downY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The four-argument super constructor exists only from API level 21, hence the annotation.
     */
    @RequiresApi(21)
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /** 
     * @param noScrollRect 不允许滚动的区域
     */
    public void setNoScrollRect(Rect noScrollRect) {
        // The reference is stored as passed, and null is accepted.
        this.noScrollRect = noScrollRect;
    }
}
