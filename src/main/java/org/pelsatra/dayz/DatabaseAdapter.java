/*
 * Wraps DBAdapter with chainable create and open calls and with one lookup per item table. Each
 * lookup passes the row id, the table name and a list of SQL column expressions to getData.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.database.Cursor;

/**
 * The older name of DBAdapter, kept for the screens that call it. It reads the same database, and
 * each getter returns one row by id under the column names those screens use.
 */
public class DatabaseAdapter extends DBAdapter {
	/**
	 * This SQL expression yields the literal text 'null' when there is no link, not SQL NULL. For
	 * example, a row with YouTubeLink1 NULL gives YouTubeName1 = 'null', and any other row gives
	 * 'Watch video'.
	 */
	private static final String VIDEO = "CASE WHEN YouTubeLink1 IS NULL THEN 'null' ELSE 'Watch video' END AS YouTubeName1";

	public DatabaseAdapter(Context context) {
		super(context);
	}

	/**
	 * This returns this so it can be chained, for example new
	 * DatabaseAdapter(c).createDatabase().open().
	 */
	public DatabaseAdapter createDatabase() {
		createDB();
		return this;
	}

	public DatabaseAdapter open() {
		openDB();
		return this;
	}

	public Cursor getWeapon(String id) {
		// The '*' keeps every column under its own name, and the aliases add the same values under
		// the names the screens read, so Rounds is also selectable as MagazineSize.
		return getData(id, "Weapons", new String[] { "*", "_id AS WeaponId", "Description AS Brief", "Rounds AS MagazineSize", VIDEO });
	}

	public Cursor getAmmunition(String id) {
		return getData(id, "Ammunition", new String[] { "*", "_id AS AmmunitionId", "Description AS Brief", "Rounds AS MagazineSize" });
	}

	public Cursor getConsumable(String id) {
		return getData(id, "Consumables", new String[] { "*", "_id AS ConsumableId", "Description AS Brief", VIDEO });
	}

	public Cursor getEquipment(String id) {
		return getData(id, "Equipment", new String[] { "*", "_id AS EquipmentId", "Description AS Brief", VIDEO });
	}

	public Cursor getVehicle(String id) {
		return getData(id, "Vehicles", new String[] { "*", "_id AS VehicleId", "Description AS Brief", VIDEO });
	}

	/**
	 * Towns adds only a TownId alias, with no Brief or video column.
	 */
	public Cursor getTowns(String id) {
		return getData(id, "Towns", new String[] { "*", "_id AS TownId" });
	}
}
