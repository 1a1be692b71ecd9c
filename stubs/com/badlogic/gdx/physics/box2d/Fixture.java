/* Stand-in for the old Box2D Fixture: wraps a jbox2d fixture (see World). */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body mBody;
	private final org.jbox2d.dynamics.Fixture mFixture;

	Fixture(final Body pBody, final org.jbox2d.dynamics.Fixture pFixture) {
		this.mBody = pBody;
		this.mFixture = pFixture;
		pFixture.setUserData(this);
	}

	public Body getBody() {
		return this.mBody;
	}

	public boolean isSensor() {
		return this.mFixture.isSensor();
	}
}
