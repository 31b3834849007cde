/*
 * Form row made of a title label, an editable field and an icon, inflated from item_edit_view and
 * configured from XML attributes. Each constructor runs applyAttributes, which builds the children
 * first and then applies each attribute present in the XML to them. The public methods then read
 * or change those same three children. Whether touches reach the children depends on
 * onInterceptTouchEvent: a clickable row takes all touches itself.
 */
package com.lorlano.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlano.seller.R;

/**
 * @ClassName: EditItemView
 * @Description: 自定义输入项组件，左边为TextView，中间为EditTextView，右边为ImageView
 */
public class EditItemView extends RelativeLayout {

    private View contentView;

    private TextView titleView;

    private EditText middleEditText;

    private ImageView rightIconView;

    public EditItemView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * @Description: 应用属性
     * @param context
     * @param attrs
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // With a null root the layout's own root layout params are dropped, so addView supplies
        // match-parent width and wrap-content height explicitly.
        contentView = View.inflate(context, R.layout.item_edit_view, null);
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // These lookups search the inflated children, so they must come after addView.
        titleView = (TextView) findViewById(R.id.tv_left_title);
        middleEditText = (EditText) findViewById(R.id.et_middle);
        rightIconView = (ImageView) findViewById(R.id.iv_right_icon);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditItemView);
            // getIndexCount covers only attributes actually set in the XML, so an attribute left
            // out keeps whatever the layout defines.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int itemAttr = typedArray.getIndex(i);
                if (itemAttr == R.styleable.EditItemView_leftTitle) {
                    titleView.setText(typedArray.getText(itemAttr));
                    // 设置字体大小、组件padding属性
                } else if (itemAttr == R.styleable.EditItemView_text_size) {
                    // getDimensionPixelSize has already converted to pixels, hence
                    // COMPLEX_UNIT_PX; for example 15sp at a font scale of 2 yields 30 px, applied
                    // to both title and field.
                    int textSize = typedArray.getDimensionPixelSize(itemAttr, 30);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    middleEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else if (itemAttr == R.styleable.EditItemView_left_title_width) {
                    int titleWidth = typedArray.getDimensionPixelSize(itemAttr, 40);
                    titleView.setWidth(titleWidth);
                } else if (itemAttr == R.styleable.EditItemView_middleEtFocusable) {
                    boolean etFocusable = typedArray.getBoolean(itemAttr, false);
                    middleEditText.setFocusable(etFocusable);
                } else if (itemAttr == R.styleable.EditItemView_middleEtVisible) {
                    boolean etVisible = typedArray.getBoolean(itemAttr, false);
                    // false hides the field with GONE, so it takes no space in the row.
                    middleEditText.setVisibility(etVisible ? View.VISIBLE : View.GONE);
                } else if (itemAttr == R.styleable.EditItemView_middleEtHint) {
                    middleEditText.setHint(typedArray.getText(itemAttr));
                } else if (itemAttr == R.styleable.EditItemView_middleEtShowRight) {
                    boolean showRight = typedArray.getBoolean(itemAttr, false);
                    // false leaves the gravity from the layout; only true changes it.
                    if (showRight) middleEditText.setGravity(Gravity.RIGHT);
                } else if (itemAttr == R.styleable.EditItemView_rightIconVisible) {
                    boolean iconVisible = typedArray.getBoolean(itemAttr, false);
                    rightIconView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
                } else if (itemAttr == R.styleable.EditItemView_rightIcon) {// 右边图片做响应
                    Drawable rightIcon = typedArray.getDrawable(itemAttr);
                    // A null drawable keeps the image from the layout.
                    if (rightIcon != null) rightIconView.setImageDrawable(rightIcon);
                } else if (itemAttr == R.styleable.EditItemView_middleEtIsPwd) {
                    boolean isPwd = typedArray.getBoolean(itemAttr, false);
                    // Delegates to the public setter, so XML and code switch the mode the same
                    // way.
                    setMiddleEtIsPwd(isPwd);
                } else if (itemAttr == R.styleable.EditItemView_padding) {
                    int padding = typedArray.getDimensionPixelSize(itemAttr, 10);
                    // One value pads all four sides of the inflated content, not the
                    // RelativeLayout itself.
                    contentView.setPadding(padding, padding, padding, padding);
                }
            }
            if (typedArray != null) typedArray.recycle();
        }
    }

    /** 
     * get content of middle textview
     */
    public String getMiddleText() {
        return middleEditText.getText().toString();
    }

    /** 
     * get middle textview
     */
    public EditText getMiddleView() {
        return middleEditText;
    }

    /** 
     * get right imageview
     */
    public ImageView getRightView() {
        return rightIconView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A clickable row intercepts every touch, so the field and icon receive none, and the
        // listener from setRightIconClick can only fire while the row is not clickable.
        return isClickable();
    }

    /**
     * set input type of middle edittext
     * @param type
     */
    public void setMiddleEtInputType(int type) {
        middleEditText.setInputType(type);
    }

    /**
     * set if middle edit is pwd type
     * @param isPwd
     */
    public void setMiddleEtIsPwd(boolean isPwd) {
        // A null method shows the characters as typed.
        middleEditText.setTransformationMethod(isPwd ? PasswordTransformationMethod.getInstance() : null);
        // Places the cursor after the last character; on empty text that is position 0.
        middleEditText.setSelection(middleEditText.getText().length());
    }

    /**
     * set filters for middle et
     * @param filters
     */
    public void setMiddleFilters(InputFilter[] filters) {
        middleEditText.setFilters(filters);
    }

    /**
     * set text of middle edit text
     * @param text
     */
    public void setMiddleText(String text) {
        middleEditText.setText(text == null ? "" : text); // null 时显示空字符串
    }

    /** 
     * set text right aligned or left aligned in middle et
     * @param showRightAlign true to right aligned.
     */
    public void setMiddleTextShowRight(boolean showRightAlign) {
        // Unlike the XML attribute, false here sets LEFT explicitly instead of keeping the layout
        // gravity.
        middleEditText.setGravity(showRightAlign ? Gravity.RIGHT : Gravity.LEFT);
    }

    /**
     * @param listener: 右边图片添加响应
     */
    public void setRightIconClick(OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
    }

    /**
     * @Description: 设置右边图片并显示
     * @param bitmap
     */
    public void setRightIconView(Bitmap bitmap) {
        rightIconView.setImageBitmap(bitmap);
        // Only GONE is undone; an icon a caller made INVISIBLE stays invisible.
        if (rightIconView.getVisibility() == View.GONE) {
            rightIconView.setVisibility(View.VISIBLE);
        }
    }
}
