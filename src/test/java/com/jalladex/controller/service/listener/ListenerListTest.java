/*
 * Checks that a listener list forwards each refresh, reset and item-change call to its registered
 * listeners in the order they were added, and that a no-op listener among them adds no calls.
 */
package com.jalladex.controller.service.listener;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ListenerListTest {

    @Test
    public void everyCallReachesEveryListenerAndNoOpIgnoresThem() {
        final List<String> calls = new ArrayList<>();
        ListenerList list = new ListenerList();
        // The loop variable is final so each anonymous listener captures its own name.
        for (final String name : new String[]{"a", "b"}) {
            list.addListener(new Listener() {
                @Override public void onRefresh() { calls.add(name + " refresh"); }
                @Override public void onReset() { calls.add(name + " reset"); }
                @Override public void onItemChanged(int position, boolean changed) { calls.add(name + " " + position + " " + changed); }
            });
        }
        // Added last to show a listener that records nothing does not disturb the others.
        list.addListener(new NoOpListener());

        list.onRefresh();
        list.onReset();
        list.onItemChanged(3, true);

        // Each call reaches both listeners before the next call starts, so the log alternates a
        // then b per call.
        assertEquals(List.of("a refresh", "b refresh", "a reset", "b reset", "a 3 true", "b 3 true"), calls);
    }
}
