/*
 * Fragment for a thanks page in which tapping one text view opens a fixed web address inside the
 * ListLinksWebView activity. The layout is inflated in onCreateView, and the listener is attached
 * in onActivityCreated, once getView() can return the inflated view.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InfoFragThanks extends Fragment {

	TextView tvSeven;
	
	Context context;
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle saved) {
		return inflater.inflate(R.layout.layout_info_frag_thanks, group, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		tvSeven = (TextView) getView().findViewById(R.id.tvSeven);
		
		tvSeven.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://www.deviantart.com/art/Crosshair-s-Cutie-Mark-278235596";
                Intent intent = new Intent(getActivity(), ListLinksWebView.class);
                // The address is sent as the string extra key_url, so anything reading this intent
                // has to use that exact key.
                Bundle b = new Bundle();
                b.putString("key_url", url);
                intent.putExtras(b);
                startActivity(intent);
                // Applied right after startActivity so the new screen slides in from the right.
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			}
		});
  	}
}
