/*
 * Handles the second request of the summary load. With no block list it closes the page with this
 * request's error code. Otherwise it indexes the blocks by id, posts the rendering to the UI
 * thread and then runs the refresh callback. The form response comes from the first step and is
 * passed on so the runnable can display it.
 */
package com.jalladex.view.formsummary;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.FormBlock;
import com.jalladex.studentlifemobileapi.resource.FormResponse;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;

import java.util.Map;

class BlockListCallback extends GetRequestCallBack<ResourcesListResource<FormBlock>> {
    final FormResponseCallback formResponseCallback;
    final int statusCode;
    final FormResponse response;

    BlockListCallback(FormResponseCallback formResponseCallback, int statusCode, FormResponse response){
        this.formResponseCallback = formResponseCallback;
        this.statusCode = statusCode;
        this.response = response;
    }

    @Override
    protected void requestResult(@Nullable ResourcesListResource<FormBlock> result, int errorCode, String errorMessage) {
        if(result == null){
            // Closes with this request's errorCode.
            formResponseCallback.page.closeSubPageWithHttpErrorCode(errorCode);
            return;
        }

        final Map<Integer, FormBlock> blocksById = FormResponseSummaryPage.indexBlocksById(result.resourcesList);
        formResponseCallback.page.controller.getMainActivity().runOnUiThread(new BlockListRunnable(this, blocksById));
        // Runs right after posting, so it is not ordered after the UI-thread work that fills the
        // list.
        formResponseCallback.refreshCallback.run();
    }
}
