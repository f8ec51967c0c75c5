/*
 * Stores map waypoints in an SQLite database named waypoints, in one table, saved. Each row has an
 * integer _id followed by text columns for title, notes, icon, latitude and longitude. Rows go in
 * from MapWaypointsDB objects and come back either as MapWaypointsDB lists or as Cursors
 * positioned on their first row. Updates change title, notes and icon only. SQLiteOpenHelper opens
 * the file when a database is first requested and runs onCreate if it does not yet exist.
 */
package org.pelsatra.dayz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MapWaypointsDBHandler extends SQLiteOpenHelper {

    /**
     * onUpgrade runs only when this number is raised above the one stored in the database file.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "waypoints";

    private static final String KEY_ID = "_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_NOTES = "notes";
    static final String KEY_ICON = "icon";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LNG = "lng";

    static final String TABLE_NAME = "saved";

    public MapWaypointsDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so inserts that omit it
        // get the next number. Latitude and longitude are kept as text.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT," + KEY_NOTES + " TEXT," + KEY_ICON + " TEXT," + KEY_LAT + " TEXT," + KEY_LNG + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME);
    }

    /**
     * Returns all rows with the cursor moved to the first one. On an empty table moveToFirst fails
     * and the cursor has no current row, so callers must check getCount, and they must also close
     * the cursor.
     */
    public Cursor getAllWaypoints(String[] array) throws SQLException {
        Cursor mCursor = getWritableDatabase().rawQuery("select * from " + TABLE_NAME, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Dropping and recreating the table removes every row. Because the key has no AUTOINCREMENT,
     * ids start again at 1 on the next insert.
     */
    void deleteAllWaypoints() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("drop table " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * _id is left out so SQLite assigns it, and the connection is closed after the insert.
     */
    void addWaypoint(MapWaypointsDB waypoint) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, waypoint.getTitle());
        values.put(KEY_NOTES, waypoint.getNotes());
        values.put(KEY_ICON, waypoint.getIcon());
        values.put(KEY_LAT, waypoint.getLat());
        values.put(KEY_LNG, waypoint.getLng());
        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * rowId is a long joined into the WHERE clause, so it adds only digits and a sign. The cursor
     * sits on the matching row, or has no current row when none matches.
     */
    public Cursor getWaypoint(long rowId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(true, TABLE_NAME, new String[]{KEY_ID,
                        KEY_TITLE, KEY_NOTES, KEY_ICON, KEY_LAT, KEY_LNG},
                KEY_ID + "=" + rowId, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Reads columns by position 0 to 5, which relies on select * returning them in CREATE TABLE
     * order. The id comes back as text and is parsed to an int.
     */
    public List<MapWaypointsDB> getAllWaypoints() {
        List<MapWaypointsDB> waypointsList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                MapWaypointsDB waypoint = new MapWaypointsDB();
                waypoint.setID(Integer.parseInt(cursor.getString(0)));
                waypoint.setTitle(cursor.getString(1));
                waypoint.setNotes(cursor.getString(2));
                waypoint.setIcon(cursor.getString(3));
                waypoint.setLat(cursor.getString(4));
                waypoint.setLng(cursor.getString(5));
                waypointsList.add(waypoint);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return waypoints list
        return waypointsList;
    }

    /**
     * Returns the number of rows changed: 1 for an existing id and 0 otherwise. lat and lng are
     * not written, so the stored position stays as it was.
     */
    public int updateWaypoint(int id, MapWaypointsDB waypoint) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, waypoint.getTitle());
        values.put(KEY_NOTES, waypoint.getNotes());
        values.put(KEY_ICON, waypoint.getIcon());
        return db.update(TABLE_NAME, values, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void deleteWaypoint(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Counts by fetching every row and reading the cursor's row count, then closes the cursor.
     */
    public int getWaypointsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
