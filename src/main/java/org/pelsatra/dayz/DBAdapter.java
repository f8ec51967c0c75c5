/*
 * Opens the helper's SQLite database for reading and runs queries on it, returning cursors already
 * moved to their first row. A caller builds the adapter, calls createDB when the database is not
 * yet present, then openDB, and only then any query; close releases the database through the
 * helper. GetColumnValue is a static reader that turns a missing column or row into an empty
 * string.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

/**
 * Thin wrapper over DBHelper for read-only queries. Each instance queries the database that its
 * own openDB opened, so closing one instance leaves the others open.
 */
public class DBAdapter{
	

    protected static final String TAG = "DataAdapter";
 
 
    private final Context mContext;
 
    /**
     * Null until openDB runs, so any query made before it fails with a NullPointerException.
     */
    private SQLiteDatabase mDb;
    private DBHelper mDbHelper;
 
    public DBAdapter(Context context) {
       this.mContext = context;
       mDbHelper = new DBHelper(mContext);
    }
 
    public DBAdapter createDB() throws SQLException {
       try {
    	   mDbHelper.createDB();
       } catch (IOException mIOException) {
           Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
           // The IOException is rethrown as an Error, which catch blocks for Exception do not
           // trap.
           throw new Error("UnableToCreateDatabase");
       }
       return this;
    }
 
    public DBAdapter openDB() throws SQLException {
       try {
    	   mDbHelper.openDB();
    	   mDbHelper.close();
          
    	   mDb = mDbHelper.getReadableDatabase();
       } catch (SQLException mSQLException) {
           Log.e(TAG, "open >>"+ mSQLException.toString());
           throw mSQLException;
       }
       return this;
    }
    
    public void close() {
    	mDbHelper.close();
        }
     

    public Cursor getAllData(String id_type ,String table, String[] array) {
    	// Prefix match on _id: an id_type of "ammunition" becomes the pattern "ammunition%".
    	Cursor mCursor = mDb.query(table,array, "_id LIKE ?",new String[]{id_type +"%"},
    			null, null, null);
    	// When no row matches, moveToFirst returns false and the cursor has no current row, so
    	// callers must check before reading.
    	if(mCursor!=null){
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    public Cursor getBySearch(String inputText, String id_type ,String table, String[] array)throws SQLException 
    {
    Cursor mCursor = null;
    Log.w(TAG, String.valueOf(inputText));
	        // Null or empty text falls back to the same _id prefix query as getAllData.
	        if(inputText==null || inputText.length()==0){
	        	mCursor = mDb.query(table,array, "_id LIKE ?",new String[]{id_type +"%"},
    	    			null, null, null);
        	}else{
        		// Otherwise id_type is ignored and distinct rows whose Name contains the text
        		// anywhere are returned; "mag" becomes the pattern "%mag%".
        		mCursor = mDb.query(true, table, array, 
        				"Name like ?", new String[]{"%" + inputText + "%"},
        				null, null, null, null);
        	}
    	
    	if (mCursor != null) {
            mCursor.moveToFirst();
        }
    	 return mCursor;
    	
    }
    
    public Cursor getData(String id, String table, String[] array)throws SQLException 
    {
    	try 
    	{
    		Cursor mCur = mDb.query(table,array,"_id" + " = ?",new String[]{String.valueOf(id)},null,null, null);
    		if (mCur != null) {
    			mCur.moveToFirst();
    			}
    				return mCur;
    	} catch (SQLException mSQLException) {
    			Log.e(TAG, "get"+ table + "Data >>"+ mSQLException.toString());
    			throw mSQLException;
    		}
    }
    
    public static String GetColumnValue ( Cursor cur, String ColumnName )
    {
        String ret = "";

        try {
            // getColumnIndex gives -1 for an unknown column and getString then throws; that, or a
            // cursor with no current row, leaves the result as the empty string.
            ret = cur.getString( cur.getColumnIndex( ColumnName ) );
        }
        catch(Exception ex){}

        return ret;
    }
    
}
