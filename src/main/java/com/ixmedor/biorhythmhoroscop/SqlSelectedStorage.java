/*
 * SQLite store for the selected user, in one table of four text columns: name, day, month and
 * year. Callers must call open before createEntry or any getter, and close afterwards. Each getter
 * runs its own full query and returns one field of the last row the cursor yields, or "" when the
 * table is empty. Rows are only ever added, so the newest entry is the one the getters read back.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlSelectedStorage {

    private static final String DATABASE_NAME = "Sqlselecteddb";
    private static final String DATABASE_TABLE = "selectedTable";
    /**
     * Raising this makes onUpgrade drop and recreate the table, discarding all stored rows.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Column names are public so other classes can refer to them.
     */
    public static final String KEY_NAME = "selected_name";
    public static final String KEY_DAY = "selected_day";
    public static final String KEY_MONTH = "selected_month";
    public static final String KEY_YEAR = "selected_year";

    private DbHelper ourHelper;
    private final Context ourContext;
    private SQLiteDatabase ourDatabase;

    private static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(final Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(final SQLiteDatabase _db) {
            // All four columns are TEXT NOT NULL, so dates are stored as strings and parsed by
            // callers. A null value makes the insert fail.
            _db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" + KEY_NAME + " TEXT NOT NULL, " + KEY_DAY + " TEXT NOT NULL, " + KEY_MONTH + " TEXT NOT NULL, " + KEY_YEAR + " TEXT NOT NULL);");

        }

        @Override
        public void onUpgrade(final SQLiteDatabase _db,
                              final int oldVersion, final int newVersion) {
            // Upgrades keep no data: the table is simply rebuilt.
            _db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(_db);
        }
    }

    public SqlSelectedStorage(final Context c) {

        ourContext = c;

    }

    /**
     * Builds a fresh helper on each call and returns this for chaining. Until it runs, ourDatabase
     * is null.
     */
    public SqlSelectedStorage open() throws SQLException {

        ourHelper = new DbHelper(ourContext);
        ourDatabase = ourHelper.getWritableDatabase();
        return this;

    }

    public void close() {

        // Closing the helper also closes the database it opened.
        ourHelper.close();

    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the row. Earlier rows are kept.
     */
    public long createEntry(final String name, final String day, final String month, final String year) {

        ContentValues cv = new ContentValues();
        cv.put(KEY_NAME, name);
        cv.put(KEY_DAY, day);
        cv.put(KEY_MONTH, month);
        cv.put(KEY_YEAR, year);
        return ourDatabase.insert(DATABASE_TABLE, null, cv);
    }

    public String getSelectedName() {

        String[] columns = new String[]{KEY_NAME, KEY_DAY, KEY_MONTH, KEY_YEAR};
        // With no ORDER BY, SQLite decides which row comes last.
        Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null,
                null, null);
        String result = "";
        int iName = c.getColumnIndex(KEY_NAME);

        // On an empty table there is no last row, and the result stays "".
        if (c.moveToLast()) {
            result = result + c.getString(iName);
        }
        c.close();

        return result;
    }

    public String getSelectedDay() {

        // Same pattern as getSelectedName, reading the day column.
        String[] columns = new String[]{KEY_NAME, KEY_DAY, KEY_MONTH, KEY_YEAR};
        Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null,
                null, null);
        String result = "";
        int iDay = c.getColumnIndex(KEY_DAY);

        if (c.moveToLast()) {
            result = result + c.getString(iDay);
        }
        c.close();

        return result;
    }

    public String getSelectedMonth() {

        // Same pattern, reading the month column.
        String[] columns = new String[]{KEY_NAME, KEY_DAY, KEY_MONTH, KEY_YEAR};
        Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null,
                null, null);
        String result = "";
        int iMonth = c.getColumnIndex(KEY_MONTH);

        if (c.moveToLast()) {
            result = result + c.getString(iMonth);
        }
        c.close();

        return result;
    }

    public String getSelectedYear() {

        // Same pattern, reading the year column.
        String[] columns = new String[]{KEY_NAME, KEY_DAY, KEY_MONTH, KEY_YEAR};
        Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null,
                null, null);
        String result = "";
        int iYear = c.getColumnIndex(KEY_YEAR);

        if (c.moveToLast()) {
            result = result + c.getString(iYear);
        }
        c.close();

        return result;
    }

}
