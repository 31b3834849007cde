// Stand-in for the cptr pull-to-refresh library's OnLoadMoreListener: told when the list asks for its next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
