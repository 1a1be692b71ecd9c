package GameData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Separate database file, "ClowningAroundRate", holding a single-column Rate table.
 */
public class RateDatabaseHelper extends SQLiteOpenHelper {

	// SQL Statement to create a new database.
	private static final String RATE_TABLE_CREATE = "CREATE TABLE Rate (id COUNTER);";

	// Variable to hold the database name.
	private static String DATABASE_NAME = "ClowningAroundRate";

	// Database version.
	private static final int DATABASE_VERSION = 1;

	// Table name.
	public static final String TABLE_NAME = "Rate";

	// Table columns.
	public static final String [] TABLE_COLUMNS = { "id"};

	// Constructor
	public RateDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Runs only for a new file. SQLite accepts COUNTER as a declared type and gives the column
	 * NUMERIC affinity.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Saves RATE_TABLE_CREATE to SQL to create a new table.
		sqLiteDatabase.execSQL(RATE_TABLE_CREATE);
	}

	public void removeTable() {

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {
		// Not required as at version 1

	}

	/**
	 * Empty: no test rows are added for this table.
	 */
	public void creatTestFields(){
	}

}
