/*
 * Keeps the current level number in a static field, starting at 1.
 */
package com.sytera.clowningaroundfree;

public class Level extends GrenaderActivity {
	
	static int levels = 1;
	
	public static void levelId(int id){
		levels = id;
	}
	
	public static int returnId(){
		return levels;
	}
	
}
