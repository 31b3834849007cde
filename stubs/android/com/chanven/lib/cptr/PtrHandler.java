// Stand-in for the cptr pull-to-refresh library's PtrHandler: what a PtrFrameLayout asks before and on a refresh.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    /** Whether a pull on the frame may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** A refresh has started; the handler loads and then calls frame.refreshComplete(). */
    void onRefreshBegin(PtrFrameLayout frame);
}
