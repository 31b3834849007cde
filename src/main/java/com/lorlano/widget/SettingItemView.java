/*
 * Settings row with an optional left icon, a title and a right-hand message that can carry a
 * trailing image, built from item_setting_view and XML attributes. applyAttributes, run by every
 * constructor, inflates the layout straight into this RelativeLayout, looks up the three children
 * and applies each XML attribute present. The public methods read or set the title and message
 * afterwards.
 */
package com.lorlano.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlano.seller.R;

/**
 * @ClassName: SettingItemView
 * @Description: 自定义组件，左边为ImageView,中间为TextView,右边显示Message
 */
public class SettingItemView extends RelativeLayout {

    private ImageView leftIconView;

    private TextView titleView;

    private TextView rightMsgView;

    public SettingItemView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * @Description: 自定义属性
     * @param context
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout to this view directly, so no explicit layout
        // params are needed.
        View.inflate(context, R.layout.item_setting_view, this);
        leftIconView = (ImageView) findViewById(R.id.iv_left_Icon);
        titleView = (TextView) findViewById(R.id.tv_left_title);
        rightMsgView = (TextView) findViewById(R.id.tv_right_msg);

        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.SettingItemView_leftIcon) {  //取图片
                    Drawable leftIcon = typedArray.getDrawable(attr);
                    if (leftIcon != null) {
                        leftIconView.setImageDrawable(leftIcon);
                    }
                } else if (attr == R.styleable.SettingItemView_titleName) {
                    titleView.setText(typedArray.getText(attr));
                } else if (attr == R.styleable.SettingItemView_textsize) { // 取字体大小
                    int textSize = typedArray.getDimensionPixelSize(attr, 30);
                    // Only the title is resized; the message keeps its layout size. The value goes
                    // in with COMPLEX_UNIT_PX because getDimensionPixelSize has already converted
                    // it.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else if(attr == R.styleable.SettingItemView_leftIconVisible) {
                    boolean visible = typedArray.getBoolean(attr, false);
                    // false uses GONE, so the icon takes no space.
                    leftIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
                } else if (attr == R.styleable.SettingItemView_rightImage) {
                    Drawable rightImage = typedArray.getDrawable(attr);
                    if (rightImage != null) {
                        // setCompoundDrawables draws at the drawable's own bounds, so intrinsic
                        // bounds are set first; the other three compound drawables are kept.
                        rightImage.setBounds(0, 0, rightImage.getIntrinsicWidth(), rightImage.getIntrinsicHeight());
                        Drawable[] rightDrawables = rightMsgView.getCompoundDrawables();
                        rightMsgView.setCompoundDrawables(rightDrawables[0], rightDrawables[1], rightImage, rightDrawables[3]);
                    }
                }
            }
            if (typedArray != null) typedArray.recycle();
        }
    }

    /** 
     * @Description: 获取右边Message的内容
     * @return
     */
    public String getRightMsg() {
        // TextView text is never null, so this yields an empty string when no message has been
        // set.
        return rightMsgView.getText().toString();
    }

    /** 
     * @Description: 暴露rightMsgView对象
     * @return
     */
    public TextView getRightMsgView() {
        return rightMsgView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A clickable row takes all touches itself, so its children never see them and a tap goes
        // to the row's own click listener.
        return isClickable();
    }

    /** 
     * @Description: 设置左边title的内容
     */
    public void setLeftTitle(String title) {
        titleView.setText(title);
    }

    /**
     * @Description: 设置右边Message的显示内容
     * @param msg
     */
    public void setRightMsg(String msg) {
        rightMsgView.setText(msg);
    }
}
