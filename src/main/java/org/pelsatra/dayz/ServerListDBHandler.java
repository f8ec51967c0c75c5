/*
 * Manages the SQLite database "ServerList", whose one table "saved" stores servers the user keeps.
 * addServer writes a ServerListDB without its id so SQLite assigns _id; the list reader maps rows
 * back into ServerListDB objects by column position; deleteServer removes by that _id. Column
 * order in onCreate and the getString indexes in the list reader must stay in step, because rows
 * are read with SELECT *.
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

public class ServerListDBHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "ServerList";

	// Servers table name
	private static final String TABLE_SERVERS = "saved";

	// Servers Table Columns names
	private static final String KEY_ID = "_id";
	private static final String KEY_SERVERID = "serverid";
	private static final String KEY_NAME = "name";
	private static final String KEY_HOST = "host";
	private static final String KEY_PORT = "port";
	private static final String KEY_ISLAND = "island";
	private static final String KEY_COUNTRY = "country";

	public ServerListDBHandler(Context context){
		// The helper opens the file lazily: onCreate runs only on the first getWritableDatabase or
		// getReadableDatabase call when the file is absent.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the positions 0 to 6 read in getAllServers; inserting a column
		// in the middle would shift every later field.
		String CREATE_TABLE =
			"CREATE TABLE " + TABLE_SERVERS + "(" +
			KEY_ID + " INTEGER PRIMARY KEY," +
			KEY_SERVERID + " TEXT," +
			KEY_NAME + " TEXT," +
			KEY_HOST + " TEXT," +
			KEY_PORT + " TEXT," +
			KEY_ISLAND + " TEXT," +
			KEY_COUNTRY + " TEXT)";

		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SERVERS);
	}

	public Cursor getAllServers(String[] columns) throws SQLException {

		// The columns argument does not reach the query; every column is selected.
		Cursor mCursor = getWritableDatabase().rawQuery("select * from " + TABLE_SERVERS, null);

		if (mCursor != null) {
			// On an empty table moveToFirst returns false and the cursor stays before the first
			// row, so callers must check before reading. The caller owns the cursor and must close
			// it.
			mCursor.moveToFirst();
		}

		return mCursor; // iterate to get each value.

	}


	// Adding new server
	void addServer(ServerListDB server) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SERVERID, server.getServerId());
		values.put(KEY_NAME, server.getName());
		values.put(KEY_HOST, server.getHost());
		values.put(KEY_PORT, server.getPort());
		values.put(KEY_ISLAND, server.getIsland());
		values.put(KEY_COUNTRY, server.getCountry());

		// Inserting Row
		db.insert(TABLE_SERVERS, null, values);
		// Closing here means the next call reopens the database through the helper.
		db.close(); // Closing database connection
	}

	// Getting All Servers
	public List<ServerListDB> getAllServers() {
		List<ServerListDB> serverList = new ArrayList<ServerListDB>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_SERVERS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ServerListDB server = new ServerListDB();
				// Column 0 is _id; it is read as text and parsed, so "7" becomes 7.
				server.setID(Integer.parseInt(cursor.getString(0)));
				server.setServerId(cursor.getString(1));
				server.setName(cursor.getString(2));
				server.setHost(cursor.getString(3));
				server.setPort(cursor.getString(4));
				server.setIsland(cursor.getString(5));
				server.setCountry(cursor.getString(6));

				// Adding server to list
				serverList.add(server);
			}
			while (cursor.moveToNext());
		}
		// The cursor is closed once all rows are copied, so the returned list does not depend on
		// it.
		cursor.close();

		// return server list
		return serverList;
	}

	// Delete server
	public void deleteServer(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is bound through "?" rather than joined into the SQL; an id with no row deletes
		// nothing.
		db.delete(TABLE_SERVERS, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	// Getting servers Count
	public int getServersCount() {
		// The count is found by selecting every row and asking the cursor how many it holds.
		String countQuery = "SELECT  * FROM " + TABLE_SERVERS;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}
}
