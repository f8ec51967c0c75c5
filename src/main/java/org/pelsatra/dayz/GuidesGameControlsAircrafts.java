/*
 * Shows the aircraft game-controls guide by setting its layout after the base class's onCreate
 * runs.
 */
package org.pelsatra.dayz;

import android.os.Bundle;

public class GuidesGameControlsAircrafts extends ActivityBaseGuides
 {
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.layout_guides_gamecontrols_aircrafts);
                
        }
 }
