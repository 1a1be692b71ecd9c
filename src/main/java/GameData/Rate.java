/*
 * Holds only an id; the score fields are never assigned here, so they stay 0 and toString prints
 * them as 0.
 */
package GameData;

public class Rate {
	private int score;
	private int id;
	private int arcadeScore;
	private int timedScore;
	private int stars;
	
	public Rate(int id){
		this.id = id;
	}
	public int getID(){
		return this.id;
	}
	public void setID(int t){
		this.id = t;
	}
	
	public String toString(){
		return "id = " + id + " score = " + score + " arcadeScore = " + arcadeScore + " timedScore = " + timedScore;
	}
}
