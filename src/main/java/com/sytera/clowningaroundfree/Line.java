/*
 * Holds a start and an end vector, keeping the references it was given, plus a flag that starts
 * false.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;

public class Line {

	Vector2 lineStart, lineEnd;
	boolean firstPointIsNextToMove;
	
	public Line(Vector2 s, Vector2 e){
		
		lineStart = s;
		lineEnd = e;
		
	}
	
	
	
}
