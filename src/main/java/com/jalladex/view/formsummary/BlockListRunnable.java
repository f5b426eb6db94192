/*
 * Moves the indexed blocks and the response stored on the callback onto the UI thread, where run
 * passes both to the page's showResponse to rebuild the list.
 */
package com.jalladex.view.formsummary;

import com.jalladex.studentlifemobileapi.resource.FormBlock;

import java.util.Map;

class BlockListRunnable implements Runnable {

    final BlockListCallback callback;
    final Map<Integer, FormBlock> blockMap;

    BlockListRunnable(BlockListCallback callback, Map<Integer, FormBlock> blockMap){
        this.callback = callback;
        this.blockMap = blockMap;
    }

    @Override
    public void run() {
        callback.formResponseCallback.page.showResponse(blockMap, callback.response);
    }
}
