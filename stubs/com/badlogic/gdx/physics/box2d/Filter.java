/* Stand-in for the old Box2D collision Filter (see World): 16-bit category and mask, and a group. */
package com.badlogic.gdx.physics.box2d;

public class Filter {
	public short categoryBits = 0x0001;
	public short maskBits = -1;
	public short groupIndex;
}
