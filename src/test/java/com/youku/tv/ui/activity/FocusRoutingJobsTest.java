package com.youku.tv.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.youku.lib.focuslayer.IFocusColleage;
import com.youku.tv.AppTestRunner;
import com.youku.tv.ui.FocusColleageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Focus routing between IFocusColleage containers. No screen of the program extends AbsFocusActivity
 * or FocusActivity, so each is run here under a minimal screen of three FocusColleageButtons:
 * A top left, C below A, B on the right.
 */
@RunWith(AppTestRunner.class)
public class FocusRoutingJobsTest {

    @Before
    public void setUp() {
        // a TV has no touch screen: the window is never in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    static void build(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        int[][] boxes = {{0, 0, 100, 100}, {300, 0, 100, 250}, {0, 200, 100, 100}};
        for (int[] box : boxes) {
            View v = new FocusColleageButton(activity);
            v.setId(View.generateViewId());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(box[2], box[3]);
            lp.leftMargin = box[0];
            lp.topMargin = box[1];
            root.addView(v, lp);
        }
        activity.setContentView(root);
    }

    static View view(Activity activity, int index) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    public static class RoutingScreen extends AbsFocusActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            build(this);
        }

        @Override
        public void onClickDialogRetry() {
        }

        @Override
        public void onClickDialogCancel() {
        }
    }

    public static class OldRoutingScreen extends FocusActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            build(this);
        }

        @Override
        public void onClickDialogRetry() {
        }

        @Override
        public void onClickDialogCancel() {
        }
    }

    /** Returns whether the screen used the key. */
    static boolean key(Activity activity, int code) {
        View decor = activity.getWindow().getDecorView();
        boolean used = decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        return used;
    }

    @Test
    public void routeLeadsBackToTheContainerFocusCameFrom() {
        RoutingScreen s = Robolectric.buildActivity(RoutingScreen.class).setup().get();
        View a = view(s, 0), b = view(s, 1), c = view(s, 2);
        c.requestFocus();
        key(s, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(b.isFocused());
        // A lies nearer to the left, but LEFT goes back where the focus came from
        key(s, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(c.isFocused());

        // a container's next-focus id picks the target; VIEW_ID_MY_SELF keeps the focus
        a.requestFocus();
        a.setNextFocusRightId(c.getId());
        key(s, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(c.isFocused());
        a.requestFocus();
        a.setNextFocusDownId(IFocusColleage.Util.VIEW_ID_MY_SELF);
        key(s, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(a.isFocused());
    }

    @Test
    public void olderRoutingKeepsNoRouteAndStopsUpAndDown() {
        OldRoutingScreen s = Robolectric.buildActivity(OldRoutingScreen.class).setup().get();
        View a = view(s, 0), b = view(s, 1), c = view(s, 2);
        c.requestFocus();
        key(s, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(b.isFocused());
        key(s, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(a.isFocused());
        assertTrue(key(s, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(a.isFocused());
    }
}
