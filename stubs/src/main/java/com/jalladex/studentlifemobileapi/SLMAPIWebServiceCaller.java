/*
 * Stand-in for the web API client library and the server behind it, which can't be had here. It
 * is one in-process server: it holds the server's data in memory by type and id and answers every
 * call on its own thread through the request callbacks.
 */
package com.jalladex.studentlifemobileapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.ChannelComment;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.FormBlock;
import com.jalladex.studentlifemobileapi.resource.FormResponse;
import com.jalladex.studentlifemobileapi.resource.LikedResource;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;
import com.jalladex.studentlifemobileapi.resource.factory.ResourceFactory;
import com.jalladex.studentlifemobileapi.resource.request.callback.AbstractRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.subresource.RecurringTimeInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.SchoolCourseTime;
import com.jalladex.utils.ResultCallback;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class SLMAPIWebServiceCaller {

    /** One request's answer: the resource (null on failure), the HTTP code and an error message. */
    public static final class SLMAPIRequestResult<T> {

        @Nullable public final T resource;
        public final int httpResponseCode;
        @Nullable public final String errorMessage;

        public SLMAPIRequestResult(@Nullable T resource, int httpResponseCode, @Nullable String errorMessage) {
            this.resource = resource;
            this.httpResponseCode = httpResponseCode;
            this.errorMessage = errorMessage;
        }

        public boolean isSuccess() {
            return httpResponseCode >= 200 && httpResponseCode < 300;
        }

        @Nullable
        public static <T> T getResource(@Nullable SLMAPIRequestResult<T> result) {
            return result == null ? null : result.resource;
        }

        @Nullable
        public static Integer getHttpResponseCode(@Nullable SLMAPIRequestResult<?> result) {
            return result == null ? null : result.httpResponseCode;
        }
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "SLMAPI");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Class<?>, TreeMap<Integer, AbstractResource>> data = new HashMap<>();
    private int nextId = 1;

    /** Puts a resource in as data the server already holds (its id is kept). */
    public synchronized void putServerResource(@NonNull AbstractResource resource) {
        table(resource.getClass()).put(resource.id, copy(resource));
        nextId = Math.max(nextId, resource.id + 1);
        if (resource instanceof SchoolCourse) for (SchoolCourseTime time : ((SchoolCourse) resource).times) nextId = Math.max(nextId, time.id + 1);
    }

    // The server's data; callers hold the lock.

    private TreeMap<Integer, AbstractResource> table(Class<?> type) {
        TreeMap<Integer, AbstractResource> table = data.get(type);
        if (table == null) data.put(type, table = new TreeMap<>());
        return table;
    }

    @Nullable
    private <T extends AbstractResource> T find(Class<T> type, int id) {
        return type.cast(table(type).get(id));
    }

    private <T extends AbstractResource> List<T> all(Class<T> type, Predicate<T> filter) {
        final List<T> list = new ArrayList<>();
        for (AbstractResource resource : table(type).values()) {
            if (filter.test(type.cast(resource))) list.add(type.cast(copy(resource)));
        }
        return list;
    }

    private <T extends AbstractResource> T add(T resource) {
        resource.id = nextId++;
        table(resource.getClass()).put(resource.id, resource);
        return resource;
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(T resource) {
        try {
            return (T) ResourceFactory.createResourceFromJSON(resource.getClass(), ResourceFactory.createJSONFromResource(resource));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> SLMAPIRequestResult<T> ok(int code, T resource) {
        return new SLMAPIRequestResult<>(copy(resource), code, null);
    }

    private static <T> SLMAPIRequestResult<T> failure(int code) {
        return new SLMAPIRequestResult<>(null, code, code == 404 ? "Not Found" : "Forbidden");
    }

    private static <T> ResourcesListResource<T> list(List<T> resources) {
        final ResourcesListResource<T> list = new ResourcesListResource<>();
        list.resourcesList = resources;
        return list;
    }

    /** Works out the answer under the lock on the server's thread, then hands it to the callback. */
    private <T> void answer(AbstractRequestCallBack<T> callback, Supplier<SLMAPIRequestResult<T>> work) {
        worker.execute(() -> {
            final SLMAPIRequestResult<T> result;
            synchronized (this) {
                result = work.get();
            }
            callback.deliver(result);
        });
    }

    // Likes: a like adds one to the count, an unlike takes one away; liking twice changes nothing.

    private void like(Class<? extends LikedResource> type, int id, boolean like, ResultCallback<Boolean> callback) {
        worker.execute(() -> {
            final boolean found;
            synchronized (this) {
                LikedResource resource = find(type, id);
                if (resource == null && type == ChannelPost.class) resource = find(ChannelComment.class, id);
                found = resource != null;
                if (found && (resource.user_like > 0) != like) {
                    resource.user_like = like ? 1 : 0;
                    resource.likes += like ? 1 : -1;
                }
            }
            callback.result(found);
        });
    }

    public void likeCampusWallThread(int id, @Nullable Boolean like, @NonNull ResultCallback<Boolean> callback) {
        like(CampusWallThread.class, id, Boolean.TRUE.equals(like), callback);
    }

    public void likeCampusWallComment(int id, @Nullable Boolean like, @NonNull ResultCallback<Boolean> callback) {
        like(CampusWallComment.class, id, Boolean.TRUE.equals(like), callback);
    }

    public void likeSocialGroupThread(int id, @Nullable Boolean like, @NonNull ResultCallback<Boolean> callback) {
        like(SocialGroupThread.class, id, Boolean.TRUE.equals(like), callback);
    }

    public void likeSocialGroupComment(int id, @Nullable Boolean like, @NonNull ResultCallback<Boolean> callback) {
        like(SocialGroupComment.class, id, Boolean.TRUE.equals(like), callback);
    }

    /** A channel item is a post or a comment. */
    public void likeChannelItem(int id, boolean like, @NonNull ResultCallback<Boolean> callback) {
        like(ChannelPost.class, id, like, callback);
    }

    // Deletes: an id the server doesn't hold, or a comment of another thread, fails with 404.

    private <T extends AbstractResource> void delete(Class<T> type, int id, Predicate<T> belongs, AbstractRequestCallBack<?> callback) {
        answer(callback, () -> {
            final T resource = find(type, id);
            if (resource == null || !belongs.test(resource)) return failure(404);
            table(type).remove(id);
            return new SLMAPIRequestResult<>(null, 200, null);
        });
    }

    public void deleteCampusWallThread(int id, @NonNull DeleteRequestCallBack<CampusWallThread> callback) {
        delete(CampusWallThread.class, id, thread -> true, callback);
    }

    public void deleteCampusWallComment(int threadId, int id, @NonNull DeleteRequestCallBack<CampusWallComment> callback) {
        delete(CampusWallComment.class, id, comment -> comment.thread_id == threadId, callback);
    }

    public void deleteSocialGroupThread(int id, @NonNull DeleteRequestCallBack<SocialGroupThread> callback) {
        delete(SocialGroupThread.class, id, thread -> true, callback);
    }

    public void deleteSocialGroupComment(int threadId, int id, @NonNull DeleteRequestCallBack<SocialGroupComment> callback) {
        delete(SocialGroupComment.class, id, comment -> comment.group_thread_id == threadId, callback);
    }

    public void deleteChannelPost(int id, @NonNull DeleteRequestCallBack<ChannelPost> callback) {
        delete(ChannelPost.class, id, post -> true, callback);
    }

    public void deleteChannelComment(int postId, int id, @NonNull DeleteRequestCallBack<ChannelComment> callback) {
        delete(ChannelComment.class, id, comment -> comment.post_id == postId, callback);
    }

    // Calendars and events. Fields given as null (and an empty colour) stay as they are on a put.

    public void postUserCalendar(int type, @Nullable String name, @Nullable String color, @Nullable String description, @Nullable Integer visibility,
            @NonNull PostRequestCallBack<UserCalendar> callback) {
        answer(callback, () -> {
            final UserCalendar calendar = new UserCalendar();
            calendar.type = type;
            calendar.subscribed = true;
            return ok(201, editCalendar(add(calendar), name, color, description, visibility));
        });
    }

    private static UserCalendar editCalendar(UserCalendar calendar, String name, String color, String description, Integer visibility) {
        if (name != null) calendar.name = name;
        if (color != null && !color.isEmpty()) calendar.color = color;
        if (description != null) calendar.description = description;
        if (visibility != null) calendar.visibility = visibility;
        return calendar;
    }

    public void putUserCalendar(int id, @Nullable String name, @Nullable String color, @Nullable String description, @Nullable Integer visibility,
            @NonNull PutRequestCallBack<UserCalendar> callback) {
        answer(callback, () -> {
            final UserCalendar calendar = find(UserCalendar.class, id);
            return calendar == null ? failure(404) : ok(200, editCalendar(calendar, name, color, description, visibility));
        });
    }

    private void subscribe(int id, boolean subscribed, PutRequestCallBack<UserCalendar> callback) {
        answer(callback, () -> {
            final UserCalendar calendar = find(UserCalendar.class, id);
            if (calendar == null) return failure(404);
            calendar.subscribed = subscribed;
            return ok(200, calendar);
        });
    }

    public void putCalendarSubscribe(int id, @NonNull PutRequestCallBack<UserCalendar> callback) {
        subscribe(id, true, callback);
    }

    public void putCalendarUnSubscribe(int id, @NonNull PutRequestCallBack<UserCalendar> callback) {
        subscribe(id, false, callback);
    }

    public void deleteUserCalendar(int id, @NonNull DeleteRequestCallBack<UserCalendar> callback) {
        delete(UserCalendar.class, id, calendar -> true, callback);
    }

    /** Calendar 0 is the user's default calendar; reminder -1 is none. */
    public void postUserEvent(int calendarId, int type, @Nullable String title, @Nullable String description, @Nullable String imageUrl, boolean allDay,
            @Nullable Long start, @Nullable Long end, long reminder, @Nullable List<RecurringTimeInformation> recurrences, @Nullable String location,
            @Nullable Double latitude, @Nullable Double longitude, int eventId, int courseId, int parentEventId, @NonNull PostRequestCallBack<UserEvent> callback) {
        answer(callback, () -> {
            if (calendarId != 0 && find(UserCalendar.class, calendarId) == null) return failure(404);
            final UserEvent event = new UserEvent();
            event.calendar_id = calendarId;
            event.type = type;
            event.event_id = eventId;
            event.course_id = courseId;
            event.reminder = reminder;
            return ok(201, editEvent(add(event), title, description, imageUrl, allDay, start, end, reminder, recurrences, location, latitude, longitude));
        });
    }

    private static UserEvent editEvent(UserEvent event, String title, String description, String imageUrl, Boolean allDay, Long start, Long end,
            long reminder, List<RecurringTimeInformation> recurrences, String location, Double latitude, Double longitude) {
        if (title != null) event.title = title;
        if (description != null) event.description = description;
        if (imageUrl != null) event.image_url = imageUrl;
        if (allDay != null) event.all_day = allDay;
        if (start != null) event.start = start;
        if (end != null) event.end = end;
        if (reminder != -1) event.reminder = reminder;
        if (recurrences != null) event.recurrences = recurrences;
        if (location != null) event.location = location;
        if (latitude != null) event.latitude = latitude;
        if (longitude != null) event.longitude = longitude;
        return event;
    }

    /** Null fields and reminder -1 leave the event's value as it is. */
    public void putUserEvent(int id, @Nullable String title, @Nullable String description, @Nullable String imageUrl, @Nullable Boolean allDay,
            @Nullable Long start, @Nullable Long end, long reminder, @Nullable List<RecurringTimeInformation> recurrences, @Nullable String location,
            @Nullable Double latitude, @Nullable Double longitude, @Nullable Integer eventId, @Nullable Integer courseId, @Nullable Integer parentEventId,
            @NonNull PutRequestCallBack<UserEvent> callback) {
        answer(callback, () -> {
            final UserEvent event = find(UserEvent.class, id);
            if (event == null) return failure(404);
            if (eventId != null) event.event_id = eventId;
            if (courseId != null) event.course_id = courseId;
            return ok(200, editEvent(event, title, description, imageUrl, allDay, start, end, reminder, recurrences, location, latitude, longitude));
        });
    }

    public void deleteUserEvent(int id, @NonNull DeleteRequestCallBack<UserEvent> callback) {
        delete(UserEvent.class, id, event -> true, callback);
    }

    // Courses: times are added to and removed from a course per calendar; once a course has no
    // times left the server drops it, and its full-object GET answers 200 with no course.

    public void putSchoolCourseAddTimes(int calendarId, int courseId, @NonNull Set<SchoolCourseTime> times, @NonNull PutRequestCallBack<SchoolCourse> callback) {
        answer(callback, () -> {
            final SchoolCourse course = find(SchoolCourse.class, courseId);
            if (course == null) return failure(404);
            for (SchoolCourseTime time : times) {
                final SchoolCourseTime added = copy(time);
                if (added.id == 0) added.id = nextId++;
                added.calendar_id = calendarId;
                course.times.add(added);
            }
            return ok(200, course);
        });
    }

    public void putSchoolCourseRemoveTimes(int calendarId, int courseId, @NonNull Set<Integer> timeIds, @NonNull PutRequestCallBack<SchoolCourse> callback) {
        answer(callback, () -> {
            final SchoolCourse course = find(SchoolCourse.class, courseId);
            if (course == null) return failure(404);
            for (Iterator<SchoolCourseTime> times = course.times.iterator(); times.hasNext(); ) {
                final SchoolCourseTime time = times.next();
                if (time.calendar_id == calendarId && timeIds.contains(time.id)) times.remove();
            }
            return ok(200, course);
        });
    }

    public void getSchoolCoursesByIdFullObject(int courseId, @NonNull GetRequestCallBack<SchoolCourse> callback) {
        answer(callback, () -> {
            final SchoolCourse course = find(SchoolCourse.class, courseId);
            if (course == null) return failure(404);
            return course.times.isEmpty() ? new SLMAPIRequestResult<>(null, 200, null) : ok(200, course);
        });
    }

    // Forms: a form is known by its blocks.

    public void getFormResponse(int id, @NonNull GetRequestCallBack<FormResponse> callback) {
        answer(callback, () -> {
            final FormResponse response = find(FormResponse.class, id);
            return response == null ? failure(404) : ok(200, response);
        });
    }

    public void getFormBlocks(int formId, @NonNull GetRequestCallBack<ResourcesListResource<FormBlock>> callback) {
        answer(callback, () -> {
            final List<FormBlock> blocks = all(FormBlock.class, block -> block.form_id == formId);
            return blocks.isEmpty() ? failure(404) : new SLMAPIRequestResult<>(list(blocks), 200, null);
        });
    }

    // Social groups: the current user's member type decides whether they may post.

    public void getSocialGroups(@NonNull GetRequestCallBack<ResourcesListResource<SocialGroup>> callback) {
        answer(callback, () -> new SLMAPIRequestResult<>(list(all(SocialGroup.class, group -> true)), 200, null));
    }

    /** The group's threads, newest first. */
    public void getSocialGroupThreads(int groupId, @NonNull GetRequestCallBack<ResourcesListResource<SocialGroupThread>> callback) {
        answer(callback, () -> {
            if (find(SocialGroup.class, groupId) == null) return failure(404);
            final List<SocialGroupThread> threads = all(SocialGroupThread.class, thread -> thread.group_id == groupId);
            java.util.Collections.reverse(threads);
            return new SLMAPIRequestResult<>(list(threads), 200, null);
        });
    }

    public void postSocialGroupThread(int groupId, @NonNull String message, @NonNull PostRequestCallBack<SocialGroupThread> callback) {
        answer(callback, () -> {
            final SocialGroup group = find(SocialGroup.class, groupId);
            if (group == null) return failure(404);
            if (group.member_type < group.min_posting_member_type) return failure(403);
            final SocialGroupThread thread = new SocialGroupThread();
            thread.group_id = groupId;
            thread.message = message;
            return ok(201, add(thread));
        });
    }
}
