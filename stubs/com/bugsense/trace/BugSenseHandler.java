// Stand-in for BugSense's crash reporter (a reporting service client): sends nothing.
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {
	public static void initAndStartSession(Context context, String apiKey) {
	}
}
