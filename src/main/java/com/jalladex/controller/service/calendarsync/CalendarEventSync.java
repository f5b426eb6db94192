package com.jalladex.controller.service.calendarsync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.controller.service.remote.ServiceManager;
import com.jalladex.controller.service.builder.BaseBuilder;
import com.jalladex.controller.service.builder.CourseBuilder;
import com.jalladex.controller.service.builder.NamedCalendarBuilder;
import com.jalladex.controller.service.builder.TypedEventBuilder;
import com.jalladex.controller.service.builder.UserEventUpdate;
import com.jalladex.controller.service.builder.VisibleCalendarBuilder;
import com.jalladex.controller.service.remote.calendarsync.action.state.CalendarLockSet;
import com.jalladex.controller.service.reschedule.model.db.RescheduleRecord;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller.SLMAPIRequestResult;
import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.studentlifemobileapi.resource.Event;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;
import com.jalladex.studentlifemobileapi.resource.request.callback.AbstractRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.subresource.SchoolCourseTime;
import com.jalladex.utils.NonNullResultCallback;
import com.jalladex.utils.ResultCallback;

import java.util.Map;
import java.util.Set;

public class CalendarEventSync extends CalendarServiceBase {
  
  /**
   * Ids of calendars whose queued update is running right now; filled and emptied only by
   * queuePutUserCalendar's task.
   */
  @NonNull private final CalendarLockSet calendarLocks = new CalendarLockSet();
  
  public CalendarEventSync(@NonNull ServiceManager serviceManager) {
    super(serviceManager);
  }
  
  /**
   * Runs on a queue thread and blocks until the server answers. A null allDay is sent as false,
   * and a null eventId or courseId is sent as 0.
   */
  private void postNewUserEvent(int calendarId, @NonNull TypedEventBuilder builder) {
    PostRequestCallBack<UserEvent> callback = new PostRequestCallBack<>();
    
    //@formatter:off
    getApiBridge().postUserEvent(
        calendarId, builder.getDisplayType(), builder.title, builder.description, builder.imageUrl, Boolean.TRUE.equals(builder.allDay),
        builder.getStartSeconds(),
        builder.getEndSeconds(),
        builder.getDurationSeconds(),
        builder.recurrences, builder.location,
        builder.latitude, builder.longitude,
        builder.eventId == null ? 0 : builder.eventId, builder.courseId == null ? 0 : builder.courseId,
        0,
        callback
    );
    //@formatter:on
    
    deliverResult(builder, callback);
  }
  
  /**
   * Common tail of every request: it blocks on the reply, then reports the outcome to
   * builder.callback if one is set. A missing resource reports null. Otherwise the resource is
   * saved first, so the callback gets it only after the local copy exists, and a failed save also
   * reports null.
   */
  private <T extends BaseBuilder, C extends AbstractResource> void deliverResult(@NonNull final BaseBuilder<T, C> builder, @NonNull AbstractRequestCallBack<C> callback) {
    final C resource = SLMAPIRequestResult.getResource(callback.waitAndGetResult());
    
    if (resource == null) {
      if (builder.callback != null) {
        builder.callback.result(null);
      }
    } else {
      serviceManager.getLocalDatabase().save(resource, new NonNullResultCallback<Boolean>() {
        public void result(@NonNull Boolean insertSuccess) {
          if (insertSuccess && builder.callback != null) {
            builder.callback.result(resource);
          } else if (!insertSuccess && builder.callback != null) {
            builder.callback.result(null);
          }
        }
      });
    }
  }
  
  private void postNewUserCalendar(@NonNull NamedCalendarBuilder builder) {
    PostRequestCallBack<UserCalendar> callback = new PostRequestCallBack<>();
    getApiBridge().postUserCalendar(builder.resourceId, builder.getLabel(), builder.getColorName(), builder.getDescription(), builder.getVisibility(), callback);
    
    deliverResult(builder, callback);
  }
  
  /**
   * The visible flag picks the request. Null sends a full edit of label, color, description and
   * visibility. True subscribes to the calendar, and false unsubscribes from it.
   */
  private void putUserCalendar(@NonNull VisibleCalendarBuilder builder) {
    PutRequestCallBack<UserCalendar> callback = new PutRequestCallBack<>();
    
    if (builder.visible == null) {
      getApiBridge().putUserCalendar(builder.resourceId, builder.getLabel(), builder.getColorName(), builder.getDescription(), builder.getVisibility(), callback);
    } else if (Boolean.TRUE.equals(builder.visible)) {
      getApiBridge().putCalendarSubscribe(builder.resourceId, callback);
    } else {
      getApiBridge().putCalendarUnSubscribe(builder.resourceId, callback);
    }
    
    deliverResult(builder, callback);
    
    // Only a subscription change triggers a calendar refresh; a plain edit is already saved by
    // deliverResult.
    if (builder.visible != null) {
      serviceManager.getCalendarRefresher().refresh();
    }
  }
  
  private void submitUserEvent(@NonNull TypedEventBuilder builder) {
    int calendarId = 0;
    if (UserEvent.UserEventType.isTodo(builder.getDisplayType())) {
      UserCalendar todoCal = serviceManager.getUserCalendarStore().getTodoCalendar();
      if (todoCal == null) {
        // The todo calendar does not exist yet: create it first, then post the event into it
        NamedCalendarBuilder todoCalendarBuilder = new NamedCalendarBuilder(3, "todos");
        todoCalendarBuilder.setCallback(new ResultCallback<UserCalendar>() {
          @Override
          public void result(@Nullable UserCalendar calResult) {
            if (calResult == null) {
              if (builder.callback != null) {
                builder.callback.result(null);
              }
            } else {
              postNewUserEvent(calResult.id, builder);
            }
          }
        });
        
        // This runs in the current task, so the event is posted once the calendar exists and
        // later queued todos find it. A failed calendar creation ends the request with a null
        // result, and no event is posted.
        postNewUserCalendar(todoCalendarBuilder);
        return;
      } else {
        calendarId = todoCal.id;
      }
    }
    postNewUserEvent(calendarId, builder);
  }
  
  /**
   * Unlike postNewUserEvent, allDay and eventId are passed through as they are, possibly null, and
   * the course id and the following argument are always null.
   */
  private void putUserEvent(@NonNull UserEventUpdate builder) {
    PutRequestCallBack<UserEvent> callback = new PutRequestCallBack<>();
    
    //@formatter:off
    getApiBridge().putUserEvent(
        builder.userEventId, 
        builder.title, builder.description, builder.imageUrl, builder.allDay,
        builder.getStartSeconds(),
        builder.getEndSeconds(),
        builder.getDurationSeconds(),
        builder.recurrences,
        builder.location,
        builder.latitude, builder.longitude,
        builder.eventId, null,
        null,
        callback
    );
    //@formatter:on
    
    deliverResult(builder, callback);
  }
  
  /**
   * Links a public event to the user's calendars. If a user event already exists for event.id,
   * useLocal true returns it unchanged. useLocal false deletes it remotely and reports null when
   * the delete succeeds, or the still-existing event when it fails. With no existing user event, a
   * new one is posted.
   */
  private void saveLocalEvent(@NonNull final Event event, final boolean useLocal, @Nullable final ResultCallback<UserEvent> callback) {
    final UserEvent localEvent = serviceManager.getUserCalendarStore().getUserEventForEvent(event.id);
    
    if (localEvent != null) {
      if (useLocal) {
        ResultCallback.result(callback, localEvent);
        return;
      } else {
        deleteUserEventRemote(localEvent.id, new NonNullResultCallback<Boolean>() {
          public void result(@NonNull Boolean result) {
            ResultCallback.result(callback, Boolean.TRUE.equals(result) ? null : localEvent);
          }
        });
        
        return;
      }
    } else {
      Double latitude = null;
      Double longitude = null;
      
      // Coordinates of exactly 0,0 are treated as missing, so the new event is sent with null
      // latitude and longitude instead of a point at 0,0.
      if (event.latitude != 0 || event.longitude != 0) {
        latitude = event.latitude;
        longitude = event.longitude;
      }
      
      // The 1000L factor forces long arithmetic. For example, start 1,700,000,000 times 1000 is
      // about 1.7e12, which would overflow an int.
      @SuppressWarnings("null")
      @NonNull
      TypedEventBuilder builder = new TypedEventBuilder(3, event.title, event.start * 1000L, event.end * 1000L);
      builder.setAllDay(event.is_all_day);
      // These setters return the builder and the result is reassigned, while the setAllDay and
      // setCallback results are not.
      builder = builder.setDescription(event.description);
      builder = builder.setImageUrl(event.getThumbImageUrl());
      builder = builder.setLocation(event.location);
      builder = builder.setLatitude(latitude);
      builder = builder.setLongitude(longitude);
      builder = builder.setEventId(event.id);
      builder.setCallback(callback);
      submitUserEvent(builder);
    }
  }
  
  //Returns true if the method was able to submit a request to the server
  private boolean pushCourseTimes(@NonNull CourseBuilder builder) {
    // Returns true as soon as there are times to send, even if the requests themselves fail,
    // because the replies are awaited but not checked.
    if (builder.times == null || builder.times.isEmpty()) {
      return false;
    }
    
    // Times are grouped by calendar id, so times in calendars 5 and 7 produce two PUT requests,
    // one after the other.
    Map<Integer, Set<SchoolCourseTime>> calIdMap = SchoolCourse.sctSetAsCalIdToSctMap(builder.times);
    
    for (Integer calId : calIdMap.keySet()) {
      Set<SchoolCourseTime> calTimes = calIdMap.get(calId);
      PutRequestCallBack<SchoolCourse> callback = new PutRequestCallBack<>();
      
      getApiBridge().putSchoolCourseAddTimes(calId, builder.sourceId, calTimes, callback);
      callback.waitAndGetResult();
    }
    
    return true;
  }
  
  /**
   * Removes only the local copy; the callback always receives true once the database delete has
   * run.
   */
  private void removeCachedCalendar(final int calId, @Nullable final NonNullResultCallback<Boolean> callback) {
    serviceManager.getLocalDatabase().delete(RescheduleRecord.RecordTypes.USER_CALENDAR, calId, new Runnable() {
      public void run() {
        NonNullResultCallback.result(callback, true);
      }
    });
  }
  
  //Returns true if submitted a request to the server
  private boolean removeCourseTimes(@NonNull CourseBuilder builder) {
    // Without course ids, or without a locally stored course to resolve them against, nothing is
    // sent and false is returned.
    if (builder.courseIds == null || builder.courseIds.isEmpty()) {
      return false;
    }
    
    SchoolCourse course = serviceManager.getSchoolCourseStore().getCourse(builder.sourceId);
    if (course == null) {
      return false;
    }
    
    // The ids are turned into time objects from the stored course and then grouped by calendar, so
    // each calendar gets one removal request carrying only its own time ids.
    Set<SchoolCourseTime> remTimes = SchoolCourse.sctIdsToSctSet(course, builder.courseIds);
    Map<Integer, Set<SchoolCourseTime>> calIdMap = SchoolCourse.sctSetAsCalIdToSctMap(remTimes);
    
    for (Integer calId : calIdMap.keySet()) {
      Set<SchoolCourseTime> calTimes = calIdMap.get(calId);
      if (calTimes == null) {
        continue;
      }
      Set<Integer> calTimeIds = SchoolCourse.sctSetToSctIdSet(calTimes);
      PutRequestCallBack<SchoolCourse> rmCallback = new PutRequestCallBack<>();
      
      getApiBridge().putSchoolCourseRemoveTimes(calId, course.id, calTimeIds, rmCallback);
      rmCallback.waitAndGetResult();
    }
    
    return true;
  }
  
  /**
   * The local copy is dropped only after the server confirms the delete; on failure the callback
   * gets false and the cache keeps the calendar.
   */
  private void deleteCalendarRemote(final int calId, @Nullable final NonNullResultCallback<Boolean> callback) {
    DeleteRequestCallBack<UserCalendar> delCallback = new DeleteRequestCallBack<>();
    getApiBridge().deleteUserCalendar(calId, delCallback);
    
    if (!delCallback.waitAndGetBooleanResult()) {
      
      NonNullResultCallback.result(callback, false);
      
    } else {
      removeCachedCalendar(calId, callback);
    }
  }
  
  /**
   * Removals go out before additions, and the course is fetched again only if at least one request
   * was sent. Otherwise builder.callback is never called.
   */
  private void syncSchoolCourse(@NonNull final CourseBuilder builder) {
    //First, remove any times that need to be removed
    boolean removeTimes = removeCourseTimes(builder);
    //Second, add any new times
    boolean pushTimes = pushCourseTimes(builder);
    //If we haven't submitted either a removal or a push, we're done
    if (!removeTimes && !pushTimes) {
      return;
    }
    //Third, we prep ourselves for a GET that returns course details
    GetRequestCallBack<SchoolCourse> callback = new GetRequestCallBack<>();
    getApiBridge().getSchoolCoursesByIdFullObject(builder.sourceId, callback);
    //Wait and get the result
    SLMAPIRequestResult<SchoolCourse> res = callback.waitAndGetResult();
    //If the resource is null and we got a 200, that means the course doesn't exist
    if (SLMAPIRequestResult.getResource(res) == null && Integer.valueOf(200).equals(SLMAPIRequestResult.getHttpResponseCode(res))) {
      // The local course record is deleted first, and the callback then gets null, the same result
      // as a failed request.
      serviceManager.getLocalDatabase().delete(RescheduleRecord.RecordTypes.SCHOOL_COURSE, builder.sourceId, new Runnable() {
        public void run() {
          if (builder.callback != null) {
            builder.callback.result(null);
          }
        }
      });
      return;
    }
    //If we get a valid result, deliver it
    deliverResult(builder, callback);
  }
  
  /**
   * Same order as deleteCalendarRemote: the local user event is removed only after the server
   * confirms, and the callback then receives true.
   */
  private void deleteUserEventRemote(final int eventId, @Nullable final NonNullResultCallback<Boolean> callback) {
    DeleteRequestCallBack<UserEvent> deleteCallback = new DeleteRequestCallBack<>();
    getApiBridge().deleteUserEvent(eventId, deleteCallback);
    
    if (!deleteCallback.waitAndGetBooleanResult()) {
      NonNullResultCallback.result(callback, false);
    } else {
      serviceManager.getLocalDatabase().delete(RescheduleRecord.RecordTypes.USER_EVENT, eventId, new Runnable() {
        public void run() {
          NonNullResultCallback.result(callback, true);
        }
      });
    }
  }
  
  /**
   * Fire-and-forget form: the outcome of the delete is not reported to anyone.
   */
  public void deleteCalendar(int calId) {
    deleteCalendarAsync(calId, null);
  }
  
  public void deleteCalendarAsync(final int calId, @Nullable final NonNullResultCallback<Boolean> callback) {
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      public void run() {
        deleteCalendarRemote(calId, callback);
      }
    });
  }
  
  /**
   * The builder is read only when the task runs, so changes made to it after queuing still take
   * effect.
   */
  public void queueSchoolCourse(@NonNull final CourseBuilder builder) {
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      public void run() {
        syncSchoolCourse(builder);
      }
    });
  }
  
  public void queuePostUserCalendar(@NonNull final NamedCalendarBuilder builder) {
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      public void run() {
        postNewUserCalendar(builder);
      }
    });
  }
  
  public void queuePutUserCalendar(@NonNull final VisibleCalendarBuilder builder) {
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      public void run() {
      	// The calendar stays locked and flagged as updating for the whole request, so
      	// isCalendarLocked reports true while the change is in flight. If putUserCalendar throws,
      	// the unlock and the reset below are skipped.
      	calendarLocks.lock(builder.resourceId);
      	
      	serviceManager.getCalendarUpdateTracker().setUpdating(builder.resourceId, true);
        putUserCalendar(builder);
        
        calendarLocks.unlock(builder.resourceId);
        
        serviceManager.getCalendarUpdateTracker().setUpdating(builder.resourceId, false);
      }
    });
  }
  
  public void queuePostUserEvent(@NonNull final TypedEventBuilder builder) {
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      public void run() {
        submitUserEvent(builder);
      }
    });
  }
  
  public void queuePutUserEvent(@NonNull final UserEventUpdate builder) {
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      public void run() {
        putUserEvent(builder);
      } 
    });
  }
  
  /**
   * A null event is dropped here with no task queued, so the callback is never called in that
   * case.
   */
  public void queueSaveEvent(@Nullable final Event event, final boolean useLocal, @Nullable final ResultCallback<UserEvent> callback) {
    if (event == null) return;
    
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      @Override
      public void run() {
        saveLocalEvent(event, useLocal, callback);
      }
    });
  }
  
  /**
   * Fire-and-forget form of deleteEventAsync with no callback.
   */
  public void deleteEvent(int eventId) {
    deleteEventAsync(eventId, null);
  }
  
  public void deleteEventAsync(final int eventId, @Nullable final NonNullResultCallback<Boolean> callback) {
    serviceManager.getTaskQueue().enqueue(new Runnable() {
      public void run() {
        deleteUserEventRemote(eventId, callback);
      }
    });
  }
  
  /**
   * Returns true only while a queued calendar update is running, not while it is still waiting in
   * the queue.
   */
  public boolean isCalendarLocked(int calId) {
    return calendarLocks.isLocked(calId);
  }
  
}
