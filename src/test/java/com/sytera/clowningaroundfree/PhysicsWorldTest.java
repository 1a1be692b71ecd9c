/*
 * Measures how far one dynamic box falls in a single world update, which shows the step each
 * PhysicsWorld subclass takes, and checks that LevelLoader reads the levels resource.
 */
package com.sytera.clowningaroundfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhysicsWorldTest {

	/** How far a box falls in one update of the given length. */
	private static float fall(PhysicsWorld world, float seconds) {
		// A 10 px box at (100, 100) with the game's fixture, at rest.
		Body body = PhysicsFactory.createBoxBody(world, new Rectangle(100, 100, 10, 10), BodyDef.BodyType.DynamicBody, GrenaderActivity.FIXTURE_DEF);
		float y = body.getPosition().y;
		world.onUpdate(seconds);
		return body.getPosition().y - y;
	}

	@Test
	public void physicsWStepsAFixedSixtiethWhateverTheFrame() {
		float sixtieth = fall(new physicsW(new Vector2(0, 12.81f), false), 1 / 60f);
		// From rest one step of dt moves g * dt * dt: 12.81 / 3600 for 1/60 s.
		assertEquals(12.81f / 3600, sixtieth, 1e-5f);
		// A 0.5 s update moves the same distance, so physicsW ignores the frame length.
		assertEquals(sixtieth, fall(new physicsW(new Vector2(0, 12.81f), false), 0.5f), 1e-6f);
	}

	@Test
	public void maxStepPhysicsWorldCapsTheStep() {
		float capped = fall(new MaxStepPhysicsWorld(30, new Vector2(0, 12.81f), false), 0.5f);
		// A 0.5 s update is held to 1/30 s: 12.81 / 900.
		assertEquals(12.81f / 900, capped, 1e-5f);
		assertEquals(12.81f / 3600, fall(new MaxStepPhysicsWorld(30, new Vector2(0, 12.81f), false), 1 / 60f), 1e-5f);
	}

	@Test
	public void levelLoaderWalksTheLevels() {
		LevelLoader loader = new LevelLoader(R.xml.levels, RuntimeEnvironment.getApplication(), null);
		assertFalse(loader.clown);
	}
}
