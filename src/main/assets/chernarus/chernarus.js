// The map page. The app drives it through javascript: URLs (map, enableFurtherZoom, getCenter,
// shareLatLng, addWaypoint, layerWaypoints, enableLayer*/disableLayer* and the layer globals) and
// hears back through the "Android" object: openAddDialog on a long press, getCenter and shareLatLng.
// The terrain is a plain placeholder; coordinates run from 0 down to -27 (lat) and 0 to 27 (lng).
var bounds = [[-27, 0], [0, 27]];
var map = L.map('map', { crs: L.CRS.Simple, minZoom: 2, maxZoom: 5, zoomControl: false, fadeAnimation: typeof SSFIX === 'undefined' });
L.rectangle(bounds, { color: '#3b5e2b', weight: 1, fillColor: '#4f7a3a', fillOpacity: 1 }).addTo(map);
L.polygon([[-27, 0], [-21, 0], [-19, 12], [-22, 27], [-27, 27]], { color: '#25507a', weight: 0, fillColor: '#2f6fa8', fillOpacity: 1 }).addTo(map);
map.setView([-13, 13], 4);

function enableFurtherZoom() {
	map.setMaxZoom(7);
}

function getCenter() {
	var c = map.getCenter();
	Android.getCenter(String(c.lat), String(c.lng));
}

function shareLatLng() {
	var c = map.getCenter();
	Android.shareLatLng(c.lat.toFixed(3) + ' / ' + c.lng.toFixed(3));
}

map.on('contextmenu', function (e) {
	Android.openAddDialog(String(e.latlng.lat), String(e.latlng.lng));
});

function icon(color) {
	return L.divIcon({ className: '', iconSize: [18, 18], html: '<div style="width:14px;height:14px;border:2px solid #fff;border-radius:3px;background:' + color + '"></div>' });
}
var waypointPin = icon('#d81b60'), waypointTent = icon('#8d6e63'), waypointCar = icon('#1e88e5'),
	waypointMotorcycle = icon('#00897b'), waypointAircraft = icon('#8e24aa'), waypointHelicopter = icon('#3949ab'),
	waypointBoat = icon('#00bcd4'), waypointHouse = icon('#fb8c00'), waypointMultipleHouses = icon('#fdd835'),
	waypointGarage = icon('#9e9e9e'), waypointStronghold = icon('#43a047'), waypointFire = icon('#e53935'),
	waypointSkull = icon('#212121'), waypointWeapon = icon('#c0ca33');

var layerWaypoints = L.layerGroup().addTo(map);
function addWaypoint(title, wpIcon, lat, lng) {
	L.marker([lat, lng], { icon: wpIcon || waypointPin, title: title }).bindPopup(title).addTo(layerWaypoints);
}

function points(color, list) {
	var group = L.layerGroup();
	for (var i = 0; i < list.length; i++) {
		L.circleMarker(list[i], { radius: 6, color: '#fff', weight: 1, fillColor: color, fillOpacity: 1 }).addTo(group);
	}
	return group;
}
var layerBuildingDeerStand = points('#a1887f', [[-9, 6], [-7, 18], [-15, 21]]);
var layerBuildingFuelTank = points('#fdd835', [[-12, 9], [-11, 16], [-6, 22]]);
var layerBuildingHospital = points('#e53935', [[-12.9, 10.8], [-12.6, 14.5], [-6.8, 14.9]]);
var layerBuildingSupermarket = points('#43a047', [[-13, 11], [-7, 15], [-8.4, 8.2]]);
var layerVehicles = points('#1e88e5', [[-14, 8], [-10, 19], [-5, 12]]);
var layerBuildingWaterPump = points('#29b6f6', [[-11, 7], [-9, 13], [-4, 20]]);
var layerChurches = points('#fafafa', [[-12.8, 10.5], [-8.2, 8.4], [-6.7, 15.1]]);
var layerResidentialLow = points('#ffcc80', [[-13.2, 11.2], [-7.1, 14.6]]);
var layerResidentialHigh = points('#ff9800', [[-12.5, 10.2], [-6.5, 15.3]]);
var layerIndustrialLow = points('#b0bec5', [[-12.2, 14.1], [-6.2, 14.2]]);
var layerIndustrialHigh = points('#607d8b', [[-12.9, 15.0], [-5.9, 13.8]]);
var layerFarmLow = points('#c5e1a5', [[-10.2, 9.1], [-9.0, 17.2]]);
var layerFarmHigh = points('#8bc34a', [[-10.8, 11.9], [-8.1, 19.4]]);
var layerMilitaryLow = points('#bcaaa4', [[-8.6, 8.0], [-4.5, 10.5]]);
var layerMilitaryHigh = points('#795548', [[-8.3, 8.6], [-3.2, 6.1]]);

function toggle(layer, on) {
	if (on && !map.hasLayer(layer)) {
		map.addLayer(layer);
	} else if (!on && map.hasLayer(layer)) {
		map.removeLayer(layer);
	}
}
var layers = { DeerStands: layerBuildingDeerStand, FuelTanks: layerBuildingFuelTank, Hospitals: layerBuildingHospital,
	Supermarkets: layerBuildingSupermarket, Vehicles: layerVehicles, WaterPumps: layerBuildingWaterPump,
	Churches: layerChurches, ResidentialLow: layerResidentialLow, ResidentialHigh: layerResidentialHigh,
	IndustrialLow: layerIndustrialLow, IndustrialHigh: layerIndustrialHigh, FarmLow: layerFarmLow, FarmHigh: layerFarmHigh,
	MilitaryLow: layerMilitaryLow, MilitaryHigh: layerMilitaryHigh };
Object.keys(layers).forEach(function (name) {
	window['enableLayer' + name] = function () { toggle(layers[name], true); };
	window['disableLayer' + name] = function () { toggle(layers[name], false); };
});
