/*
 * Checks the custom drawables by rendering them into bitmaps and reading single pixels.
 * CircleDrawable and CornerMarkDrawable are checked for where they paint. ShadowRippleDrawable is
 * checked for reusing one instance per view across all factory styles and for each style's fill
 * colour. It is also checked for its press behaviour: an overlay fades in on press, a ripple shows
 * on release, and a scroll or pull that starts during the press suppresses the ripple.
 */
package com.jalladex.androidutils.view.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dub.app.csuglobal.R;
import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.androidutils.view.uicomponents.listview.REAListView;
import com.jalladex.androidutils.view.uicomponents.recyclerview.RERecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawablesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Bitmap draw(android.graphics.drawable.Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Bounds match the bitmap so the drawable covers all of it; an untouched pixel reads as 0.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void later(long millis) throws InterruptedException {
        // Both sleeps are used: Thread.sleep lets real time pass, and SystemClock.sleep advances
        // the Robolectric clock, so timing read from either source sees the delay.
        Thread.sleep(millis);
        SystemClock.sleep(millis);
    }

    @Test
    public void circleFillsLargestCenteredCircle() {
        Bitmap bitmap = draw(new CircleDrawable(Color.BLUE), 100);
        // In a 100 px square the circle has radius 50 around (50, 50), so (50, 2) lies inside it,
        // while the corner point (2, 2), about 68 px from the centre, lies outside.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 2));
        assertEquals(0, bitmap.getPixel(2, 2));
    }

    @Test
    public void cornerMarksAreWhiteInEveryCornerOnly() {
        Bitmap bitmap = draw(new CornerMarkDrawable(activity.getResources()), 200);
        for (int[] p : new int[][]{{4, 4}, {195, 4}, {4, 195}, {195, 195}})
            assertEquals(Color.WHITE, bitmap.getPixel(p[0], p[1]));
        // Next to the left edge, 15 px down, the expected colour is gray; the centre and the
        // middle of the top edge stay untouched.
        assertEquals(Color.GRAY, bitmap.getPixel(1, 15));
        assertEquals(0, bitmap.getPixel(100, 100));
        assertEquals(0, bitmap.getPixel(100, 4));

        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // No bounds are set here, yet the marks are expected in the corners of the 200 by 100
        // canvas.
        new CornerMarkDrawable(activity.getResources()).draw(new Canvas(wide));
        for (int[] p : new int[][]{{4, 4}, {195, 4}, {4, 95}, {195, 95}})
            assertEquals(Color.WHITE, wide.getPixel(p[0], p[1]));
    }

    @Test
    public void everyStyleBecomesTheBackgroundOnce() {
        View view = new View(activity);
        ShadowRippleDrawable first = ShadowRippleDrawable.createRoundedOutlined(view);
        // The first factory call installs its drawable as the view's background.
        assertSame(first, view.getBackground());
        ShadowRippleDrawable[] styles = {
                ShadowRippleDrawable.createConfigured(view, true, Color.RED, 3, 0, Color.BLACK),
                ShadowRippleDrawable.createWithBackgroundColor(view, Color.BLUE),
                ShadowRippleDrawable.createWithCorners(view, true, Color.BLUE),
                ShadowRippleDrawable.createWithMargins(view, true, Color.BLUE, null),
                ShadowRippleDrawable.createSized(view, true, null, null),
                ShadowRippleDrawable.createDarkRipple(view, true, null, null),
                ShadowRippleDrawable.createFlatBorder(view),
                ShadowRippleDrawable.createWithOutline(view, true),
                ShadowRippleDrawable.createShadow(view),
                ShadowRippleDrawable.createWithRadius(view, true, null, null),
                ShadowRippleDrawable.createWithRippleStroke(view, true, null, null),
                ShadowRippleDrawable.createWithColorAndSize(view, true, null, null),
                ShadowRippleDrawable.createRed(view),
                ShadowRippleDrawable.createGray(view),
                ShadowRippleDrawable.createGrayOutline(view),
                ShadowRippleDrawable.createPlain(view, true),
                ShadowRippleDrawable.createOutlined(view),
                ShadowRippleDrawable.createFlatRipple(view, true),
                ShadowRippleDrawable.createNoEffect(view)};
        // Every later factory, whatever its style, must return that same instance, restyling it in
        // place rather than stacking a new background.
        for (ShadowRippleDrawable style : styles) assertSame(first, style);
        assertSame(first, view.getBackground());
    }

    @Test
    public void stylesDrawTheirColours() {
        View view = new View(activity);
        ShadowRippleDrawable.createRed(view);
        assertEquals(activity.getColor(R.color.red), draw(view.getBackground(), 200).getPixel(100, 100));
        // The centre is expected blue and the left edge pixel black, so the fill and the edge
        // colour are drawn separately.
        ShadowRippleDrawable.createConfigured(view, false, Color.WHITE, 0, Color.BLUE, Color.BLACK);
        Bitmap outlined = draw(view.getBackground(), 200);
        assertEquals(Color.BLUE, outlined.getPixel(100, 100));
        assertEquals(Color.BLACK, outlined.getPixel(0, 100));
        ShadowRippleDrawable.createNoEffect(view);
        // The no-effect style paints nothing at the centre.
        assertEquals(0, draw(view.getBackground(), 200).getPixel(100, 100));

        // The gray style on a disabled view still fills with light_gray.
        view.setEnabled(false);
        ShadowRippleDrawable.createGray(view);
        assertEquals(activity.getColor(R.color.light_gray), draw(view.getBackground(), 200).getPixel(100, 100));
    }

    /** Whether the ripple shows at the centre after a release: the centre differs from the edge. */
    private static boolean rippleShown(View view) {
        Bitmap bitmap = draw(view.getBackground(), 200);
        // Row 5 stands for the edge; any difference from the centre means a ripple is drawn there.
        return bitmap.getPixel(100, 100) != bitmap.getPixel(100, 5);
    }

    private View buttonIn(android.view.ViewGroup parent) {
        View button = new View(activity);
        parent.addView(button);
        ShadowRippleDrawable.createGray(button);
        return button;
    }

    @Test
    public void firstPressFadesOverlayInAndReleaseDrawsRipple() throws InterruptedException {
        View button = buttonIn(new android.widget.FrameLayout(activity));
        // The edge colour at rest is the baseline for the overlay checks.
        int idle = draw(button.getBackground(), 200).getPixel(100, 5);
        button.setPressed(true);
        // 150 ms lets the fade-in progress far enough to change the edge pixel.
        later(150);
        assertNotEquals(idle, draw(button.getBackground(), 200).getPixel(100, 5));
        button.setPressed(false);
        // The overlay is still showing right after release, alongside the ripple at the centre.
        assertNotEquals(idle, draw(button.getBackground(), 200).getPixel(100, 5));
        assertTrue(rippleShown(button));
    }

    @Test
    public void scrollOrPullStartedAfterPressCancelsRipple() throws InterruptedException {
        RERecyclerView list = new RERecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        View button = buttonIn(list);

        // A scroll that starts and stops before the press must not cancel the ripple of a later
        // press.
        list.smoothScrollBy(0, 50);
        list.stopScroll();
        later(5);
        button.setPressed(true);
        button.setPressed(false);
        assertTrue(rippleShown(button));

        button.setPressed(true);
        // The short wait puts the press clearly before the scroll starts, and a scroll started
        // during the press cancels the ripple.
        later(5);
        list.smoothScrollBy(0, 50);
        button.setPressed(false);
        assertEquals(false, rippleShown(button));

        REAListView rows = new REAListView(activity);
        String[] lines = new String[50];
        java.util.Arrays.fill(lines, "row");
        rows.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, lines));
        // Measuring and laying out at 200 by 200 makes the list create its first rows, so
        // getChildAt(0) is a real row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 200, 200);
        View row = rows.getChildAt(0);
        ShadowRippleDrawable.createGray(row);
        row.setPressed(true);
        later(5);
        // Scrolls 100 px over 100 ms while the row is held.
        rows.smoothScrollBy(100, 100);
        row.setPressed(false);
        assertEquals(false, rippleShown(row));

        PullToRefreshListViewContainer container = new PullToRefreshListViewContainer(activity);
        ListView listView = new ListView(activity);
        container.addView(listView);
        View pulled = buttonIn(container);
        pulled.setPressed(true);
        later(5);
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A drag from y 10 to y 200 inside the container counts as a pull, which must cancel the
        // held button's ripple.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
        pulled.setPressed(false);
        assertEquals(false, rippleShown(pulled));
    }
}
