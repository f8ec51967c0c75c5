/*
 * Builds the local item database from a bundled SQL script and opens it for reading. openDB calls
 * createDB first. createDB returns at once if the database file exists; otherwise it runs every
 * usable line of the asset inside one transaction. onCreate and onUpgrade are empty, so the tables
 * come only from that script.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The item database. createDB builds it once from the statements in assets/database.sql (one per
 * line), and openDB does so first where it is missing; after that it is only read.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "items";
	private final Context mContext;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	public boolean checkDB() {
		// Checks only that the file exists; its tables are not inspected.
		return mContext.getDatabasePath(DB_NAME).exists();
	}

	public void createDB() throws IOException {
		if (checkDB()) {
			return;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("database.sql"), "UTF-8"));
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line must hold one complete statement. Blank lines and lines starting with
				// -- are skipped, and a statement split over two lines would reach execSQL as two
				// separate pieces.
				if (line.trim().length() > 0 && !line.startsWith("--")) {
					db.execSQL(line);
				}
			}
			// Without this mark, endTransaction rolls every statement back, so an exception from
			// readLine or execSQL leaves none of the script applied.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			reader.close();
			// Closing the helper releases the writable handle before openDB asks for a readable
			// one.
			close();
		}
	}

	/** Opens the database through this helper, building it first on a fresh install. */
	public SQLiteDatabase openDB() {
		try {
			createDB();
		} catch (IOException e) {
			// The IOException from the asset is wrapped in the unchecked SQLException, so callers
			// of openDB need no throws clause.
			throw new SQLException("UnableToCreateDatabase", e);
		}
		return getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
