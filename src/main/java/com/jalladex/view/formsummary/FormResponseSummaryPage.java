/*
 * Shows one submitted form response as a scrolling list of rows. A refresh asks the API for the
 * response by summaryId, and the callbacks then fetch the form's blocks. showResponse rebuilds the
 * adapter on the UI thread: a header with the completion date and collection method, then a
 * section title and answer row for each block response whose block is known. createBlockParams
 * picks the row kind from the block's type code, and the title changes from the loading text to
 * the form name once data arrives.
 */
package com.jalladex.view.formsummary;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dub.app.csuglobal.R;
import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.studentlifemobileapi.resource.FormBlock;
import com.jalladex.studentlifemobileapi.resource.FormBlockResponse;
import com.jalladex.studentlifemobileapi.resource.FormResponse;
import com.jalladex.studentlifemobileapi.resource.subresource.FormBlockContent;
import com.jalladex.utils.DataUtils;
import com.jalladex.utils.RETimeFormatter;
import com.jalladex.view.PageController;
import com.jalladex.view.pages.SubPage;
import com.jalladex.view.uicomponents.UIBAdapter;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;
import com.jalladex.view.uicomponents.uiblock.UIBBaseRowItem;
import com.jalladex.view.uicomponents.uiblock.UIBFormBlockMultiResponse;
import com.jalladex.view.uicomponents.uiblock.UIBFormBlockNoQuestion;
import com.jalladex.view.uicomponents.uiblock.UIBHorizontalSeparator;
import com.jalladex.view.uicomponents.uiblock.UIBImageRowItem;
import com.jalladex.view.uicomponents.uiblock.UIBListEmptySection;
import com.jalladex.view.uicomponents.uiblock.UIBListSectionTitle;

import app.resources2.ColorUtils;
import app.core.resources.images.ImageDataSource;
import app.core.resources.text.TextStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormResponseSummaryPage extends SubPage {
    /**
     * Id of the form response to load; it is sent to getFormResponse and reported as the extra id
     * of the page-view event.
     */
    private final int summaryId;

    /**
     * Created in initComponents; showResponse and addBlockResponse write to it, so the views must
     * be set up before data is shown.
     */
    private UIBAdapter adapter;

    public FormResponseSummaryPage(@NonNull PageController controller, int summaryId) {
        super(controller);
        this.summaryId = summaryId;
    }

    @Override
    @NonNull
    public AnalyticsContext getAnalyticsCurrentContext() {
        return AnalyticsContext.FORM_RESPONSE_SUMMARY;
    }

    @Override
    @Nullable
    protected Integer getLogEventPageViewedExtraId() { return summaryId; }

    @Override
    protected int getLayoutID() {
        return R.layout.subpage_form_response_summary;
    }

    @Override
    protected int getTitleStringResId() {
        // Placeholder title, replaced with the form name by showResponse.
        return R.string.loading;
    }

    @Override
    protected void initComponents(View parentView) {

        RecyclerView listView = parentView.findViewById(R.id.subpage_form_response_summary_listview);
        // Lists the params classes of every row kind this page adds; UIBFormBlockNoQuestion is
        // used only for its text helper and is not listed.
        this.adapter = new UIBAdapter(
                controller.getMainActivity(),
                UIBBaseRowItem.Params.class,
                UIBFormBlockMultiResponse.Params.class,
                UIBImageRowItem.Params.class,
                UIBListEmptySection.Params.class,
                UIBListSectionTitle.Params.class,
                UIBHorizontalSeparator.Params.class
        );
        this.adapter.setAdapterListener(null);

        listView.setAdapter(adapter);
    }

    @Override
    protected void refreshUIImpl(@NonNull Runnable refreshCallBack) {
        // refreshCallBack runs only after the blocks also arrive; if either request returns no
        // result the page is closed and it is not run.
        controller.getApiController().getFormResponse(summaryId, new FormResponseCallback(this,refreshCallBack));
    }

    @UiThread
    void showResponse(@NonNull Map<Integer, FormBlock> blocksById, @NonNull FormResponse response){
        // the first block response is not displayed
        if(!response.form_block_response_list.isEmpty()){
            // This removes from the response object's own list, so showing the same response
            // object again would drop another entry.
            response.form_block_response_list.remove(0);
        }
        // Clearing first makes a refresh rebuild the list instead of appending to the earlier
        // rows.
        adapter.clear();
        adapter.addItem(new UIBListEmptySection.Params(controller.getMainActivity()));
        adapter.addItem(new UIBHorizontalSeparator.Params(controller.getMainActivity()));
        adapter.addItem(new UIBBaseRowItem.Params(controller.getMainActivity())
                .setTitleTextSizeSP(14f)
                .setTitleTextStyle(TextStyle.BOLD)
                .setDescriptionTextSizeSP(14f)
                .setTitle(R.string.date)
                .setDescription(RETimeFormatter.dateTimeToString(controller.getMainActivity(), RETimeFormatter.TimeValue.fromEpoch((long) response.response_completed_epoch)))
        );
        adapter.addItem(new UIBHorizontalSeparator.Params(controller.getMainActivity()));
        // Only codes 1 (app) and 2 (web) have a label; any other value leaves this null, and the
        // collection-method row and its separator are skipped.
        Integer collectionMethodResId = null;
        if(response.collection_method == 1){
            collectionMethodResId = R.string.form_collected_through_app_text;
        }
        else if(response.collection_method == 2){
            collectionMethodResId = R.string.form_collected_through_web_text;
        }
        if(collectionMethodResId != null){
            adapter.addItem(new UIBBaseRowItem.Params(controller.getMainActivity())
                    .setTitleTextSizeSP(14f)
                    .setTitleTextStyle(TextStyle.BOLD)
                    .setDescriptionTextSizeSP(14f)
                    .setTitle(R.string.form_collected_through_hint_text)
                    .setDescription(collectionMethodResId)
                    .setBackgroundColor(Color.WHITE)
            );
            adapter.addItem(new UIBHorizontalSeparator.Params(controller.getMainActivity()));
        }
        // A blank section and a separator split the header rows from the block answers.
        adapter.addItem(new UIBListEmptySection.Params(controller.getMainActivity()));
        adapter.addItem(new UIBHorizontalSeparator.Params(controller.getMainActivity()));
        // Rows follow the list's order; null entries and entries whose block id is not in
        // blocksById are skipped.
        for(FormBlockResponse formBlockResponse : response.form_block_response_list){
            addBlockResponse(blocksById, formBlockResponse);
        }
        setTitleComponentText(response.form_name);
        // The loading indicator is hidden only after every row has been added.
        setWaitViewVisible(false);
    }

    /**
     * A shown response adds a section title with the block's text, then the answer row and a
     * separator if createBlockParams returns a row; a block with no row still gets its title.
     */
    private void addBlockResponse(@NonNull Map<Integer, FormBlock> blocksById, @Nullable FormBlockResponse formBlockResponse){
        if(formBlockResponse == null){
            return;
        }

        final FormBlock formBlock = blocksById.get(formBlockResponse.form_block_id);
        if(formBlock == null){
            return;
        }

        adapter.addItem(new UIBListSectionTitle.Params(controller.getMainActivity())
                .setTitleText(formBlock.text)
                .setBackgroundColor(Color.WHITE)
        );

        final AbstractUIBParams blockParams = createBlockParams(formBlock, formBlockResponse);
        if(blockParams != null){
            adapter.addItem(blockParams);
            adapter.addItem(new UIBHorizontalSeparator.Params(controller.getMainActivity()));
        }
    }

    @Nullable
    private AbstractUIBParams createBlockParams(@NonNull FormBlock formBlock, @NonNull FormBlockResponse formBlockResponse){
        switch(formBlock.block_type){
            // block without an answer: shows the block's own contents
            case 0:
                return new UIBBaseRowItem.Params(controller.getMainActivity())
                        .setTitleTextSizeSP(14f)
                        .setTitleMaxLines(Integer.MAX_VALUE)
                        .setTitle( UIBFormBlockNoQuestion.formBlockContentsTextsToString(formBlock));

            // choice blocks: shows the texts of the selected contents
            case 1:
            case 2: {
                // For example, contents with ids 4 and 7 and texts "Yes" and "No" give "No" for
                // ids [7] and "Yes\nNo" for [4, 7]; order follows the block's content list, not
                // the id list.
                final String answerText = getBlockAnswerText(formBlock, formBlockResponse.response_form_block_content_ids);
                // No ids, or ids that match no content, show a gray "none" row instead of the
                // multi-response row.
                if (DataUtils.isNullOrEmpty(answerText)) {
                    return new UIBBaseRowItem.Params(controller.getMainActivity())
                            .setTitleTextSizeSP(14f)
                            .setTitleMaxLines(Integer.MAX_VALUE)
                            .setTitleTextColor(ColorUtils.getColor(controller.getMainActivity(), R.color.light_gray))
                            .setTitle(R.string.none);
                }
                else {
                    return new UIBFormBlockMultiResponse.Params(controller.getMainActivity())
                            .setFormBlockResponseAnswerText(answerText);
                }
            }

            // blocks whose answer is shown as plain text
            case 3:
            case 4:
            case 6:
                return new UIBBaseRowItem.Params(controller.getMainActivity())
                        .setTitleTextSizeSP(14f)
                        .setTitleMaxLines(Integer.MAX_VALUE)
                        .setTitle( formBlockResponse.response_data );

            // image block
            case 5:
                // With no image data the result is null, so neither an image row nor its separator
                // is added.
                if(DataUtils.isEmpty(formBlockResponse.response_data)){
                    return null;
                }
                return new UIBImageRowItem.Params(controller.getMainActivity())
                        .setHasImageOutline(false)
                        .setImage(new ImageDataSource(formBlockResponse.response_data))
                        .setTargetImageDimensionDip(100)
                        .setBackgroundColor(Color.WHITE);

            // date block: the answer is an epoch in seconds
            case 7:
                // A value that does not parse gives null, and the block shows only its title.
                final Long dateEpoch = DataUtils.parseLong(formBlockResponse.response_data);
                if(dateEpoch == null){
                    return null;
                }

                // The epoch is read in the DataUtils time zone to find the calendar day the answer
                // meant.
                GregorianCalendar gc = new GregorianCalendar();
                gc.clear();
                gc.setTimeZone(DataUtils.getTimeZone());
                // Seconds to milliseconds: 1700000000 becomes 1700000000000.
                gc.setTimeInMillis(dateEpoch * 1000);

                // Only the date fields are kept; the time of day from the epoch is dropped.
                int year = gc.get(Calendar.YEAR);
                int month = gc.get(Calendar.MONTH);
                int day = gc.get(Calendar.DAY_OF_MONTH);

                // The day is rebuilt in a fresh calendar in the default zone at 12:00, so a zone
                // offset of less than twelve hours during formatting cannot move it to another
                // day.
                gc = new GregorianCalendar();
                gc.clear();
                gc.set(Calendar.YEAR, year);
                gc.set(Calendar.MONTH, month);
                gc.set(Calendar.DAY_OF_MONTH, day);
                gc.set(Calendar.HOUR_OF_DAY, 12);

                String date = RETimeFormatter.calendarDayHeaderToString(controller.getMainActivity(), RETimeFormatter.TimeValue.fromCalendar(gc));
                return new UIBBaseRowItem.Params(controller.getMainActivity())
                        .setTitleTextSizeSP(14f)
                        .setTitleMaxLines(Integer.MAX_VALUE)
                        .setTitle( date);
        }
        // Reached for any block_type not handled above; the caller then adds only the section
        // title.
        return null;
    }

    @Nullable
    private String getBlockAnswerText(@NonNull FormBlock formBlock, @Nullable List<Integer> contentIds){
        // A null id list yields null, which the caller treats like an empty answer.
        if(contentIds == null){
            return null;
        }

        final List<String> answerStrings = new ArrayList<>();
        for(FormBlockContent blockContent : formBlock.form_block_content_list){
            if(contentIds.contains(blockContent.id)){
                answerStrings.add(blockContent.text);
            }
        }
        // Each selected content text goes on its own line.
        return DataUtils.join(answerStrings, "\n");
    }

    @NonNull
    static Map<Integer, FormBlock> indexBlocksById(@NonNull List<FormBlock> formBlocks){
        final Map<Integer, FormBlock> blocksMap = new HashMap<>();
        for(FormBlock formBlock : formBlocks){
            blocksMap.put(formBlock.id, formBlock);
        }
        return blocksMap;
    }

    @Override
    public void viewAdded() {
        super.viewAdded();
        // Each time the view is added, the request chain starts again and the list is rebuilt.
        refreshUI();
    }
}
