/*
 * Holds one level's stored results: id, score, arcade score, timed score and stars. The setters
 * accept any value without checks, and GameData_2 decides when to call them.
 */
package GameData;

public class LevelData {
	private int score;
	private int id;
	private int arcadeScore;
	private int timedScore;
	private int stars;
	
	public LevelData(int id, int newScore, int arcadeScore, int timedScore, int stars){
		this.id = id;
		score = newScore;
		this.arcadeScore = arcadeScore;
		this.timedScore = timedScore;
		this.stars = stars;
	}
	public int getID(){
		return this.id;
	}
	public int getStars(){
		return this.stars;
	}
	public int getScore(){
		return this.score;
	}
	public int getArcadeScore(){
		return this.arcadeScore;
	}
	public int getTimedScore(){
		return this.timedScore;
	}
	public void setScore(int t){
		this.score = t;
	}
	public void setArcadeScore(int t){
		this.arcadeScore = t;
	}
	public void setTimedScore(int t){
		this.timedScore = t;
	}
	public void setStars(int t){
		this.stars = t;
	}
	/**
	 * Stars are left out of this text, so two entries that differ only in stars print the same.
	 */
	public String toString(){
		return "id = " + id + " score = " + score + " arcadeScore = " + arcadeScore + " timedScore = " + timedScore;
	}
}
