/*
 * Shared Robolectric helpers for the screen tests. start and build launch an activity after
 * routing AsyncTask work through a chosen executor. follow and next pick up the Intent that a
 * click started, and idle drains the main looper. The install helpers register packages with the
 * shadow package manager. The executor override is global, so every build call sets it again
 * before the screen is created.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.Window;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

/** Test helpers: start screens as the app does, follow the screen a tap started, install Pro. */
final class App {
	private App() {
	}

	static <T extends Activity> T start(Class<T> type) {
		// The default intent names only the target class, so a screen that reads extras gets none.
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return build(type, intent, true).get();
	}

	/** Sets the screen up; its background tasks run at once, or never when runTasks is false. */
	static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent, final boolean runTasks) {
		// Commands run inline on the calling thread and their results are posted to the main
		// looper, which idle() drains next; with runTasks false the command is discarded, so the
		// task never finishes.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				if (runTasks) {
					command.run();
				}
			}
		});
		// setup() drives the activity through create, start, resume and visible.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		// Drains what onCreate and finished tasks posted, so the returned screen has completed its
		// load.
		idle();
		return screen;
	}

	/** Opens the screen that the last tap on from started. */
	@SuppressWarnings("unchecked")
	static Activity follow(Activity from) {
		Intent next = next(from);
		try {
			// The started intent must name an explicit component; an implicit one has no component
			// here.
			return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Intent next(Activity from) {
		idle();
		// getNextStartedActivity consumes the intent, so the next call returns the one started
		// after it, or null.
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		return next;
	}

	/** Runs what the main thread has queued; background tasks run at once (see start). */
	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** The screen's options menu, as the action bar builds it. */
	static Menu menu(Activity screen) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		// Prepare runs after create, in the platform's order, so visibility set while preparing
		// shows in the returned menu.
		screen.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	/** Makes a video player answer the YouTube stand-in's intents. */
	static void playerInstalled() {
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new ActivityInfo();
		player.activityInfo.packageName = "com.example.player";
		player.activityInfo.name = "Player";
		// This intent is what the package manager matches; the tests tap buttons for this same
		// video, so their intents resolve to the registered player.
		Intent any = YouTubeStandalonePlayer.createVideoIntent(null, "", "QUCrqwR5VQQ", 0, true, true);
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(any, player);
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// From here on, the package shows up in the app's package-manager queries for the rest of
		// the test.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static void installPro() {
		install("org.pelsatra.dzcpro");
	}
}
