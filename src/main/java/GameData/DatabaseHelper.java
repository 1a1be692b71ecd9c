package GameData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "ClowningAround" SQLite file, which keeps one row of saved results per level in the
 * Levels table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	// SQL Statement to create a new database.
	private static final String LEVELS_TABLE_CREATE = "CREATE TABLE Levels (id INTEGER, score INTEGER, arcadeScore INTEGER, timedScore INTEGER, stars INTEGER);";
	
	// Variable to hold the database name.
	private static String DATABASE_NAME = "ClowningAround";
	
	// Database version.
	private static final int DATABASE_VERSION = 1;
	
	// Table name.
	public static final String TABLE_NAME = "Levels";

	// Table columns.
	public static final String [] TABLE_COLUMNS = { "id", "score", "arcadeScore", "timedScore", "stars"};

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	/**
	 * Runs only when the database file does not exist yet. Levels has no primary key, so two rows
	 * may share an id.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Saves LEVELS_TABLE_CREATE to SQL to create a new table.
		sqLiteDatabase.execSQL(LEVELS_TABLE_CREATE);
	}
	
	public void removeTable() {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {
		// Not required as at version 1
		
	}
	
	/**
	 * Inserts test values into the database
	 */
	public void creatTestFields(){
		// These rows set only id and score, leaving arcadeScore, timedScore and stars NULL.
		this.getWritableDatabase().execSQL("INSERT INTO Levels(id, score) VALUES (0,10)");
		this.getWritableDatabase().execSQL("INSERT INTO Levels(id, score) VALUES (1,10)");
	}


}
