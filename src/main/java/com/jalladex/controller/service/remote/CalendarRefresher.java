package com.jalladex.controller.service.remote;

import com.jalladex.controller.service.listener.ListenerList;

/** Tells its listeners when the calendars shown have changed. */
public final class CalendarRefresher extends ListenerList {

    public void refresh() {
        onRefresh();
    }
}
