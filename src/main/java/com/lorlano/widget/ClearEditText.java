/*
 * Text field that shows a clear icon at its right end while it is focused and holds text, and
 * empties itself when that icon is tapped. initView registers the field as its own focus listener
 * and text watcher so the icon follows focus and text. onTouchEvent hit-tests the icon when the
 * finger lifts, and setClearIconVisible swaps only the right compound drawable.
 */
package com.lorlano.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorlano.seller.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable, so one given in XML takes precedence over the built-in
        // delete icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.icon_delete_img);
        }
        // Bounds must be set because setCompoundDrawables draws a drawable at its own bounds,
        // which stay empty until set here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setPadding(25, 0, 25, 0);
        setClearIconVisible(false);
        // A View holds one focus listener, so a caller that sets its own later replaces this one
        // and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, so text set from code on an unfocused field does
        // not show it.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int iconHeight = getCompoundDrawables()[2].getBounds().height();
                // Hit zone example: width 300, paddingRight 25 and totalPaddingRight 65 put x
                // strictly between 235 and 275; height 100 with a 40 px icon gives iconTop 30 and
                // y strictly between 30 and 70.
                int iconTop = (getHeight() - iconHeight) / 2;
                boolean isIconTouch = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
                boolean isInnerVertical = y > iconTop && y < iconHeight + iconTop;
                if (isIconTouch && isInnerVertical) {
                    // Clearing fires onTextChanged, which hides the icon; super still runs
                    // afterwards so normal touch handling goes on.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows or hides the clear icon.
     * @param visible true to show the icon
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
