/*
 * Loads every id from the Rate table into a list at construction. Each setLevelScore call appends
 * to both the list and the table and always returns true.
 */
package GameData;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class RateData {

	private ArrayList <Rate> rate;
	private RateDatabaseHelper database;
	public RateData(Context context) {
		rate = new ArrayList <Rate>(0);
		database = new RateDatabaseHelper(context);
		Cursor c = database.getReadableDatabase().query(RateDatabaseHelper.TABLE_NAME, RateDatabaseHelper.TABLE_COLUMNS, null, null, null, null, null);	
		if (c != null){
			int idIndex = c.getColumnIndex("id");
			if (c.moveToFirst()){
				do {
					int id = c.getInt(idIndex);

					Rate rateEntry = new Rate(id);
					rate.add(rateEntry);
				}while (c.moveToNext());
			}

		}
		c.close();
	}
	/**
	 * The id argument is ignored: the first loaded or added entry is returned, or null when the
	 * list is empty.
	 */
	public Rate getLevelData(int id){
		if(!rate.isEmpty() && rate.get(0) != null){
			return rate.get(0);
		}
		
		return null;
	}
	
	public void saveData(){
	}
	public boolean setLevelScore(int id) {
		rate.add(new Rate(id));
		database.getWritableDatabase().execSQL("INSERT INTO Rate(id) VALUES (" + id + ")");
		
		return true;
	}

	
}
