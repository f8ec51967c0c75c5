/*
 * Lets the user draft, keep, clear and mail a feedback message. onCreate inflates the layout and
 * wires three buttons to one EditText and one Editor on the private "pref_feedback" file. Save
 * stores the text under "message"; clear asks first and then empties both the field and the stored
 * value; send asks first and then hands the text to an ACTION_SEND chooser. onStart restores the
 * stored draft into an empty field. Each button turns down an empty field with a short toast.
 */
package org.pelsatra.dayz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;

public class Feedback extends SherlockActivity
{
	Button btSave, btClear, btSend;
	EditText etMessage;
	String message;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * The field initializer runs when the Activity is constructed, so context is the Activity
	 * itself; the anonymous listeners use it where this would mean the listener.
	 */
	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_feedback);

		etMessage = (EditText) findViewById(R.id.etMessage);
		btSave = (Button) findViewById(R.id.btSave);
		btClear = (Button) findViewById(R.id.btClear);
		btSend = (Button) findViewById(R.id.btSend);

		prefs = context.getSharedPreferences("pref_feedback", Context.MODE_PRIVATE);
		// One Editor is shared by the save and clear handlers; each put is followed by commit,
		// which writes synchronously.
		editor = prefs.edit();

		btSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Local copy that shadows the message field; only onStart assigns the field.
				String message = etMessage.getText().toString();
				if (!message.equals("")) {
					editor.putString("message", message);
					editor.commit();
					MapMethods.toastShort(context, getString(R.string.feedback_toast_saved));
				} else {
					MapMethods.toastShort(context, getString(R.string.feedback_toast_empty));
				}
			}
		});

		btClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if (!etMessage.getText().toString().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(R.string.feedback_dialog_clear_message).setTitle(R.string.feedback_dialog_clear_title).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(R.string.feedback_dialog_clear_yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id)
						{
							etMessage.setText("");
							// Stores an empty string instead of removing the key, so onStart later
							// reads "" and appends nothing.
							editor.putString("message", "");
							editor.commit();
						}

					}).setNegativeButton(R.string.feedback_dialog_clear_no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id)
						{
							dialog.cancel();
						}
					});

					AlertDialog alert = builder.create();
					alert.show();
				} else {
					MapMethods.toastShort(context, getString(R.string.feedback_toast_empty));
				}
			}
		});

		btSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if (!etMessage.getText().toString().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(R.string.feedback_dialog_send_message).setTitle(R.string.feedback_dialog_send_title).setPositiveButton(R.string.feedback_dialog_send_yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id)
						{
							// Reads the field at confirmation time, so edits made while the dialog
							// was open would still be sent; sending neither saves nor clears the
							// draft.
							String message = etMessage.getText().toString();
							Intent mail = new Intent(android.content.Intent.ACTION_SEND);
							mail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
							mail.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
							mail.putExtra(android.content.Intent.EXTRA_TEXT, message);
							// The message/rfc822 type narrows the chooser to apps that handle
							// mail.
							mail.setType("message/rfc822");
							startActivity(Intent.createChooser(mail, "Send Feedback via"));
						}
					}).setNegativeButton(R.string.feedback_dialog_send_no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id)
						{
							dialog.cancel();
						}
					});

					AlertDialog alert = builder.create();
					alert.show();
				} else {
					MapMethods.toastShort(context, getString(R.string.feedback_toast_empty));
				}
			}
		});
	}

	/**
	 * onStart runs after onCreate and again on each return to the screen; appending only into an
	 * empty field keeps the stored draft from being added twice, for example when coming back from
	 * the mail chooser with text still in place.
	 */
	public void onStart()
	{
		super.onStart();
		String msg = etMessage.getText().toString();
		message = prefs.getString("message", "");
		if (msg.equals("")) {
			etMessage.append(message);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Called after super.onBackPressed has finished the Activity, so this slide animation
		// replaces the default exit transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
