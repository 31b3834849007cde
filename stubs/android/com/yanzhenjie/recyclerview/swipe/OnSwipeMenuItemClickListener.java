// Stand-in for the swipe-menu RecyclerView library's OnSwipeMenuItemClickListener: told which row's menu item was clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    /**
     * @param menuPosition index of the item in its menu
     * @param direction    1 for an item of the left menu, -1 for one of the right menu
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
