/*
 * Stores people in an SQLite table as a name, a full birthdate and separate day, month and year
 * strings, and looks them up by name. A caller builds it with a Context, calls open to get a
 * writable database, runs queries, then calls close. Every query method uses the database that
 * open set, so calling one before open throws a NullPointerException. The three SendInfoBack
 * methods search by the name held in StringStorage, so that name must be set first. getAllData
 * flattens rows into alternating name and birthdate strings that the list screens pair up again.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SqlStuff
{
	// Column names
	public static final String KEY_NAME = "persons_name";
	/**
	 * Full birthdate text that the list screens show as the subtitle. The day, month and year
	 * columns below store the same date split apart.
	 */
	public static final String KEY_BIRTHDATE = "persons_birthdate";
	public static final String KEY_BD_DAY = "persons_bd_day";
	public static final String KEY_BD_MONTH = "persons_bd_month";
	public static final String KEY_BD_YEAR = "persons_bd_year";
	
	// Version, name and table of DB
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "Sqldb";
	private static final String DATABASE_TABLE = "peopleTable";
	
	/**
	 * Set only by the one-argument constructor and passed to DbHelper in open.
	 */
	private Context ourContext;
	private SQLiteDatabase ourDatabase;
	
	private DbHelper ourHelper;
	
	public SqlStuff(Context context)
	{
		ourContext = context;
	}
	
	/**
	 * Leaves ourContext null, so open on an instance built this way hands DbHelper a null Context.
	 */
	public SqlStuff()
	{
	}

	private static class DbHelper extends SQLiteOpenHelper
	{
		public DbHelper(Context context)
		{
			// DATABASE_VERSION is compared with the file's stored version. Raising it runs
			// onUpgrade, which wipes every stored person.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Every column is TEXT NOT NULL, so a createEntry call with any null argument fails
			// the constraint and insert returns -1.
			db.execSQL("CREATE TABLE " + DATABASE_TABLE
					+ " (" + KEY_NAME + " TEXT NOT NULL, "
					+ KEY_BIRTHDATE + " TEXT NOT NULL, "
					+ KEY_BD_DAY + " TEXT NOT NULL, "
					+ KEY_BD_MONTH + " TEXT NOT NULL,  "
					+ KEY_BD_YEAR + " TEXT NOT NULL" +
					");");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Dropping the table discards all rows, so no data survives a version change.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
			
		}
		
	}
	
	// Opens db
	public SqlStuff open() throws SQLException
	{
		ourHelper = new DbHelper(ourContext);
		// The first call creates the file and runs onCreate; a version mismatch runs onUpgrade
		// here.
		ourDatabase = ourHelper.getWritableDatabase();
		
		return this;
	}
	
	// Close db
	public void close()
	{
		// Closing the helper closes ourDatabase too, so queries need a fresh open afterwards.
		ourHelper.close();
	}
	
	// Creates entry
	public long createEntry(String name, String BD, String bdday, String bdmonth, String bdyear)
	{
		ContentValues cv = new ContentValues();		
		cv.put(KEY_NAME, name);
		cv.put(KEY_BIRTHDATE, BD);
		cv.put(KEY_BD_DAY, bdday);
		cv.put(KEY_BD_MONTH, bdmonth);
		cv.put(KEY_BD_YEAR, bdyear);
		// Returns the new row id, or -1 on failure. Nothing enforces unique names, so adding the
		// same name twice gives two rows.
		return ourDatabase.insert(DATABASE_TABLE, null, cv);

	
	}
	
	// Day of Selected User
	public String SendInfoBackDay()
	{
		// StringStorage.setSelectedName must run first, because the lookup uses whatever name is stored
		// there.
		String selectedTitle = StringStorage.getSelectedName(); // Geting selected name
		
		String sql = "SELECT persons_name, persons_bd_day, persons_bd_month, persons_bd_year FROM peopleTable WHERE persons_name = ?";
		// The name is bound as a parameter, so quotes in it are matched as text rather than read
		// as SQL.
		Cursor cursor = ourDatabase.rawQuery(sql, new String[]{selectedTitle,});
		
		// Only the day column is read, although the query selects four.
		int columnIndex = cursor.getColumnIndex(KEY_BD_DAY);
		// If several rows share the name, the first row the query returns is used; with none, null.
		String result = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
		cursor.close();
		
		return result;
	}
	
	// Month of Selected User
	public String SendInfoBackMonth()
	{
		String selectedTitle = StringStorage.getSelectedName(); // Geting selected name
		
		String sql = "SELECT persons_name, persons_bd_day, persons_bd_month, persons_bd_year FROM peopleTable WHERE persons_name = ?";
		Cursor cursor = ourDatabase.rawQuery(sql, new String[]{selectedTitle,});
		
		// Same lookup as SendInfoBackDay, reading the month column instead.
		int columnIndex = cursor.getColumnIndex(KEY_BD_MONTH);
		String result = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
		cursor.close();
		
		return result;
	}
	
	// Year of Selected User
	public String SendInfoBackYear()
	{
		String selectedTitle = StringStorage.getSelectedName(); // Geting selected name
		
		String sql = "SELECT persons_name, persons_bd_day, persons_bd_month, persons_bd_year FROM peopleTable WHERE persons_name = ?";
		Cursor cursor = ourDatabase.rawQuery(sql, new String[]{selectedTitle,});
		
		// Same lookup again, reading the year column.
		int columnIndex = cursor.getColumnIndex(KEY_BD_YEAR);
		String result = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
		cursor.close();
		
		return result;
	}
	
	// Get list of all Name + Birthdate Data
	public List<String> getAllData()
	{
		List<String> results = new ArrayList<String>();
		
		String column[] = {KEY_NAME, KEY_BIRTHDATE, KEY_BD_DAY, KEY_BD_MONTH,  KEY_BD_YEAR};
		// No ordering is given, so rows, and so list entries, come in whatever order SQLite
		// returns them.
		Cursor c = ourDatabase.query(DATABASE_TABLE, column, null, null, null, null, null);

		// move(0) leaves the cursor before the first row, and each pass's moveToNext advances one
		// row. With two rows the result is [name1, birthdate1, name2, birthdate2], always an even
		// length.
		c.move(0);
		for (int i = 1; i <= c.getCount(); i++)
		{
			c.moveToNext();
			
			int index0 = c.getColumnIndex(KEY_NAME);
			String name = c.getString(index0);				
			
			results.add(name);

			int index1 = c.getColumnIndex(KEY_BIRTHDATE);
			String birthdate = c.getString(index1);						
			
			results.add(birthdate);

		}			
		c.close();
		
		return results;

	}
	
	// Returns true if something is in db
	public boolean dataexists()
	{
		String column[] = {KEY_NAME, KEY_BIRTHDATE, KEY_BD_DAY, KEY_BD_MONTH,  KEY_BD_YEAR};
		Cursor c = ourDatabase.query(DATABASE_TABLE, column, null, null, null, null, null);

		// moveToFirst succeeds only when the table has at least one row.
		if (c.moveToFirst()){
			c.close();
			return true;
		}
		else {
			c.close();
			return false;
		}  
	}
	
	// See if column exist
	private boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) 
	{
		// Query no rows, only the columns
		Cursor mCursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);

		// GetColumnIndex
		if (mCursor.getColumnIndex(columnToCheck) != -1)
		{
			mCursor.close();
			return true;
		}
		else
		{
			mCursor.close();
			return false;
		}
	}
	
	public boolean data1exists()
	{	
		return existsColumnInTable(ourDatabase, DATABASE_TABLE,"1" );

	}
	
	// Delete selected point with using name (KEY_NAME)
	public boolean deleteTitle(String name) {
			    // Removes every row with that name, duplicates included. Returns true if at least
			    // one row went.
			    return ourDatabase.delete(DATABASE_TABLE, KEY_NAME + "=?", new String[]{name}) > 0;
	}
	
	// Count of "how many" data is in cursor
	public int counter()
	{
		String column[] = {KEY_NAME, KEY_BIRTHDATE, KEY_BD_DAY, KEY_BD_MONTH,  KEY_BD_YEAR};
		Cursor mCursor = ourDatabase.query(DATABASE_TABLE, column, null, null, null, null, null);
		// Zero for an empty table.
		int count = mCursor.getCount();
		mCursor.close();
		return count;

	}
}
