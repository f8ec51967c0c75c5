/*
 * Shows a themed list of weapon classes and opens the comparison screen for the tapped class.
 * onCreate chooses the dark or light list and row layouts from the "setTheme" preference and fills
 * the list from list_guides_weaponscomparison. The click listener translates a row position into
 * one of eight GuidesWeaponsComparison activities. The string array's order must therefore match
 * the case order, from assault rifles at position 0 and battle rifles at 1 through submachine guns
 * at 7.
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

public class ListGuidesWeaponsComparison extends ActivityBaseGuides {

    /**
     * Assigned inside the theme branch and then given the click listener, so it has to be set
     * before that listener is attached.
     */
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Items for List View
        String[] array = getResources().getStringArray(R.array.list_guides_weaponscomparison);

        // Check Shared Preference
        SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A missing preference reads as "dark".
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
                // Maps each position to a screen in the same order as the list entries; for
                // example, tapping the fifth row (position 4) opens
                // GuidesWeaponsComparisonShotguns.
                switch (position) {
                    case 0:
                        Intent i0 = new Intent(getApplicationContext(), GuidesWeaponsComparisonAssaultRifles.class);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i1 = new Intent(getApplicationContext(), GuidesWeaponsComparisonBattleRifles.class);
                        startActivity(i1);
                        break;
                    case 2:
                        Intent i2 = new Intent(getApplicationContext(), GuidesWeaponsComparisonLightMachineGuns.class);
                        startActivity(i2);
                        break;
                    case 3:
                        Intent i3 = new Intent(getApplicationContext(), GuidesWeaponsComparisonMelee.class);
                        startActivity(i3);
                        break;
                    case 4:
                        Intent i4 = new Intent(getApplicationContext(), GuidesWeaponsComparisonShotguns.class);
                        startActivity(i4);
                        break;
                    case 5:
                        Intent i5 = new Intent(getApplicationContext(), GuidesWeaponsComparisonSidearms.class);
                        startActivity(i5);
                        break;
                    case 6:
                        Intent i6 = new Intent(getApplicationContext(), GuidesWeaponsComparisonSniperRifles.class);
                        startActivity(i6);
                        break;
                    // This is the last case, so it needs no break; control leaves the switch
                    // either way.
                    case 7:
                        Intent i7 = new Intent(getApplicationContext(), GuidesWeaponsComparisonSubMachineGuns.class);
                        startActivity(i7);
                }
                // Requests the slide animation for the activity started above; it is called once
                // per tap, after whichever case ran.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
