/*
 * Shows a themed list of game-control guide titles and opens the matching guide screen when a
 * title is tapped. onCreate reads the "setTheme" preference to choose the dark or light list
 * layout and row layout. It fills the list from a string-array resource, then attaches a click
 * listener that maps the tapped position to a screen. The array order must match the switch cases:
 * position 0 opens GuidesGameControlsAircrafts, 1 opens GuidesGameControlsPlayer and 2 opens
 * GuidesGameControlsVehicles.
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

public class ListGuidesGameControls extends ActivityBaseGuides {

    /**
     * Set only in onCreate, by whichever theme branch runs; the click listener is attached to it
     * afterward.
     */
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Items for List View
        String[] array = getResources().getStringArray(R.array.list_guides_gamecontrols_title);

        // Check Shared Preference
        SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Falls back to "dark" when no theme has been saved, so a fresh install gets the dark
        // layouts.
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
                // Each case number is a row position in list_guides_gamecontrols_title, so
                // reordering that array without reordering these cases sends a tap to a different
                // screen.
                switch (position) {
                    case 0:
                        Intent i0 = new Intent(getApplicationContext(), GuidesGameControlsAircrafts.class);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i1 = new Intent(getApplicationContext(), GuidesGameControlsPlayer.class);
                        startActivity(i1);
                        break;
                    case 2:
                        Intent i2 = new Intent(getApplicationContext(), GuidesGameControlsVehicles.class);
                        startActivity(i2);
                }
                // Placed after the switch so the screen just started slides in from the right
                // while this one slides out to the left; it has to follow startActivity to apply
                // to that launch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
