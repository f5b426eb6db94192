/*
 * Tests the form response summary page against responses and form blocks stored in the app's
 * request service. Helpers store the data, open the page and settle the app, then read every
 * adapter row back as plain text so assertions compare strings. The tests cover how each block
 * type is rendered under its question, when the collection row appears, and how failed loads close
 * the page with a toast.
 */
package com.jalladex.view.formsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dub.app.csuglobal.R;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;
import com.jalladex.studentlifemobileapi.resource.FormBlock;
import com.jalladex.studentlifemobileapi.resource.FormBlockResponse;
import com.jalladex.studentlifemobileapi.resource.FormResponse;
import com.jalladex.studentlifemobileapi.resource.subresource.FormBlockContent;
import com.jalladex.view.MainActivity;
import com.jalladex.view.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.controller.AppController;

@RunWith(RobolectricTestRunner.class)
public class FormResponseSummaryPageTest {

    /**
     * Each test instance starts its own app, so resources stored in one test are not seen by
     * another.
     */
    private final AppController app = TestApp.start();
    private final MainActivity activity = app.getMainActivity();
    /**
     * The request service doubles as the server here: putServerResource stores what later requests
     * return.
     */
    private final SLMAPIWebServiceCaller server = app.getRequestService();

    /**
     * All blocks belong to form 2; content ids are numbered from 1 in argument order, so contents
     * A, B, C get ids 1, 2, 3.
     */
    private void block(int id, int type, String question, String... contents) {
        FormBlock block = new FormBlock();
        block.id = id;
        block.form_id = 2;
        block.block_type = type;
        block.text = question;
        for (int i = 0; i < contents.length; i++) {
            FormBlockContent content = new FormBlockContent();
            content.id = i + 1;
            content.text = contents[i];
            block.form_block_content_list.add(content);
        }
        server.putServerResource(block);
    }

    private static FormBlockResponse answer(int blockId, String data, Integer... contentIds) {
        FormBlockResponse response = new FormBlockResponse();
        response.form_block_id = blockId;
        response.response_data = data;
        // With no content ids the list is null rather than empty.
        response.response_form_block_content_ids = contentIds.length == 0 ? null : List.of(contentIds);
        return response;
    }

    private void response(int id, int formId, int collectionMethod, FormBlockResponse... answers) {
        FormResponse response = new FormResponse();
        response.id = id;
        response.form_id = formId;
        response.form_name = "Survey";
        // A fixed completion time keeps the date row predictable.
        response.response_completed_epoch = 1700000000;
        response.collection_method = collectionMethod;
        response.form_block_response_list.addAll(List.of(answers));
        server.putServerResource(response);
    }

    private FormResponseSummaryPage open(int responseId) {
        FormResponseSummaryPage page = new FormResponseSummaryPage(app, responseId);
        app.openSubPage(page);
        // Settling before returning lets the page finish loading before any assertion reads it.
        TestApp.settle(app);
        return page;
    }

    /** The rows shown, each as its texts joined by " | ", "[image]" for an image; gaps and lines left out. */
    private List<String> rows() {
        // Rows are built by binding each position into a fresh holder rather than reading laid-out
        // children, so rows beyond the visible area are counted too.
        RecyclerView list = activity.findViewById(R.id.subpage_form_response_summary_listview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            String text = texts(holder.itemView);
            // Rows with no visible text, such as gaps and separator lines, are skipped.
            if (!text.isEmpty()) rows.add(text);
        }
        return rows;
    }

    /**
     * Walks the view tree depth first; hidden TextViews add nothing, an ImageView always adds
     * "[image]", and a group joins its non-empty parts with " | ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        if (view instanceof ImageView) return "[image]";
        if (!(view instanceof ViewGroup)) return "";
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String part = texts(((ViewGroup) view).getChildAt(i));
            if (!part.isEmpty()) parts.add(part);
        }
        return String.join(" | ", parts);
    }

    @Test
    public void showsEveryBlockTypeUnderItsQuestion() {
        // The type-1 block's contents A, B, C get ids 1, 2, 3, so the answer ids 3 and 1 below are
        // expected as "A\nC", in content order rather than answer order.
        block(10, 0, "Intro", "Welcome", "Thanks");
        block(11, 1, "Pick", "A", "B", "C");
        block(12, 2, "Pick more", "D");
        block(13, 3, "Name");
        block(14, 4, "Notes");
        block(15, 6, "Email");
        block(16, 5, "Photo");
        block(17, 5, "No photo");
        block(18, 7, "Day");
        block(19, 7, "Bad day");
        block(20, 9, "Other");
        // The answer ids for block 12 name content 7, but D has id 1, so "None" is expected; block
        // 13 has two answers and only the later "Ann" is expected.
        response(1, 2, 1, answer(13, "dropped"), answer(10, null), answer(11, null, 3, 1), answer(12, null, 7),
                answer(13, "Ann"), answer(14, "Fine"), answer(15, "a@b.c"), answer(16, "file:///none.png"),
                answer(17, ""), answer(18, "1700000000"), answer(19, "soon"), answer(20, "x"), answer(99, "unknown block"));

        // Answers to block 17 with empty data, to block 19 with "soon", to type-9 block 20 and to
        // the unknown block 99 are expected to show at most their question, with no answer row.
        open(1);

        List<String> rows = rows();
        // Only the start of the date row and its year are checked, leaving the rest of its format
        // free.
        assertTrue(rows.get(0), rows.get(0).startsWith("Date | November 1") && rows.get(0).contains("2023"));
        // Row 0 is the date, so the comparison starts at row 1; the type-7 answer "1700000000" is
        // expected as a full weekday date, while the type-0 block lists its contents even though
        // its answer has no data.
        assertEquals(List.of("Collected through | The app", "Intro", "Welcome\nThanks", "Pick", "A\nC", "Pick more", "None",
                "Name", "Ann", "Notes", "Fine", "Email", "a@b.c", "Photo", "[image]", "No photo",
                "Day", "Tuesday, November 14, 2023", "Bad day", "Other"), rows.subList(1, rows.size()));
        // The page title comes from the response's form name.
        assertEquals("Survey", activity.getTitleView().getText().toString());
        assertEquals(View.GONE, activity.getWaitView().getVisibility());
    }

    @Test
    public void collectionRowOnlyForAppOrWeb() {
        block(10, 3, "Name");
        // Collection method 2 is expected as "The web"; response 2 uses method 0.
        response(1, 2, 2, answer(10, "x"));
        response(2, 2, 0, answer(10, "x"));
        open(1);
        assertEquals("Collected through | The web", rows().get(1));
        RecyclerView list = activity.findViewById(R.id.subpage_form_response_summary_listview);
        // After layout the list must have a width and more than two laid-out rows, so the width
        // check below is not empty.
        assertTrue(list.getWidth() > 0 && list.getChildCount() > 2);
        for (int i = 0; i < list.getChildCount(); i++) assertEquals(list.getWidth(), list.getChildAt(i).getWidth()); // rows span the list
        open(2);
        // With method 0 only the date row is left.
        assertEquals(1, rows().size());
    }

    @Test
    public void failedRequestsCloseThePageWithTheirCode() {
        // Response 1 points at form 3, which has no stored blocks here; the test expects that to
        // fail like a missing response.
        response(1, 3, 1);
        // No response with this id is stored, so the load is expected to fail with HTTP 404.
        open(404404);
        // A failed load leaves no current sub-page.
        assertNull(app.getCurrentSubPage());
        assertEquals("The request failed (HTTP 404).", ShadowToast.getTextOfLatestToast());

        open(1);
        assertNull(app.getCurrentSubPage());
        assertEquals("The request failed (HTTP 404).", ShadowToast.getTextOfLatestToast());
        // The closed pages leave nothing behind in the page container.
        assertEquals(0, activity.getPageContainer().getChildCount());
    }
}
