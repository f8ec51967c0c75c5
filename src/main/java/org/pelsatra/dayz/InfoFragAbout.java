/*
 * Fragment for an about page with two image buttons: one opens the store listing for the
 * org.pelsatra.dayz package through a market URI, the other starts the Feedback activity with a
 * slide animation. The view is inflated in onCreateView, and the buttons are found and wired in
 * onActivityCreated, where getView() already returns that view.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class InfoFragAbout extends Fragment {
	
	ImageButton ibRate, ibFeedback;
	
	Context context;
	Activity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle saved) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.layout_info_frag_about, group, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		ibRate = (ImageButton) getView().findViewById(R.id.ibRate);
		ibFeedback = (ImageButton) getView().findViewById(R.id.ibFeedback);
		
		ibRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent rate = new Intent(Intent.ACTION_VIEW);
				rate.setData(Uri.parse("market://details?id=org.pelsatra.dayz"));
				// NO_HISTORY keeps the store screen off the back stack once the user leaves it,
				// and CLEAR_WHEN_TASK_RESET removes it if the task is reset.
				rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(rate);
			}
		});
		
        ibFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent feedback = new Intent(getActivity(), Feedback.class);
				startActivity(feedback);
				// Called straight after startActivity so the slide-in-right, slide-out-left
				// animation applies to this transition.
				getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			}
		});
    }
}
