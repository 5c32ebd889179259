/*
 * Checks Glide-style image targets and pre-draw listeners. A target built with fixed dimensions
 * reports them at once and rejects a zero size. ImageViewTarget sets a bitmap or a drawable
 * depending on its second argument. ViewSizeResolver waits for layout, reports once and then
 * unregisters its listener. ViewPreDrawListener, given 1 or 2, drives either a CoordinatorLayout
 * dependency check or a rotation tracker. Sizes reported to cb are stored in order as {width,
 * height}.
 */
package app.image.target;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import fab.FabRotationTracker;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageTargetTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<int[]> sizes = new ArrayList<>();
    private final com.bumptech.glide.request.target.SizeReadyCallback cb = (w, h) -> sizes.add(new int[]{w, h});

    @Test
    public void fixedSizeAnswersAtOnceAndRejectsBadSize() {
        // Integer.MIN_VALUE is accepted as a height (Glide's original-size marker), while zero is
        // rejected with a message naming both values.
        new BaseTarget(3, Integer.MIN_VALUE) {
            public void onLoadStarted(Drawable d) {}
            public void onResourceReady(Object r, transition.ResourceTransition t) {}
        }.getSize(cb);
        assertArrayEquals(new int[]{3, Integer.MIN_VALUE}, sizes.get(0));
        try {
            new BaseTarget(5, 0) {
                public void onLoadStarted(Drawable d) {}
                public void onResourceReady(Object r, transition.ResourceTransition t) {}
            };
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().endsWith("given width: 5 and height: 0"));
        }
    }

    @Test
    public void imageViewTargetSetsBitmapOrDrawable() {
        ImageView v = new ImageView(ctx);
        Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Mode 0 is given a Bitmap, which the view must show wrapped in a BitmapDrawable. Mode 1
        // is given a Drawable, which must be set as-is.
        new ImageViewTarget(v, 0).onResourceReady(bmp, null);
        assertSame(bmp, ((BitmapDrawable) v.getDrawable()).getBitmap());
        ColorDrawable d = new ColorDrawable(1);
        new ImageViewTarget(v, 1).onResourceReady(d, null);
        assertSame(d, v.getDrawable());
    }

    @Test
    public void preDrawReportsLaidOutSizeOnceThenUnregisters() {
        View v = new View(ctx);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.setPadding(3, 4, 7, 0);
        ViewSizeResolver r = new ViewSizeResolver(v);
        r.getSize(cb);
        // Nothing is reported before layout has happened.
        assertTrue(sizes.isEmpty());
        // Worked example: laid-out width 100 minus horizontal padding 3 + 7 gives 90. The height
        // is WRAP_CONTENT, so it is reported as Integer.MIN_VALUE.
        v.layout(0, 0, 100, 0);
        v.getViewTreeObserver().dispatchOnPreDraw();
        // The second dispatch must not report again, because the resolver drops its listener after
        // the first answer.
        v.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1, sizes.size());
        assertArrayEquals(new int[]{90, Integer.MIN_VALUE}, sizes.get(0));
        assertNull(r.preDrawListener);
    }

    @Test
    public void coordinatorPreDrawRechecksDependents() {
        CoordinatorLayout cl = new CoordinatorLayout(ctx);
        View a = new View(ctx), b = new View(ctx);
        int[] changed = {0};
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(10, 10);
        lp.setBehavior(new CoordinatorLayout.Behavior<View>() {
            public boolean layoutDependsOn(CoordinatorLayout p, View c, View dep) { return dep == a; }
            public boolean onDependentViewChanged(CoordinatorLayout p, View c, View dep) { changed[0]++; return false; }
        });
        cl.addView(a, new CoordinatorLayout.LayoutParams(10, 10));
        cl.addView(b, lp);
        cl.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        cl.layout(0, 0, 50, 50);
        // Measuring and laying out may already call onDependentViewChanged, so only the change
        // caused by onPreDraw is counted.
        int before = changed[0];
        // onPreDraw must return true so that drawing continues, and must trigger exactly one
        // dependency callback for b.
        assertTrue(new ViewPreDrawListener(1, cl).onPreDraw());
        assertEquals(before + 1, changed[0]);
    }

    @Test
    public void fabRotationReportedOnlyWhenChanged() {
        View v = new View(ctx);
        int[] calls = {0};
        FabRotationTracker t = new FabRotationTracker(v) {
            public void onRotationChanged() { calls[0]++; }
        };
        ViewPreDrawListener l = new ViewPreDrawListener(2, t);
        // The first pass at rotation 0 reports nothing. The change to 30 is reported once, and a
        // repeat at the same angle is not.
        l.onPreDraw();
        v.setRotation(30f);
        l.onPreDraw();
        l.onPreDraw();
        assertEquals(1, calls[0]);
        assertEquals(30f, t.rotation, 0f);
    }
}
