/*
 * Builds Main from a launcher-style ACTION_MAIN intent through setup, which runs the lifecycle up
 * to a visible window, then draws the decor view into a bitmap of its laid-out size and writes it
 * out as PNG. NATIVE graphics mode makes the canvas draw actual pixels.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches Main as the launcher does and saves what the screen
 * shows to target/main.png. Run only on request, not with the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("org.pelsatra.dayz", "org.pelsatra.dayz.Main");
		Activity main = Robolectric.buildActivity(Main.class, launch).setup().get();
		View screen = main.getWindow().getDecorView();
		// createBitmap throws IllegalArgumentException if the decor view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/main.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Main started; screen saved to target/main.png");
	}
}
