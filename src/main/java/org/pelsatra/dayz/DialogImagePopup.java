/*
 * Opens in its own Activity and shows one town picture. It reads the "key" extra and looks up a
 * drawable with that name in this package.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the town image named by the "key" extra (a town id, which is also its drawable name) in a
 * dialog-themed window.
 */
public class DialogImagePopup extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_popup);
		String townId = getIntent().getExtras().getString("key");
		ImageView ivImage = (ImageView) findViewById(R.id.ivImage);
		// getIdentifier resolves the name at run time and returns 0 when no drawable of that name
		// exists.
		ivImage.setImageResource(getResources().getIdentifier(townId, "drawable", getPackageName()));
	}
}
