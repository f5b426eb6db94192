/*
 * First step of loading a summary. It receives the form response, and if none came back it closes
 * the page with the status code. Otherwise it asks for the form's blocks by form_id, and a chained
 * BlockListCallback finishes the display and invokes the refresh callback.
 */
package com.jalladex.view.formsummary;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.FormResponse;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;

class FormResponseCallback extends GetRequestCallBack<FormResponse>{
    final FormResponseSummaryPage page;
    final Runnable refreshCallback;

    FormResponseCallback(FormResponseSummaryPage page, Runnable refreshCallback){
        this.page = page;
        this.refreshCallback = refreshCallback;
    }

    @Override
    protected void requestResult(@Nullable FormResponse result, final int statusCode, String errorMessage) {
        if(result == null){
            page.closeSubPageWithHttpErrorCode(statusCode);
            return;
        }

        // The status code and response are carried forward to the block step, which shows the
        // response.
        page.controller.getApiController().getFormBlocks(result.form_id, new BlockListCallback(this, statusCode, result));
    }
}
