/*
 * Shows a list of map packs built from two parallel string arrays. A tap on one of the first three
 * rows checks whether that pack's separate app package is installed. An installed pack is opened
 * by starting its Main activity through an explicit component name. A missing one gets a managed
 * dialog, built per id in onCreateDialog, that offers its store page. Back always returns to the
 * Main dashboard.
 */
package org.pelsatra.dayz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListMapPacks extends ActivityBaseMapPacks {
	
    ListView listView ;
    List<ArrayTitleDescRowItem> rowItems;

    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; they must stay distinct
     * because the switch there picks the dialog by value.
     */
    private static final int dialogGetMapPackOne = 0;
    private static final int dialogGetMapPackTwo = 1;
    private static final int dialogGetMapPackThree = 2;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        String[] listtitle = getResources().getStringArray(R.array.list_mappacks_title);
        String[] listdesc = getResources().getStringArray(R.array.list_mappacks_desc);

        rowItems = new ArrayList<ArrayTitleDescRowItem>();
        // Titles and descriptions pair by index, so listdesc needs at least as many entries as
        // listtitle or this loop throws ArrayIndexOutOfBoundsException; extra descriptions are
        // ignored.
        for (int i = 0; i < listtitle.length; i++) {
            ArrayTitleDescRowItem item = new ArrayTitleDescRowItem(listtitle[i], listdesc[i]);
            rowItems.add(item);
        }

		setContentView(R.layout.array_titledesc_list);
		listView = (ListView) findViewById(R.id.list);
		ArrayTitleDescAdapter adapter = new ArrayTitleDescAdapter(this, R.layout.array_titledesc_list_item, rowItems);
		listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row position selects the pack: 0, 1 and 2 map to the three packages, and any
				// other row falls through with no action but the slide transition below.
				switch (position) {
					case 0:
						Intent i0; 
						boolean isOneInstalled = isMapPackInstalled("org.pelsatra.dzcmappack");
						if (isOneInstalled) {
						    i0 = new Intent();
						    // FLAG_ACTIVITY_NEW_TASK lets the pack's activity, which belongs to
						    // another app, run in its own task rather than on top of this one.
						    i0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    i0.setAction(Intent.ACTION_VIEW);
						    // unflattenFromString reads the "package/class" form, so the pack's
						    // Main activity is named directly instead of being resolved from the
						    // VIEW action.
						    i0.setComponent(ComponentName.unflattenFromString("org.pelsatra.dzcmappack/org.pelsatra.dzcmappack.Main"));
						    startActivity(i0);
						} else {
							// No dialog is requested while this screen is finishing.
							if (!isFinishing())
						    {	
						        showDialog(dialogGetMapPackOne);
						    }
						}
					break;
					case 1:
						Intent i1; 
						// Same steps as row 0, for the second pack's package and dialog id.
						boolean isTwoInstalled = isMapPackInstalled("org.pelsatra.dzcmappacktwo");
						if (isTwoInstalled) {
						    i1 = new Intent();
						    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    i1.setAction(Intent.ACTION_VIEW);
						    i1.setComponent(ComponentName.unflattenFromString("org.pelsatra.dzcmappacktwo/org.pelsatra.dzcmappacktwo.Main"));
						    startActivity(i1);
						} else {
							if (!isFinishing())
						    {	
						        showDialog(dialogGetMapPackTwo);
						    }				
						}
					break;
					case 2:
						Intent i2; 
						// Same steps as row 0, for the third pack's package and dialog id.
						boolean isThreeInstalled = isMapPackInstalled("org.pelsatra.dzcmappackthree");
						if (isThreeInstalled) {
						    i2 = new Intent();
						    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    i2.setAction(Intent.ACTION_VIEW);
						    i2.setComponent(ComponentName.unflattenFromString("org.pelsatra.dzcmappackthree/org.pelsatra.dzcmappackthree.Main"));
						    startActivity(i2);
						} else {
							if (!isFinishing())
						    {	
						        showDialog(dialogGetMapPackThree);
						    }			
						}
					break;
				}
				// Runs after every tap, including taps that only show a dialog or match no row.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	
			}
		});
	}
	
	/**
	 * Each id builds the dialog that showDialog shows and keeps, whose positive button opens the
	 * pack's store page. The negative button only closes it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		
        // Ids other than the three pack dialogs go to super.onCreateDialog.
        switch (id)
        {
            case dialogGetMapPackOne:
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_getmappackone_title);
            builder.setMessage(R.string.dialog_getmappackone_message);
            builder.setPositiveButton(R.string.dialog_getmappackone_get, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              final Intent intent = new Intent(Intent.ACTION_VIEW);
              // The market scheme asks the store app for the listing of the pack's package name;
              // startActivity throws ActivityNotFoundException if no app handles it.
              intent.setData(Uri.parse("market://details?id=org.pelsatra.dzcmappack"));
              // NO_HISTORY keeps the store page out of the back stack once the user leaves it, and
              // CLEAR_WHEN_TASK_RESET marks it to be cleared when this task is reset from the
              // launcher.
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
              startActivity(intent);
            }
            });
            builder.setNegativeButton(R.string.dialog_getmappackone_dismiss, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
             // User cancelled the dialog
            }
            });
            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            return dialog;
            case dialogGetMapPackTwo: 
            AlertDialog.Builder builderTwo = new AlertDialog.Builder(this);
            builderTwo.setTitle(R.string.dialog_getmappacktwo_title);
            builderTwo.setMessage(R.string.dialog_getmappacktwo_message);
            builderTwo.setPositiveButton(R.string.dialog_getmappacktwo_get, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              final Intent intent = new Intent(Intent.ACTION_VIEW);
              // Same store request as the first dialog, for the second pack's package.
              intent.setData(Uri.parse("market://details?id=org.pelsatra.dzcmappacktwo"));
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(intent);
            }
            });
            builderTwo.setNegativeButton(R.string.dialog_getmappacktwo_dismiss, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
             // User cancelled the dialog
            }
            });
            AlertDialog dialogTwo = builderTwo.create();
            return dialogTwo;
            case dialogGetMapPackThree:   
            AlertDialog.Builder builderThree = new AlertDialog.Builder(this);
            builderThree.setTitle(R.string.dialog_getmappackthree_title);
            builderThree.setMessage(R.string.dialog_getmappackthree_message);
            builderThree.setPositiveButton(R.string.dialog_getmappackthree_get, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              final Intent intent = new Intent(Intent.ACTION_VIEW);
              // Same store request as the first dialog, for the third pack's package.
              intent.setData(Uri.parse("market://details?id=org.pelsatra.dzcmappackthree"));
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
              startActivity(intent);
            }
            });
            builderThree.setNegativeButton(R.string.dialog_getmappackthree_dismiss, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
             // User cancelled the dialog
            }
            });
            AlertDialog dialogThree = builderThree.create();
            return dialogThree;
            }

        return super.onCreateDialog(id);
}
	
	/**
	 * Returns true only when getPackageInfo finds the package; the NameNotFoundException it throws
	 * for an absent package is the false case. The activity list that GET_ACTIVITIES asks for is
	 * never read, so only presence matters.
	 */
	private boolean isMapPackInstalled(String packageName) {
	    PackageManager pm = getPackageManager();
	    boolean isInstalled = false;
	    try {
	       pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	       isInstalled = true;
	    } catch (PackageManager.NameNotFoundException e) {
	       isInstalled = false;
	    }
	    return isInstalled;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen first; CLEAR_TOP then clears any activities
		// above an existing Main in this task before showing it.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), Main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);		
	}
}
