package com.lorlano.wheelview;

/**
 * Wheel clicked listener interface.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when a wheel item is clicked
     * @param wheel the wheel view
     * @param itemIndex the index of the item
     */
    void onClicked(WheelView wheel, int itemIndex);
}
