// Stand-in for the swipe-menu RecyclerView library's Closeable: the row whose menu was clicked, as handed to the listener.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
}
