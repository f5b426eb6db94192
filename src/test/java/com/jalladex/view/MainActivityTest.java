/*
 * Starts the main activity under Robolectric and checks its first state: a controller linked back
 * to this activity, the app title, a hidden wait view and an empty page container.
 */
package com.jalladex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHostWithItsController() {
        // setup drives the activity through its start-up lifecycle, so the controller exists
        // before the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.getAppController());
        assertSame(activity, activity.getAppController().getMainActivity());
        assertEquals("CSU Global", activity.getTitleView().getText().toString());
        // GONE means no loading indicator shows when no page has been opened.
        assertEquals(View.GONE, activity.getWaitView().getVisibility());
        assertEquals(0, activity.getPageContainer().getChildCount());
    }
}
