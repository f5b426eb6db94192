package com.jalladex.controller.service.calendarsync;

import androidx.annotation.NonNull;

import com.jalladex.controller.service.remote.ServiceManager;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;

/** Base of the calendar services: they reach the server and the local data through the service manager. */
public abstract class CalendarServiceBase {

    @NonNull protected final ServiceManager serviceManager;

    protected CalendarServiceBase(@NonNull ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @NonNull
    protected SLMAPIWebServiceCaller getApiBridge() {
        return serviceManager.getApi();
    }
}
