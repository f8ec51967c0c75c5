/*
 * Shows a themed list of sniper correction entries and opens the correction screen for the tapped
 * one. onCreate reads the "setTheme" preference to choose between the dark and light list layouts
 * and loads list_guides_snipercorrection into an ArrayAdapter. It then registers a click listener
 * that maps each of positions 0 to 7 to its own GuidesWeaponsSniperCorrection activity. The string
 * array must list its entries in the case order, since only the position links a row to its
 * screen.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListGuidesWeaponsSniperCorrection extends ActivityBaseGuides {

    /**
     * Holds the list from whichever theme layout was inflated; the listener below is attached
     * through this reference.
     */
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Items for List View
        String[] array = getResources().getStringArray(R.array.list_guides_snipercorrection);

        // Check Shared Preference
        SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // An unset preference falls back to "dark", which selects the dark layouts.
        String value = theme.getString("setTheme", "dark");

        if (value.equals("dark")) {
            // ArrayAdapter for List View
            setContentView(R.layout.layout_list_dark);
            listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item_dark, array));
        } else if (value.equals("light")) {
            // ArrayAdapter for List View
            setContentView(R.layout.layout_list_light);
            listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item_light, array));
        }

        // List View item onClick
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 and 2 open the unzoomed and zoomed DMR screens, and positions 4 and
                // 5 do the same for the M107, with the KSVK screen at 3 between them. The array
                // must keep each pair in unzoomed-then-zoomed order.
                switch (position) {
                    case 0:
                        Intent i0 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionCZ550.class);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i1 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionDMRUnzoomed.class);
                        startActivity(i1);
                        break;
                    case 2:
                        Intent i2 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionDMRZoomed.class);
                        startActivity(i2);
                        break;
                    case 3:
                        Intent i3 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionKSVK.class);
                        startActivity(i3);
                        break;
                    case 4:
                        Intent i4 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionM107Unzoomed.class);
                        startActivity(i4);
                        break;
                    case 5:
                        Intent i5 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionM107Zoomed.class);
                        startActivity(i5);
                        break;
                    case 6:
                        Intent i6 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionM24.class);
                        startActivity(i6);
                        break;
                    case 7:
                        Intent i7 = new Intent(getApplicationContext(), GuidesWeaponsSniperCorrectionSVDCAMO.class);
                        startActivity(i7);
                        // The break on the final case only ends the switch; execution continues at
                        // the transition call.
                        break;
                }
                // Applies the slide-in animation to the new screen after the switch, whichever
                // position was tapped.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
