/*
 * Binds cursor columns to views as SimpleCursorAdapter does, but passes each text value through
 * Html.fromHtml so that markup stored in the database shows as styled text.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Html;
import android.widget.TextView;

/**
 * A SimpleCursorAdapter that shows each column's text as HTML, as the detail screens do.
 */
public class DBHtmlCursorAdapter extends SimpleCursorAdapter {

	public DBHtmlCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}

	@Override
	public void setViewText(TextView v, String text) {
		v.setText(Html.fromHtml(text));
	}
}
