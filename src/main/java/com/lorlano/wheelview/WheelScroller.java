package com.lorlano.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller class handles scrolling events and notifies the scroll listener.
 */
public class WheelScroller {

    public static final int MIN_SCROLL_DELTA = 1;

    private final int MESSAGE_SCROLL = 0;
    
    private final int MESSAGE_FINISH = 1;
    
    /**
     * Scrolling listener interface
     */
    public interface ScrollListener {

        /**
         * Scrolling starts 实现滚动启动
         */
        void onScrollingStarted();

        /**
         * Scrolling ends 实现滚动结束
         */
        void onScrollingFinished();

        /**
         * Justifying
         */
        void onJustify();
        
        /**
         * Scrolls by the given distance
         * @param distance the scroll distance
         */
        void onScroll(int distance);
    }

    private static final int DEFAULT_DURATION = 400;

    private Context context;

    // Listener
    private ScrollListener listener;

    // Handler
    private Handler handler;

    // Scrolling detector
    private GestureDetector gestureDetector;

    // Scrolling mechanism
    private Scroller scroller;

    // Scrolling state
    private boolean scrolling;

    // Touch
    private float lastTouchY;
    
    // Scroll last Y
    private int lastScrollY;

    /**
     * Constructor
     * @param context the context
     * @param listener the scrolling listener
     */
    public WheelScroller(Context context, ScrollListener listener) {
        // Drives the animation. Each message advances the Scroller, reports the movement since the
        // last step and reposts itself until the Scroller finishes. It keeps the message code, so
        // the scroll and finish phases stay apart.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                
                scroller.computeScrollOffset();
                int currY = scroller.getCurrY();
                // Previous minus current, so the sign is opposite to the Scroller's movement. With
                // lastScrollY 0 and currY 30, the listener gets -30.
                int delta = lastScrollY - currY;
                lastScrollY = currY;
                if (delta != 0) {
                    WheelScroller.this.listener.onScroll(delta);
                }

                // Less than a pixel left counts as done, so the loop ends instead of posting steps
                // that move nothing.
                if (Math.abs(currY - scroller.getFinalY()) < 1) {
                    currY = scroller.getFinalY();
                    scroller.forceFinished(true);
                }
                // A finished MESSAGE_SCROLL phase leads to justification, which starts a
                // MESSAGE_FINISH phase. The listener hears onScrollingFinished only when that
                // second phase ends.
                if (!scroller.isFinished()) {
                    handler.sendEmptyMessage(msg.what);
                } else if (msg.what == MESSAGE_SCROLL) {
                    justifyScroll();
                } else {
                    finishScroll();
                }
            }
        };

        // Gesture listener
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press disabled, a press that is held and then moved still produces scroll and
        // fling callbacks.
        gestureDetector.setIsLongpressEnabled(false);

        // Scroller
        scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }


    /**
     * Send scrolling message from the handler
     * @param message the message to send
     */
    private void sendScrollMessage(int message) {
        // Pending messages are removed first so only one animation loop runs. The argument is used
        // as the message code.
        clearMessages();
        handler.sendEmptyMessage(message);
    }

    /**
     * Clear messages from the handler
     */
    private void clearMessages() {
        handler.removeMessages(MESSAGE_SCROLL);
        handler.removeMessages(MESSAGE_FINISH);
    }

    /**
     * justifying 
     */
    private void justifyScroll() {
        listener.onJustify();
        sendScrollMessage(MESSAGE_FINISH);
    }

    /**
     * Starts scrolling
     */
    private void notifyScrollStart() {
        if (!scrolling) {
            scrolling = true;
            listener.onScrollingStarted();
        }
    }


    /**
     * Stops scrolling
     */
    public void stopScroll() {
        scroller.forceFinished(true);
    }

    /**
     * smooth scroll by distance and duration 自动滚动
     * @param distance the scroll distance
     * @param duration the scroll duration
     */
    public void smoothScrollBy(int distance, int duration) {
        scroller.forceFinished(true);
        // The Scroller starts at 0, so the first delta is measured from the start of this scroll.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance,
                duration != 0 ? duration : DEFAULT_DURATION);
        sendScrollMessage(MESSAGE_SCROLL);
        notifyScrollStart();
    }

    /**
     * Set scroll interpolator 变换滚动方式
     * @param interpolator the interpolator
     */
    public void setScrollInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        // The running animation is stopped before the Scroller is replaced. The handler reads the
        // field on every step, so later steps use the new instance.
        scroller = new Scroller(context, interpolator);
    }

    // gesture listener 手势识别
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            // Drags are applied in handleTouch on ACTION_MOVE. This only claims the gesture so
            // that flings are still detected.
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {

            lastScrollY = 0;
            // The bounds are ±Integer.MAX_VALUE, so a fling is effectively unbounded. The velocity
            // is negated to match the delta sign used by the handler.
            final int maxY = Integer.MAX_VALUE;
            final int minY = -maxY;
            scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minY, maxY);
            sendScrollMessage(MESSAGE_SCROLL);
            return true;
        }
    };

    /**
     * Handles Touch event 实现触摸屏
     * @param event the touch event
     */
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
        // A new touch stops any animation and drops queued steps so the finger takes over at once.
        case MotionEvent.ACTION_DOWN:
            lastTouchY = event.getY();
            scroller.forceFinished(true);
            clearMessages();
            break;

        case MotionEvent.ACTION_MOVE:
            
            int distance = (int) (event.getY() - lastTouchY);
            if (distance != 0) {
                notifyScrollStart();
                listener.onScroll(distance);
                lastTouchY = event.getY();
            }
            break;
        }

        // An UP that the detector did not consume, that is one that was not a fling, snaps the
        // wheel straight into alignment.
        if (!gestureDetector.onTouchEvent(event) 
                && event.getAction() == MotionEvent.ACTION_UP) {
            justifyScroll();
        }
        return true;
    }

    /**
     * 实现滚动结束
     */
    void finishScroll() {
        // The flag makes onScrollingFinished fire once for each onScrollingStarted.
        if (scrolling) {
            listener.onScrollingFinished();
            scrolling = false;
        }
    }
}
