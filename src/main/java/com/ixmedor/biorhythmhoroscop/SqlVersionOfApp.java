/*
 * Keeps app version strings in a one-column table in its own database file, apart from the people
 * database. It follows the same cycle as SqlStuff: construct with a Context, open, query, close.
 * SendInfoBackVersion matches against the same static StringStorage value that SqlStuff reads.
 * DeleteDatabase removes the whole file through the Context alone.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlVersionOfApp
{
	// Column name
	public static final String KEY_VERSION = "app_version";
	
	// Version, name and table of DB
	private static final int DATABASE_VERSION = 1;
	/**
	 * A separate file name, so dropping or deleting this database leaves the people data
	 * untouched.
	 */
	private static final String DATABASE_NAME = "Sqlversiondb";
	private static final String DATABASE_TABLE = "versionTable";
	
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;
	
	private DbHelper ourHelper;
	
	public SqlVersionOfApp(Context context)
	{
		ourContext = context;
	}

	private static class DbHelper extends SQLiteOpenHelper
	{
		public DbHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// One TEXT NOT NULL column with no key, so the same version can be stored more than
			// once and a null version is rejected.
			db.execSQL("CREATE TABLE " + DATABASE_TABLE
					+ " (" + KEY_VERSION + " TEXT NOT NULL);");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
			
		}
		
	}
	
	// Opens db
	public SqlVersionOfApp open() throws SQLException
	{
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		
		return this;
	}
	
	// Close db
	public void close()
	{
		ourHelper.close();
	}
	
	// Creates entry
	public long createEntry(String version)
	{
		ContentValues cv = new ContentValues();		
		cv.put(KEY_VERSION, version);
		// Returns the new row id, or -1 if the insert fails, for example on a null version.
		return ourDatabase.insert(DATABASE_TABLE, null, cv);	
	}
	
	// Version matching the selected item
	public String SendInfoBackVersion ()
	{
		String selectedTitle = StringStorage.getSelectedName(); // Geting selected name
		
		// Matches rows whose version equals the item in StringStorage. A hit returns that same
		// string, a miss null.
		String sql = "SELECT app_version FROM versionTable WHERE app_version = ?";
		// Reads the same StringStorage field that SqlStuff's lookups use.
		Cursor cursor = ourDatabase.rawQuery(sql, new String[]{selectedTitle,});
		
		int columnIndex = cursor.getColumnIndex(KEY_VERSION);
		String result = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
		cursor.close();
		
		return result;
	}
	
	
	// Returns the first stored app version
	public String getEntryVersion()
	{
        String[] columns = new String[] {KEY_VERSION};
        // No ordering is given, so "first" means the first row SQLite returns.
        Cursor c = 	ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
        int iRow = c.getColumnIndex(KEY_VERSION);

        // Needs at least one row: on an empty table the cursor has no first row and getString
        // throws. Check dataexists first.
        c.moveToFirst();
        String result = "" + c.getString(iRow);
        c.close();
        return result;
    }
	
	
	// Returns true if something is in db
	public boolean dataexists()
	{
		String column[] = {KEY_VERSION};
		Cursor c = ourDatabase.query(DATABASE_TABLE, column, null, null, null, null, null);

		if (c.moveToFirst()){
			c.close();
			return true;
		}
		else {
			c.close();
			return false;
		}  
	}
	
	
	public boolean deleteTitle(String version) {
	    // Removes every row holding that version and returns true if any were removed.
	    return ourDatabase.delete(DATABASE_TABLE, KEY_VERSION + "=?", new String[]{version}) > 0;
}

	
	// Count of "how many" data is in cursor
	public int counter()
	{
		String column[] = {KEY_VERSION};
		Cursor mCursor = ourDatabase.query(DATABASE_TABLE, column, null, null, null, null, null);
		// Zero for an empty table.
		int count = mCursor.getCount();
		mCursor.close();
		return count;

	}
	public void DeleteDatabase(){
	// Needs only the context, so open isn't required. A later open recreates the file and runs
	// onCreate, giving an empty table.
	ourContext.deleteDatabase(DATABASE_NAME);
	}
}
