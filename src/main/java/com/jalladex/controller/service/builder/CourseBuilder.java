/*
 * Builder for a course tied to a fixed source id, with optional meeting times and related course
 * ids set through chained setters.
 */
package com.jalladex.controller.service.builder;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.subresource.SchoolCourseTime;

import java.util.Collection;

public class CourseBuilder extends BaseBuilder<CourseBuilder, SchoolCourse> {

    /**
     * Fixed at construction; unlike the other fields, no setter can change it.
     */
    public final int sourceId;

    public @Nullable Collection<SchoolCourseTime> times;
    public @Nullable Collection<Integer> courseIds;

    public CourseBuilder(int sourceId) {
        this.sourceId = sourceId;
    }

    public CourseBuilder setTimes(@Nullable Collection<SchoolCourseTime> times) {
        this.times = times;
        return this;
    }

    public CourseBuilder setCourseIds(@Nullable Collection<Integer> courseIds) {
        this.courseIds = courseIds;
        return this;
    }
}
