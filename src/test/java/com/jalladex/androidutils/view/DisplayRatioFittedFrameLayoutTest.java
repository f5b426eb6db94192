/*
 * Checks that DisplayRatioFittedFrameLayout sizes its child to the largest box of a given
 * width/height ratio inside its own bounds, writing that size into the child's layout params. The
 * ratio comes from the displayRatio XML attribute or from setDisplayRatio, and a new layout pass
 * refits the child. A ratio that does not parse falls back to a square.
 */
package com.jalladex.androidutils.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dub.app.csuglobal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayRatioFittedFrameLayoutTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private View child;

    private DisplayRatioFittedFrameLayout layoutIn(int parentWidth, int parentHeight, String ratio) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.displayRatio, ratio).build();
        DisplayRatioFittedFrameLayout layout = new DisplayRatioFittedFrameLayout(activity, attrs);
        // Each call replaces the shared child, so assertChildSize always checks the most recently
        // built layout.
        child = new View(activity);
        layout.addView(child, new FrameLayout.LayoutParams(10, 10));
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layOut(parent, parentWidth, parentHeight);
        return layout;
    }

    private static void layOut(View parent, int width, int height) {
        // Exact specs force the parent, and through MATCH_PARENT the layout, to the given size.
        parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, width, height);
    }

    private void assertChildSize(int width, int height) {
        assertEquals(width, child.getLayoutParams().width);
        assertEquals(height, child.getLayoutParams().height);
    }

    @Test
    public void xmlRatioFitsChildAndRefitsOnResize() {
        DisplayRatioFittedFrameLayout layout = layoutIn(1600, 400, "16/9");
        // Height limits in a 1600 by 400 box: 400 × 16 / 9 = 711.1, expected as 711.
        assertChildSize(711, 400);

        layOut((View) layout.getParent(), 900, 1600);
        // After the resize, width limits instead: 900 × 9 / 16 = 506.25, expected as 506.
        assertChildSize(900, 506);
    }

    @Test
    public void setDisplayRatioRefits() {
        DisplayRatioFittedFrameLayout layout = layoutIn(1000, 1000, "16/9");
        layout.setDisplayRatio(2);
        // Ratio 2 in a 1000 square gives width 1000 and height 500, with no new layout pass called
        // by the test.
        assertChildSize(1000, 500);
    }

    @Test
    public void badOrEmptyRatioKeepsSquare() {
        layoutIn(800, 400, "16/x");
        // The square takes the shorter side: 400 here, then 300 for the next case.
        assertChildSize(400, 400);
        layoutIn(300, 600, "16");
        assertChildSize(300, 300);
        layoutIn(500, 500, "");
        assertChildSize(500, 500);
    }
}
