/*
 * Shows a themed list of weapon guide categories and opens the next list screen for the tapped
 * row. onCreate reads the "setTheme" preference and inflates the dark or light list layout with
 * its matching row layout. It fills the list from list_guides_weapons_title, and a click listener
 * maps the row position to an activity: position 0 opens ListGuidesWeaponsSniperCorrection and
 * position 1 opens ListGuidesWeaponsComparison.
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

public class ListGuidesWeapons extends ActivityBaseGuides {

    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Items for List View
        String[] array = getResources().getStringArray(R.array.list_guides_weapons_title);

        // Check Shared Preference
        SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Defaults to "dark" when the preference has never been saved.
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
                // Case numbers are row positions in list_guides_weapons_title, so that array's
                // first two entries must stay in this order; any other position starts nothing.
                switch (position) {
                    case 0:
                        Intent i0 = new Intent(getApplicationContext(), ListGuidesWeaponsSniperCorrection.class);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i1 = new Intent(getApplicationContext(), ListGuidesWeaponsComparison.class);
                        startActivity(i1);
                        break;
                }
                // Runs after the switch on every tap and gives the slide-from-right transition to
                // whatever startActivity just launched.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
