package com.youku.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/**
 * The start: the host's part. Starts the stand-in server, lets Robolectric create Youku and start
 * WelcomeActivity (or -Dactivity=<class> with -Dextras=key=value,...), runs the main looper until the
 * screen stops changing, prints the visible texts and images and saves target/start.png.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@BeforeClass
	public static void serverBeforeTheApplication() throws Exception {
		StubServer.start(); // Youku's start already asks the stand-in
	}

	@Test
	public void start() throws Exception {
		Host.start();
		// A TV has no touch screen: the window starts out of touch mode, so focus shows.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				System.getProperty("activity", WelcomeActivity.class.getName()));
		for (String pair : System.getProperty("extras", "").split(",")) {
			if (pair.contains("=")) {
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
		}
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		View root = activity.getWindow().getDecorView();

		// Run the main looper in small steps (background requests are real) until the screen shows
		// something and has not changed for 1 s of its clock and 1.5 s of real time, at most 30 s. The
		// clock stays short of later timers such as the boot-up hint.
		List<String> shown = new ArrayList<String>();
		long deadline = System.currentTimeMillis() + 30000;
		long stableSince = System.currentTimeMillis();
		int stableSteps = 0;
		while (System.currentTimeMillis() < deadline
				&& (shown.isEmpty() || stableSteps < 50 || System.currentTimeMillis() - stableSince < 1500)) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(30);
			List<String> now = new ArrayList<String>();
			describe(root, now);
			stableSteps++;
			if (!now.equals(shown)) {
				shown = now;
				stableSince = System.currentTimeMillis();
				stableSteps = 0;
			}
		}
		System.out.println("Screen of " + activity.getClass().getName() + ":");
		for (String line : shown) {
			System.out.println(line);
		}

		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("buildDir", "target"), "start.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + png.getAbsolutePath());
		assertTrue(activity.getClass().getName() + " shows nothing", !shown.isEmpty());
	}

	/** One line per visible text and image, in the order of the view tree. */
	private static void describe(View view, List<String> lines) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			lines.add("text  " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() != null) {
			Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
			lines.add("image " + view.getWidth() + "x" + view.getHeight() + " (picture " + b.getWidth() + "x" + b.getHeight() + ")");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), lines);
			}
		}
	}
}
