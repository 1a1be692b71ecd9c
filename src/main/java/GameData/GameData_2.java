/*
 * Keeps per-level results in memory and mirrors each change to the Levels table through
 * DatabaseHelper. The constructor loads every row once into levelData. After that, lookups and
 * unlock checks read only the list. setLevelScore updates the list entry and issues the matching
 * UPDATE or INSERT, so list and table stay in step; the list and the helper are the state every
 * method shares.
 */
package GameData;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class GameData_2 {

	private ArrayList <LevelData> levelData;
	private DatabaseHelper database;
	public GameData_2(Context context) {
		levelData = new ArrayList <LevelData>(0);
		database = new DatabaseHelper(context);
		Cursor c = database.getReadableDatabase().query(DatabaseHelper.TABLE_NAME, DatabaseHelper.TABLE_COLUMNS, null, null, null, null, null);	
		if (c != null){
			// Column positions are looked up once, before iterating, so each row is read by index.
			int idIndex = c.getColumnIndex("id");
			int scoreIndex = c.getColumnIndex("score");
			int arcadeScoreIndex = c.getColumnIndex("arcadeScore");
			int timedScoreIndex = c.getColumnIndex("timedScore");
			int starsIndex = c.getColumnIndex("stars");
			if (c.moveToFirst()){
				do {
					int id = c.getInt(idIndex);
					int score = c.getInt(scoreIndex);
					int arcadeScore = c.getInt(arcadeScoreIndex);
					int timedScore = c.getInt(timedScoreIndex);
					int stars = c.getInt(starsIndex);
					
					LevelData levData = new LevelData(id, score, arcadeScore, timedScore, stars);
					levelData.add(levData);
				}while (c.moveToNext());
			}

		}
		c.close();
	}
	/**
	 * Linear scan that returns the first entry with a matching id, or null when there is none, so
	 * callers must handle null.
	 */
	public LevelData getLevelData(int id){
		for(int i = 0; i < levelData.size(); i++){
			if(levelData.get(i).getID() == id){

				return levelData.get(i);
				
			}
		}
		
		return null;
	}
	
	
	
	
	public boolean unlockedLevel(int thisLevel){
		// The argument is shifted by one before it is compared with stored ids, so argument 0
		// corresponds to id 1.
		thisLevel++;
		// Starts below any stored id, so with an empty list maxLevel stays -10 and only argument 0
		// counts as unlocked.
		int maxLevel = -10;
		
		
		for(int i = 0; i < levelData.size(); i++){
			if(levelData.get(i).getID() > maxLevel){
				maxLevel = levelData.get(i).getID();
			}
		}
		
		if(thisLevel == 1){
			return true;
		}
		
		// A level is unlocked when it is at most one past the highest stored id: with ids 1 and 2,
		// argument 2 gives 3 ≤ 3, true, and argument 3 gives 4, false.
		if(thisLevel<=maxLevel+1){
			return true;
		}else{
			return false;
		}
		
	}
	
	public boolean completedLevel(int thisLevel){
		// True only when a row exists for id thisLevel+1; the scores in that row are not checked.
		thisLevel++;
		for(int i = 0; i < levelData.size(); i++){
			if(levelData.get(i).getID() == thisLevel){
				return true;
				
			}
		}
		return false;
	}
	
	public void saveData(){
	}
	/**
	 * At most one result kind changes per call. The first check that improves wins: a higher
	 * score, then a higher arcadeScore, then a lower timedScore or a stored 0; a timedScore of 0
	 * (no timed play) keeps the stored time. Stars change only together with a higher score. The
	 * long values are cast to int, so out-of-range values wrap.
	 */
	public boolean setLevelScore(int level, long score, long arcadeScore, long timedScore, int stars) {
		for(int i = 0; i < levelData.size(); i++){
			if(levelData.get(i).getID() == level){
				if(levelData.get(i).getScore()<score){
					
					levelData.get(i).setScore((int)score);
					database.getWritableDatabase().execSQL("UPDATE Levels SET score = '"+ (int)score + "' WHERE id = '" +level + "'");
					
					if(levelData.get(i).getStars()<stars){
						levelData.get(i).setStars(stars);
						database.getWritableDatabase().execSQL("UPDATE Levels SET Stars = '"+ stars + "' WHERE id = '" +level + "'");
					}
					
					return true;
				}else if(levelData.get(i).getArcadeScore()<arcadeScore){
					levelData.get(i).setArcadeScore((int)arcadeScore);
					database.getWritableDatabase().execSQL("UPDATE Levels SET arcadeScore = '"+ (int)arcadeScore + "' WHERE id = '" +level + "'");
					
					return true;
				}else if(timedScore > 0 && (levelData.get(i).getTimedScore()>timedScore||levelData.get(i).getTimedScore() == 0)){
					// a lower time is better; 0 means no time stored yet, or no timed play
					levelData.get(i).setTimedScore((int)timedScore);
					database.getWritableDatabase().execSQL("UPDATE Levels SET timedScore = '"+ (int)timedScore + "' WHERE id = '" +level + "'");
					
					return true;
				}else{
					return false;
				}
				
			}
		}
		// No entry had this id, so the results are stored as a new row whatever their values, and
		// the call reports a change.
		levelData.add(new LevelData(level, (int)score, (int)arcadeScore, (int)timedScore, stars));
		database.getWritableDatabase().execSQL("INSERT INTO Levels(id, score, arcadeScore, timedScore, stars) VALUES (" + level + "," + score+"," + arcadeScore+"," + timedScore +","+ stars+")");
		
		return true;
	}

	
}
