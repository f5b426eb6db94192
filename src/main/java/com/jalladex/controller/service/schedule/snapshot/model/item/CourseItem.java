package com.jalladex.controller.service.schedule.snapshot.model.item;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.SchoolCourse;

/** A course of the schedule, with its meeting times. */
public final class CourseItem extends ScheduleItem {

    @NonNull public final SchoolCourse course;

    public CourseItem(@NonNull SchoolCourse course) {
        // The item's title is the course name at the moment the item is made.
        super(course.name);
        this.course = course;
    }
}
