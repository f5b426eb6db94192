/*
 * Tests the social group page against groups and threads stored in the app's request service.
 * Helpers store data, sign in and open the page, then read each adapter row as "message (likes)".
 * The tests cover showing a group's threads newest first, like, post, delete, pull-to-refresh and
 * header controls, when posting and the wall are shown, which session and group changes reload the
 * list, and which model events update it.
 */
package com.jalladex.view.socialgroup.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dub.app.csuglobal.R;
import com.jalladex.controller.service.event.ServiceEvent;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.view.MainActivity;
import com.jalladex.view.TestApp;
import com.jalladex.view.page.community.socialgroup.SocialGroupModel;
import com.jalladex.view.page.community.socialgroup.details.SocialGroupPage;
import com.jalladex.view.pages.SubPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.controller.AppController;

@RunWith(RobolectricTestRunner.class)
public class SocialGroupPageTest {

    private final AppController app = TestApp.start();
    private final MainActivity activity = app.getMainActivity();
    private final SLMAPIWebServiceCaller server = app.getRequestService();
    /**
     * The shared social group model, used to send refreshes and listener events straight to the
     * open page.
     */
    private final SocialGroupModel model = app.getModelManager().getSocialGroupModel();

    /**
     * memberType is the user's level in the group and minPosting the level needed to post;
     * wallDisabled hides the wall.
     */
    private void group(int id, int memberType, int minPosting, boolean wallDisabled) {
        SocialGroup group = new SocialGroup();
        group.id = id;
        group.name = "Chess";
        group.member_type = memberType;
        group.min_posting_member_type = minPosting;
        group.wall_disabled = wallDisabled;
        server.putServerResource(group);
    }

    /**
     * Threads default to 3 likes, which is why most expected rows read "(3 likes)".
     */
    private SocialGroupThread thread(int id, int groupId, String message) {
        return thread(id, groupId, message, 3);
    }

    private SocialGroupThread thread(int id, int groupId, String message, int likes) {
        SocialGroupThread thread = new SocialGroupThread();
        thread.id = id;
        thread.group_id = groupId;
        thread.message = message;
        thread.likes = likes;
        server.putServerResource(thread);
        return thread;
    }

    /**
     * Stores a session for user 1; the tests call this to move from signed out to signed in.
     */
    private void signIn() {
        User user = new User();
        user.id = 1;
        app.getSessionManager().setSession(2, user);
    }

    private SubPage open(int groupId) {
        SubPage page = new SocialGroupPage(app, groupId);
        app.openSubPage(page);
        TestApp.settle(app);
        return page;
    }

    private ListView list() {
        return activity.findViewById(R.id.resource_list);
    }

    /**
     * Asks the adapter for a new row view with no recycled view, so each read reflects current
     * data.
     */
    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    /** Each row as "message (likes)". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            View row = row(i);
            rows.add(((TextView) row.findViewById(R.id.thread_message)).getText() + " (" + ((TextView) row.findViewById(R.id.thread_likes)).getText() + ")");
        }
        return rows;
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pageShowsGroupThreadsAndRunsTheirControls() {
        // The member type 2 is at or above the posting minimum 1 and the wall is enabled, so both
        // controls are expected.
        group(1, 2, 1, false);
        thread(10, 1, "Hi");
        thread(11, 1, "Yo");
        thread(12, 2, "Elsewhere");
        signIn();
        SubPage page = open(1);

        assertEquals("Chess", activity.getTitleView().getText().toString());
        assertEquals(View.GONE, activity.getWaitView().getVisibility());
        // Threads show newest id first, and thread 12 belongs to group 2, so it is left out.
        assertEquals(List.of("Yo (3 likes)", "Hi (3 likes)"), rows());
        assertTrue(shown(R.id.resource_list_post_control) && shown(R.id.resource_list_wall));

        // Liking "Hi" at row 1 raises it from 3 to 4 and its button then reads "Unlike".
        row(1).findViewById(R.id.thread_like).performClick();
        TestApp.settle(app);
        assertEquals("Hi (4 likes)", rows().get(1));
        assertEquals("Unlike", ((TextView) row(1).findViewById(R.id.thread_like)).getText().toString());

        ((EditText) activity.findViewById(R.id.resource_list_post_text)).setText("New");
        activity.findViewById(R.id.resource_list_post_button).performClick();
        TestApp.settle(app);
        // The new post goes to the top with 0 likes.
        assertEquals("New (0 likes)", rows().get(0));

        row(0).findViewById(R.id.thread_delete).performClick();
        TestApp.settle(app);
        // Deleting row 0 removes the new post and leaves the earlier rows as they were.
        assertEquals(List.of("Yo (3 likes)", "Hi (4 likes)"), rows());

        // Thread 13 exists only on the server until the list reloads.
        thread(13, 1, "Pulled");
        long t = SystemClock.uptimeMillis();
        View wall = activity.findViewById(R.id.resource_list_wall);
        // A downward drag of 390 pixels on the wall, from y 10 to y 400, is expected to reload the
        // list so the new thread appears on top.
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        TestApp.settle(app);
        assertEquals("Pulled (3 likes)", rows().get(0));

        // Clicking the header is expected to open a different SocialGroupPage instance in place of
        // this one.
        activity.findViewById(R.id.resource_list_header).performClick();
        TestApp.settle(app);
        assertNotSame(page, app.getCurrentSubPage());
        assertTrue(app.getCurrentSubPage() instanceof SocialGroupPage);
    }

    @Test
    public void postingAndWallFollowUserGroupAndSettings() {
        // Group 1 has member type 1 below posting minimum 2 with the wall on; group 2 has member
        // type 2 over minimum 1 with the wall off.
        group(1, 1, 2, false);
        group(2, 2, 1, true);
        open(1);
        // Signed out, neither control shows even though group 1's wall is enabled.
        assertTrue(!shown(R.id.resource_list_post_control) && !shown(R.id.resource_list_wall));

        signIn();
        TestApp.settle(app);
        // Signed in, the wall appears but posting stays hidden because member type 1 is below 2.
        assertTrue(!shown(R.id.resource_list_post_control) && shown(R.id.resource_list_wall));

        open(2);
        assertTrue(shown(R.id.resource_list_post_control) && !shown(R.id.resource_list_wall));

        // Group 99 is not stored, so both controls stay hidden and the list stays empty.
        open(99);
        assertTrue(!shown(R.id.resource_list_post_control) && !shown(R.id.resource_list_wall));
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void reloadsOnSignInAndMembershipFlipOnly() {
        group(1, 2, 1, false);
        thread(10, 1, "Hi");
        open(1);
        // Thread 11 is stored after the page has loaded, so it shows only once something reloads
        // the list.
        thread(11, 1, "Later");

        // A new session with no user plus a group refresh is expected not to reload: "Later" stays
        // missing.
        app.getSessionManager().setSession(1, null);
        model.refreshGroups(null);
        TestApp.settle(app);
        assertEquals(List.of("Hi (3 likes)"), rows());

        // Signing in is expected to reload, bringing in "Later".
        signIn();
        TestApp.settle(app);
        assertEquals(List.of("Later (3 likes)", "Hi (3 likes)"), rows());

        thread(12, 1, "Latest");
        // The member type changes from 2 to 0; refreshing the groups is then expected to reload,
        // bringing in "Latest".
        group(1, 0, 1, false);
        model.refreshGroups(null);
        TestApp.settle(app);
        assertEquals("Latest (3 likes)", rows().get(0));
    }

    @Test
    public void modelEventsOfThisGroupReachTheList() {
        group(1, 2, 1, false);
        thread(10, 1, "Hi");
        open(1);

        // Same id as the shown thread but in group 2, so the update must be ignored.
        SocialGroupThread other = new SocialGroupThread();
        other.id = 10;
        other.group_id = 2;
        other.message = "Other group";
        model.notifyModelListeners(listener -> listener.onThreadUpdated(other));
        TestApp.settle(app);
        assertEquals(List.of("Hi (3 likes)"), rows());

        SocialGroupThread edited = thread(10, 1, "Edited");
        model.notifyModelListeners(listener -> listener.onThreadUpdated(edited));
        TestApp.settle(app);
        assertEquals(List.of("Edited (3 likes)"), rows());

        // The stored likes change to 9, but only the reloads checked below may show it.
        thread(10, 1, "Edited", 9);
        // An unknown removed id and events built from 5 with group 1 and 6 with id 10 are all
        // expected to leave the list unchanged.
        model.notifyModelListeners(listener -> listener.onItemRemoved(77));
        model.notifyModelListeners(listener -> listener.onServiceEvent(new ServiceEvent(5, 1)));
        model.notifyModelListeners(listener -> listener.onServiceEvent(new ServiceEvent(6, 10)));
        TestApp.settle(app);
        assertEquals(List.of("Edited (3 likes)"), rows());
        // Only the event built from 6 and this group's id 1 is expected to reload, showing 9
        // likes.
        model.notifyModelListeners(listener -> listener.onServiceEvent(new ServiceEvent(6, 1)));
        TestApp.settle(app);
        assertEquals(List.of("Edited (9 likes)"), rows());

        thread(10, 1, "Edited", 1);
        // A likes change for thread 10 reloads its count; with 1 the text is the singular "1
        // like".
        model.notifyModelListeners(listener -> listener.onLikesChanged(10));
        TestApp.settle(app);
        assertEquals(List.of("Edited (1 like)"), rows());
    }
}
