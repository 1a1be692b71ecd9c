/*
 * Adds a static circular sensor peg. Its body is sized from the peg sprite and linked to that
 * sprite, tagged "peg", and stored under both its per-type id and its global id.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public class Peg {

	public static void addPeg(Scene scene, float pX, float pY, int id, int globalId) {

		Sprite pegFace = new Sprite(pX, pY, GrenaderActivity.spriteSheet2
				.getTextureRegion("peg"));
		GrenaderActivity.allSprites.add(pegFace);
		if (GrenaderActivity.hd) {
			pegFace.setScale(0.5f);
		}
		// The arguments are density 1, elasticity 0.3 and friction 0.5. As a sensor, the fixture
		// reports contacts without colliding.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.3f,
				0.5f);
		objectFixtureDef.isSensor = true;

		Body pegBody = PhysicsFactory.createCircleBody(
				GrenaderActivity.mPhysicsWorld, pegFace, BodyDef.BodyType.StaticBody,
				objectFixtureDef);
		GrenaderActivity.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(pegFace,
						pegBody, true, true));

		pegBody.setUserData("peg");
		scene.attachChild(pegFace);
		pegFace.setZIndex(1);
		GrenaderActivity.pegArray[id] = pegBody;
		// The body is created at the sprite's place and then moved to the given pixel position,
		// divided by 32 to get meters, with rotation 0.
		Vector2 vectors = new Vector2(pX / 32, pY / 32);
		pegBody.setTransform(vectors, 0);
		// Storing the body at globalId lets r elements chain other objects to this peg.
		GrenaderActivity.everything[globalId] = pegBody;

	}

}
