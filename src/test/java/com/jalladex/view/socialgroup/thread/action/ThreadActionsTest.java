/*
 * Tests the like and delete actions for campus wall, social group and channel threads, posts and
 * comments against resources stored in the app's request service. Like actions are checked for an
 * immediate change to the count and the user's like that stays when the server accepts and is
 * rolled back when it refuses. Delete actions are checked against a stand-alone adapter, whose
 * rows must stay until the server has answered and then go only for deletes the server accepts.
 */
package com.jalladex.view.socialgroup.thread.action;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;
import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.ChannelComment;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.LikedResource;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.view.TestApp;
import com.jalladex.view.page.community.socialgroup.adapter.ResourceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.controller.AppController;

@RunWith(RobolectricTestRunner.class)
public class ThreadActionsTest {

    private final AppController app = TestApp.start();
    private final SLMAPIWebServiceCaller server = app.getRequestService();

    /**
     * Sets the like fields and returns the same object so it can be built inline.
     */
    private static <T extends LikedResource> T liked(T resource, int id, int likes, int userLike) {
        resource.id = id;
        resource.likes = likes;
        resource.user_like = userLike;
        return resource;
    }

    /**
     * The instance initializer fills the adapter's items directly; views are blank and reload and
     * post do nothing, so only the item count changes.
     */
    private static ResourceAdapter<AbstractResource> adapterOf(List<? extends AbstractResource> resources) {
        return new ResourceAdapter<AbstractResource>() {
            { items.addAll(resources); }

            @Override public View getView(int position, View convertView, ViewGroup parent) { return new View(parent.getContext()); }
            @Override public void reload(Runnable done) {}
            @Override public void post(String message) {}
        };
    }

    /**
     * One action per resource kind, each with its own id from 1 to 6.
     */
    private List<ResourceLikeAction<?>> likeActions(int likes, int userLike) {
        return List.of(
                new CampusWallThreadLikeAction(app, liked(new CampusWallThread(), 1, likes, userLike)),
                new CampusWallCommentLikeAction(app, liked(new CampusWallComment(), 2, likes, userLike)),
                new SocialGroupThreadLikeAction(app, liked(new SocialGroupThread(), 3, likes, userLike)),
                new SocialGroupCommentLikeAction(app, liked(new SocialGroupComment(), 4, likes, userLike)),
                new ChannelPostLikeAction(app, liked(new ChannelPost(), 5, likes, userLike)),
                new ChannelCommentLikeAction(app, liked(new ChannelComment(), 6, likes, userLike)));
    }

    private void assertLikes(List<ResourceLikeAction<?>> actions, int likes, int userLike) {
        for (ResourceLikeAction<?> action : actions) {
            // The class name labels a failure with the action that failed.
            assertEquals(action.getClass().getSimpleName(), likes, action.getLikeCount());
            assertEquals(action.getClass().getSimpleName(), userLike, action.getUserLike());
        }
    }

    @Test
    public void likeAndUnlikeFlipAtOnceAndStayWhenTheServerAgrees() {
        List<ResourceLikeAction<?>> actions = likeActions(5, 0);
        // Storing each resource on the server first lets its like requests succeed.
        for (ResourceLikeAction<?> action : actions) server.putServerResource(action.resource);
        ResourceAdapter<AbstractResource> adapter = adapterOf(List.of());

        for (ResourceLikeAction<?> action : actions) action.like(adapter);
        // The change is immediate, before settling: 5 likes with no user like become 6 and 1.
        assertLikes(actions, 6, 1);
        TestApp.settle(app);
        assertLikes(actions, 6, 1);

        // Liking again while the user like is 1 acts as an unlike, taking 6 back to 5.
        for (ResourceLikeAction<?> action : actions) action.like(adapter);
        TestApp.settle(app);
        assertLikes(actions, 5, 0);
    }

    @Test
    public void likeRollsBackWhenTheServerSaysNo() {
        // These resources are never stored on the server, so every request is refused; starting
        // from a user like of 1, like acts as an unlike.
        List<ResourceLikeAction<?>> actions = likeActions(2, 1);
        ResourceAdapter<AbstractResource> adapter = adapterOf(List.of());

        for (ResourceLikeAction<?> action : actions) action.like(adapter);
        // The immediate change takes 2 and 1 down to 1 and 0, and settling rolls it back to 2 and
        // 1.
        assertLikes(actions, 1, 0);
        TestApp.settle(app);
        assertLikes(actions, 2, 1);
    }

    @Test
    public void deletesDropTheRowOnlyWhenTheServerDeletes() {
        CampusWallThread wallThread = liked(new CampusWallThread(), 1, 0, 0);
        CampusWallComment wallComment = liked(new CampusWallComment(), 2, 0, 0);
        SocialGroupThread groupThread = liked(new SocialGroupThread(), 3, 0, 0);
        SocialGroupComment groupComment = liked(new SocialGroupComment(), 4, 0, 0);
        ChannelPost post = liked(new ChannelPost(), 5, 0, 0);
        ChannelComment channelComment = liked(new ChannelComment(), 6, 0, 0);
        // Each comment is linked to its parent's id so the correct parent can be passed to its
        // delete action below.
        wallComment.thread_id = 1;
        groupComment.group_thread_id = 3;
        channelComment.post_id = 5;
        List<AbstractResource> all = List.of(wallThread, wallComment, groupThread, groupComment, post, channelComment);
        for (AbstractResource resource : all) server.putServerResource(resource);
        ResourceAdapter<AbstractResource> adapter = adapterOf(all);

        // The third argument is a parent id; 9 matches no stored parent, and post 77 is not
        // stored, so after settling all six rows remain.
        new CampusWallCommentDeleteAction(app, wallComment, 9).delete(adapter);
        new SocialGroupCommentDeleteAction(app, groupComment, 9).delete(adapter);
        new ChannelCommentDeleteAction(app, channelComment, 9).delete(adapter);
        new ChannelPostDeleteAction(app, liked(new ChannelPost(), 77, 0, 0)).delete(adapter);
        TestApp.settle(app);
        assertEquals(6, adapter.getCount());

        // Now every delete names a stored resource and its real parent.
        new CampusWallThreadDeleteAction(app, wallThread).delete(adapter);
        new CampusWallCommentDeleteAction(app, wallComment, 1).delete(adapter);
        new SocialGroupThreadDeleteAction(app, groupThread).delete(adapter);
        new SocialGroupCommentDeleteAction(app, groupComment, 3).delete(adapter);
        new ChannelPostDeleteAction(app, post).delete(adapter);
        new ChannelCommentDeleteAction(app, channelComment, 5).delete(adapter);
        // Nothing is removed before the server answers.
        assertEquals(6, adapter.getCount());
        TestApp.settle(app);
        // After settling, every accepted delete has dropped its row, leaving the adapter empty.
        assertEquals(0, adapter.getCount());
    }
}
