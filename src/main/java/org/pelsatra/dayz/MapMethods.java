/*
 * Static helpers that drive an Android map screen: they show toasts, turn coordinate text into
 * three-character grid labels and back, and steer a map page inside a WebView by running
 * javascript: URLs. Each layer switch saves a boolean flag through the given SharedPreferences
 * editor, calls the page's script, and sets the matching CheckBox, so saved state, map and UI
 * agree. Marker methods act on four colored markers whose script names are fixed in the strings,
 * and any title passes through escapeJs before it is pasted into a script. The class has no
 * fields, so no method keeps state between calls.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;

public class MapMethods {

    /**
     * Shows the message for the short duration at the platform's default position.
     */
    public static void toastShort(Context ctx, String message) {
        Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows a long-duration toast centered on screen, with zero x and y offsets.
     */
    public static void toastLongCenter(Context ctx, String message) {
        Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Uses the caller's inflated layout as the toast body. The message goes into its
     * maps_toast_text TextView and fontColor colors that text, while bgColor replaces the
     * background of the whole layout, not only the text.
     */
    public static void toastMap(Context ctx, View globalLayoutView, String message, int fontColor, int bgColor) {
        // globalLayoutView must contain a view with the id maps_toast_text; otherwise findViewById
        // returns null and setText throws.
        TextView text = (TextView) globalLayoutView.findViewById(R.id.maps_toast_text);
        text.setText(message);
        text.setTextColor(fontColor);
        Toast toast = new Toast(ctx);
        toast.setView(globalLayoutView);
        View view = toast.getView();
        view.setBackgroundColor(bgColor);
        // Pins the toast to the top center, 110 pixels down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 110);
        toast.show();
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // Offset and scale a coordinate into the map grid, zero-padded to three digits
    public static String convertLat(String latitude) {
        // Null or empty input counts as 0, which gives 19.30, floored to 19 and returned as "019".
        if (latitude == null || latitude.equals("")) {
            latitude = "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Removing every minus sign makes "-12" and "12" give the same cell: 19.30 + 12 / 1.766 =
        // 26.09, floored to 26, padded to "026".
        latitude = latitude.replace("-", "");
        // Text that is not a number makes parseDouble throw NumberFormatException.
        double latDoubleFixed = 19.30 + Double.parseDouble(latitude) / 1.766;
        // Flooring leaves a whole number, so the "#.##" pattern prints only integer digits.
        // leftPad adds zeros only below three characters, so 100 and above pass unchanged.
        double latDoubleRounded = Math.floor(latDoubleFixed);
        String latFormatted = decimalFormat.format(latDoubleRounded);
        String latPadded = StringUtils.leftPad(latFormatted, 3, '0');
        return latPadded;
    }

    /**
     * Uses the same mapping as convertLat but with offset 2.80, and it keeps the sign. For
     * example, "14" gives 2.80 + 14 / 1.766 = 10.73, floored to 10, returned as "010". Null or
     * empty input gives 2.80, floored to 2, so "002".
     */
    public static String convertLng(String longitude) {
        if (longitude == null || longitude.equals("")) {
            longitude = "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double lngDoubleFixed = 2.80 + Double.parseDouble(longitude) / 1.766;
        // Math.floor rounds toward negative infinity, so a value that lands below zero, such as
        // -2.86, becomes -3 rather than -2.
        double lngDoubleRounded = Math.floor(lngDoubleFixed);
        String lngFormatted = decimalFormat.format(lngDoubleRounded);
        String lngPadded = StringUtils.leftPad(lngFormatted, 3, '0');
        return lngPadded;
    }

    // Reverse of the grid conversion above: the page's latitudes are negative, so "026" gives
    // (19.30 - 26) * 1.766 = -11.83, floored to -12.
    public static String convertGoToLat(String latitude) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // A null or non-numeric argument throws here, since there is no default of 0. The result
        // is not padded, so "010" gives (19.30 - 10) * 1.766 = 16.42, returned as "16".
        double latDouble = Double.parseDouble(latitude);
        double latDoubleFixed = (19.30 - latDouble) * 1.766;
        double latDoubleRounded = Math.floor(latDoubleFixed);
        latitude = decimalFormat.format(latDoubleRounded);
        return latitude;
    }

    /**
     * Reverse of convertLng: "011" gives (11 - 2.80) * 1.766 = 14.48, floored to 14, padded with
     * spaces to " 14" (a leading zero would make the page read 014 as the octal number 12). A
     * null argument throws, because there is no default of 0 here.
     */
    public static String convertGoToLng(String longitude) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double lngDouble = Double.parseDouble(longitude);
        double lngDoubleFixed = (lngDouble - 2.80) * 1.766;
        double lngDoubleRounded = Math.floor(lngDoubleFixed);
        String lngFormatted = decimalFormat.format(lngDoubleRounded);
        // With space padding, a negative result keeps its sign after the spaces. For example,
        // "001" gives (1 - 2.80) * 1.766 = -3.18, floored to -4, returned as " -4". Results of 100
        // or more pass unchanged.
        String lngPadded = StringUtils.leftPad(lngFormatted, 3, ' ');
        return lngPadded;
    }

    /**
     * Runs eight page functions, a latitude and a longitude one for each of the green, red, purple
     * and orange markers, in that fixed order. loadUrl hands no value back to Java, so this method
     * returns nothing from those calls.
     */
    public static void mapLayersPinWaypointMarkers(WebView webView) {
        webView.loadUrl("javascript:userMarkerGreenPositionLat();");
        webView.loadUrl("javascript:userMarkerGreenPositionLng();");
        webView.loadUrl("javascript:userMarkerRedPositionLat();");
        webView.loadUrl("javascript:userMarkerRedPositionLng();");
        webView.loadUrl("javascript:userMarkerPurplePositionLat();");
        webView.loadUrl("javascript:userMarkerPurplePositionLng();");
        webView.loadUrl("javascript:userMarkerOrangePositionLat();");
        webView.loadUrl("javascript:userMarkerOrangePositionLng();");
    }

    /**
     * Binds the escaped title to the green marker with the noHide option and shows it. An empty
     * title makes no calls, and a null title throws from equals.
     */
    public static void markerGreenLabelShow(WebView webView, String markerGreenTitle) {
        if (!markerGreenTitle.equals("")) {
            String title = escapeJs(markerGreenTitle);
            webView.loadUrl("javascript:userMarkerGreen.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerGreen.showLabel('" + title + "');");
        }
    }

    /**
     * Unbinds and hides the green marker's current label, then binds and shows the new title with
     * the same two calls as markerGreenLabelShow. An empty title makes no calls, so the old label
     * stays.
     */
    public static void markerGreenLabelRebind(WebView webView, String markerGreenTitle) {
        if (!markerGreenTitle.equals("")) {
            String title = escapeJs(markerGreenTitle);
            webView.loadUrl("javascript:userMarkerGreen.unbindLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerGreen.hideLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerGreen.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerGreen.showLabel('" + title + "');");
        }
    }

    /**
     * Red counterpart of markerGreenLabelShow; only the script object userMarkerRed differs.
     */
    public static void markerRedLabelShow(WebView webView, String markerRedTitle) {
        if (!markerRedTitle.equals("")) {
            String title = escapeJs(markerRedTitle);
            webView.loadUrl("javascript:userMarkerRed.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerRed.showLabel('" + title + "');");
        }
    }

    /**
     * Red counterpart of markerGreenLabelRebind, with the same four calls in the same order.
     */
    public static void markerRedLabelRebind(WebView webView, String markerRedTitle) {
        if (!markerRedTitle.equals("")) {
            String title = escapeJs(markerRedTitle);
            webView.loadUrl("javascript:userMarkerRed.unbindLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerRed.hideLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerRed.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerRed.showLabel('" + title + "');");
        }
    }

    /**
     * Purple counterpart of markerGreenLabelShow, acting on userMarkerPurple.
     */
    public static void markerPurpleLabelShow(WebView webView, String markerPurpleTitle) {
        if (!markerPurpleTitle.equals("")) {
            String title = escapeJs(markerPurpleTitle);
            webView.loadUrl("javascript:userMarkerPurple.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerPurple.showLabel('" + title + "');");
        }
    }

    /**
     * Purple counterpart of markerGreenLabelRebind, with the same empty-title check.
     */
    public static void markerPurpleLabelRebind(WebView webView, String markerPurpleTitle) {
        if (!markerPurpleTitle.equals("")) {
            String title = escapeJs(markerPurpleTitle);
            webView.loadUrl("javascript:userMarkerPurple.unbindLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerPurple.hideLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerPurple.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerPurple.showLabel('" + title + "');");
        }
    }

    /**
     * Orange counterpart of markerGreenLabelShow, acting on userMarkerOrange.
     */
    public static void markerOrangeLabelShow(WebView webView, String markerOrangeTitle) {
        if (!markerOrangeTitle.equals("")) {
            String title = escapeJs(markerOrangeTitle);
            webView.loadUrl("javascript:userMarkerOrange.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerOrange.showLabel('" + title + "');");
        }
    }

    /**
     * Orange counterpart of markerGreenLabelRebind; like the others, a null title throws before
     * any script runs.
     */
    public static void markerOrangeLabelRebind(WebView webView, String markerOrangeTitle) {
        if (!markerOrangeTitle.equals("")) {
            String title = escapeJs(markerOrangeTitle);
            webView.loadUrl("javascript:userMarkerOrange.unbindLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerOrange.hideLabel('" + title + "');");
            webView.loadUrl("javascript:userMarkerOrange.bindLabel('" + title + "', {noHide:true});");
            webView.loadUrl("javascript:userMarkerOrange.showLabel('" + title + "');");
        }
    }

    /**
     * Each lat/lng string is pasted unescaped into a JavaScript array literal, so it must already
     * be plain number text; any other text becomes part of the script. Markers move in the order
     * green, red, purple, orange.
     */
    public static void setMarkerPositions(WebView webView, String markerGreenLat, String markerGreenLng, String markerRedLat, String markerRedLng, String markerPurpleLat, String markerPurpleLng, String markerOrangeLat, String markerOrangeLng) {
        webView.loadUrl("javascript:userMarkerGreen.setLatLng([" + markerGreenLat + ", " + markerGreenLng + "]);");
        webView.loadUrl("javascript:userMarkerRed.setLatLng([" + markerRedLat + ", " + markerRedLng + "]);");
        webView.loadUrl("javascript:userMarkerPurple.setLatLng([" + markerPurpleLat + ", " + markerPurpleLng + "]);");
        webView.loadUrl("javascript:userMarkerOrange.setLatLng([" + markerOrangeLat + ", " + markerOrangeLng + "]);");
    }

    /**
     * Writes true for six layer flags, then adds the six matching layer objects to the page's map.
     * The preference keys (such as layerDeerStands) differ from the script names (such as
     * layerBuildingDeerStand), so renaming a layer means editing both lists here and in
     * mapLayersClearAll. Checkboxes are not touched; mapLayersAddCheckBox sets them one box at a
     * time.
     */
    public static void mapLayersAddAll(View.OnClickListener onClickListener, SharedPreferences.Editor editorLayers, WebView webView) {
        // Each commit writes the preferences file synchronously before returning, so this makes
        // six separate writes on the calling thread.
        editorLayers.putBoolean("layerDeerStands", true).commit();
        editorLayers.putBoolean("layerFuelTanks", true).commit();
        editorLayers.putBoolean("layerHospitals", true).commit();
        editorLayers.putBoolean("layerSupermarkets", true).commit();
        editorLayers.putBoolean("layerVehicles", true).commit();
        editorLayers.putBoolean("layerWaterPumps", true).commit();

        // Unlike mapLayersEnableDeerStands, this calls map.addLayer directly instead of the page's
        // enableLayer function.
        webView.loadUrl("javascript:map.addLayer(layerBuildingDeerStand);");
        webView.loadUrl("javascript:map.addLayer(layerBuildingFuelTank);");
        webView.loadUrl("javascript:map.addLayer(layerBuildingHospital);");
        webView.loadUrl("javascript:map.addLayer(layerBuildingSupermarket);");
        webView.loadUrl("javascript:map.addLayer(layerVehicles);");
        webView.loadUrl("javascript:map.addLayer(layerBuildingWaterPump);");
    }

    /**
     * Mirror of mapLayersAddAll: it writes false for the same six keys and calls map.removeLayer
     * on the same six layer objects.
     */
    public static void mapLayersClearAll(View.OnClickListener onClickListener, SharedPreferences.Editor editorLayers, WebView webView) {
        editorLayers.putBoolean("layerDeerStands", false).commit();
        editorLayers.putBoolean("layerFuelTanks", false).commit();
        editorLayers.putBoolean("layerHospitals", false).commit();
        editorLayers.putBoolean("layerSupermarkets", false).commit();
        editorLayers.putBoolean("layerVehicles", false).commit();
        editorLayers.putBoolean("layerWaterPumps", false).commit();

        webView.loadUrl("javascript:map.removeLayer(layerBuildingDeerStand);");
        webView.loadUrl("javascript:map.removeLayer(layerBuildingFuelTank);");
        webView.loadUrl("javascript:map.removeLayer(layerBuildingHospital);");
        webView.loadUrl("javascript:map.removeLayer(layerBuildingSupermarket);");
        webView.loadUrl("javascript:map.removeLayer(layerVehicles);");
        webView.loadUrl("javascript:map.removeLayer(layerBuildingWaterPump);");
    }

    /**
     * Only ticks the box. setChecked notifies an OnCheckedChangeListener if one is set, but it
     * does not fire a click listener.
     */
    public static void mapLayersAddCheckBox(View.OnClickListener onClickListener, CheckBox cbLayer) {
        cbLayer.setChecked(true);
    }

    /**
     * Only unticks the box, with the same listener behavior as mapLayersAddCheckBox.
     */
    public static void mapLayersClearCheckBox(View.OnClickListener onClickListener, CheckBox cbLayer) {
        cbLayer.setChecked(false);
    }

    /**
     * Saves the flag first, then runs the page's enableLayerDeerStands, then ticks the box, so
     * stored state, map and checkbox match. The key must stay equal to the one mapLayersAddAll and
     * mapLayersClearAll write.
     */
    public static void mapLayersEnableDeerStands(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerDeerStands", true).commit();

        webView.loadUrl("javascript:enableLayerDeerStands();");

        cbLayer.setChecked(true);
    }

    /**
     * Same three steps with false, disableLayerDeerStands and an unticked box.
     */
    public static void mapLayersDisableDeerStands(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerDeerStands", false).commit();

        webView.loadUrl("javascript:disableLayerDeerStands();");

        cbLayer.setChecked(false);
    }

    /**
     * Fuel tanks follow the deer-stand pattern; layerFuelTanks is also one of the six keys set by
     * mapLayersAddAll and mapLayersClearAll.
     */
    public static void mapLayersEnableFuelTanks(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerFuelTanks", true).commit();
        webView.loadUrl("javascript:enableLayerFuelTanks();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableFuelTanks(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerFuelTanks", false).commit();
        webView.loadUrl("javascript:disableLayerFuelTanks();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableHospitals(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerHospitals", true).commit();
        webView.loadUrl("javascript:enableLayerHospitals();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableHospitals(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerHospitals", false).commit();
        webView.loadUrl("javascript:disableLayerHospitals();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableSupermarkets(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerSupermarkets", true).commit();
        webView.loadUrl("javascript:enableLayerSupermarkets();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableSupermarkets(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerSupermarkets", false).commit();
        webView.loadUrl("javascript:disableLayerSupermarkets();");
        cbLayer.setChecked(false);
    }

    /**
     * The vehicles key is layerVehicles, while mapLayersAddAll adds the script object
     * layerVehicles itself rather than a layerBuilding one.
     */
    public static void mapLayersEnableVehicles(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerVehicles", true).commit();
        webView.loadUrl("javascript:enableLayerVehicles();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableVehicles(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerVehicles", false).commit();
        webView.loadUrl("javascript:disableLayerVehicles();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableWaterPumps(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerWaterPumps", true).commit();
        webView.loadUrl("javascript:enableLayerWaterPumps();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableWaterPumps(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerWaterPumps", false).commit();
        webView.loadUrl("javascript:disableLayerWaterPumps();");
        cbLayer.setChecked(false);
    }

    /**
     * The church layer and the ones after it (residential, industrial, farm, military) have keys
     * that mapLayersAddAll and mapLayersClearAll never write, so only these Enable and Disable
     * methods change them.
     */
    public static void mapLayersEnableChurches(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerChurches", true).commit();
        webView.loadUrl("javascript:enableLayerChurches();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableChurches(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerChurches", false).commit();
        webView.loadUrl("javascript:disableLayerChurches();");
        cbLayer.setChecked(false);
    }

    /**
     * Low and high variants are separate layers with separate keys, so enabling
     * layerResidentialLow leaves layerResidentialHigh as it was.
     */
    public static void mapLayersEnableResidentialLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerResidentialLow", true).commit();
        webView.loadUrl("javascript:enableLayerResidentialLow();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableResidentialLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerResidentialLow", false).commit();
        webView.loadUrl("javascript:disableLayerResidentialLow();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableResidentialHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerResidentialHigh", true).commit();
        webView.loadUrl("javascript:enableLayerResidentialHigh();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableResidentialHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerResidentialHigh", false).commit();
        webView.loadUrl("javascript:disableLayerResidentialHigh();");
        cbLayer.setChecked(false);
    }

    /**
     * Every pair follows one naming rule: the key layerX goes with the page functions enableLayerX
     * and disableLayerX, here with X = IndustrialLow.
     */
    public static void mapLayersEnableIndustrialLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerIndustrialLow", true).commit();
        webView.loadUrl("javascript:enableLayerIndustrialLow();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableIndustrialLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerIndustrialLow", false).commit();
        webView.loadUrl("javascript:disableLayerIndustrialLow();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableIndustrialHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerIndustrialHigh", true).commit();
        webView.loadUrl("javascript:enableLayerIndustrialHigh();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableIndustrialHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerIndustrialHigh", false).commit();
        webView.loadUrl("javascript:disableLayerIndustrialHigh();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableFarmLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerFarmLow", true).commit();
        webView.loadUrl("javascript:enableLayerFarmLow();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableFarmLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerFarmLow", false).commit();
        webView.loadUrl("javascript:disableLayerFarmLow();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableFarmHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerFarmHigh", true).commit();
        webView.loadUrl("javascript:enableLayerFarmHigh();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableFarmHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerFarmHigh", false).commit();
        webView.loadUrl("javascript:disableLayerFarmHigh();");
        cbLayer.setChecked(false);
    }

    /**
     * Military low and high are toggled independently, like the other low and high pairs.
     */
    public static void mapLayersEnableMilitaryLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerMilitaryLow", true).commit();
        webView.loadUrl("javascript:enableLayerMilitaryLow();");
        cbLayer.setChecked(true);
    }

    public static void mapLayersDisableMilitaryLow(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerMilitaryLow", false).commit();
        webView.loadUrl("javascript:disableLayerMilitaryLow();");
        cbLayer.setChecked(false);
    }

    public static void mapLayersEnableMilitaryHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerMilitaryHigh", true).commit();
        webView.loadUrl("javascript:enableLayerMilitaryHigh();");
        cbLayer.setChecked(true);
    }

    /**
     * Last pair; a new layer needs a key and a page function pair that follow the same layerX
     * naming.
     */
    public static void mapLayersDisableMilitaryHigh(SharedPreferences.Editor editorLayers, WebView webView, CheckBox cbLayer) {
        editorLayers.putBoolean("layerMilitaryHigh", false).commit();
        webView.loadUrl("javascript:disableLayerMilitaryHigh();");
        cbLayer.setChecked(false);
    }
}
