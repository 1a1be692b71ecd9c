/*
 * Builds one cannon from face, back and base sprites plus a hidden bang animation. They are placed
 * around the body named "cannon" plus id+1, which GrenaderActivity supplies. The body is rotated
 * to the given degrees and gets a sensor fixture and user data carrying id and power. It is stored
 * at cannonArray[id] and everything[globalId], and the bang goes to cannonAnimation[id]. Each call
 * also increments the shared GrenaderActivity.cannonId.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public class Cannon {
	public static void addCannon(Scene pScene, float pX, float pY, int id,
			float rotation, float power, int globalId) {
		Sprite cannonFace = new Sprite(pX, pY,
				GrenaderActivity.spriteSheet2.getTextureRegion("cannon001"));
		Sprite cannonBack = new Sprite(pX, pY,
				GrenaderActivity.spriteSheet2.getTextureRegion("cannon_back"));
		GrenaderActivity.allSprites.add(cannonFace);
		GrenaderActivity.allSprites.add(cannonBack);
		if (GrenaderActivity.hd) {
			cannonFace.setScale(.5f);
			cannonBack.setScale(.5f);
		}
		cannonFace.setZIndex(2);
		Sprite cannonBase = new Sprite(cannonFace.getWidth() / 5,
				cannonFace.getHeight() / 1.5f,
				GrenaderActivity.spriteSheet2.getTextureRegion("cannon_base"));
		GrenaderActivity.allSprites.add(cannonBase);
		// The base becomes a child of the face, which is rotated by the same angle, so this
		// opposite rotation keeps the base level on screen.
		cannonBase.setRotation(-rotation);
		AnimatedSprite bang = new AnimatedSprite((-cannonFace.getWidth() / 1.5f),
				(-cannonFace.getHeight() / 1.5f),
				GrenaderActivity.spriteSheet1.getTiledTextureRegion("bangSheetsd",
						6, 3).clone());
		if (GrenaderActivity.hd) {
			bang.setScale(2);
			cannonFace.attachChild(bang);
			bang.setVisible(false);
			bang.setPosition(5, 0);
		} else {
			bang.setScale(1);
			cannonFace.attachChild(bang);
			bang.setVisible(false);
			bang.setPosition(5, 0);
		}
		// A small box, counter-clockwise, centred a sixteenth of the height above the body.
		final Vector2 verticesSensor[] = { new Vector2(-cannonFace.getWidth() / 16 / 32, -cannonFace.getHeight()
				/ 8 / 32), new Vector2(cannonFace.getWidth() / 16 / 32, -cannonFace.getHeight() / 8 / 32),
				new Vector2(cannonFace.getWidth() / 16 / 32, 0),
				new Vector2(-cannonFace.getWidth() / 16 / 32, 0) };
		final FixtureDef fixtureDef1 = new FixtureDef();
		fixtureDef1.isSensor = true;
		PolygonShape sense = new PolygonShape();
		sense.set(verticesSensor);
		fixtureDef1.shape = sense;
		Vector2 bLoc;
		// The body position sits above the face's top-left corner by an eighth of its height on
		// HD, otherwise a seventh: a non-HD face at (320, 400) with height 140 gives (10, 11.875).
		if (GrenaderActivity.hd) {
			bLoc = new Vector2(cannonFace.getX() / 32, (cannonFace.getY() - (cannonFace
					.getHeight() / 8)) / 32);
		} else {
			bLoc = new Vector2(cannonFace.getX() / 32, (cannonFace.getY() - (cannonFace
					.getHeight() / 7)) / 32);
		}
		Body cannonBody = GrenaderActivity.getCannon("cannon" + (id + 1));

		// The sprites are placed again around the body in pixels, so the non-HD example above
		// moves the face to (237, 255).
		if (GrenaderActivity.hd) {
			cannonFace.setPosition(bLoc.x * 32 - 63, bLoc.y * 32 - 95);
			cannonBack.setPosition(bLoc.x * 32 - 63, bLoc.y * 32 - 95);
		} else {
			// Only the non-HD face and back move their rotation centre. HD sprites keep the default
			// centre.
			cannonFace.setPosition(bLoc.x * 32 - 83, bLoc.y * 32 - 125);
			cannonFace.setRotationCenterY(cannonFace.getHeight() - 20);
			cannonFace.setRotationCenterX(cannonFace.getWidth() / 2 + 10);
			cannonBack.setPosition(bLoc.x * 32 - 83, bLoc.y * 32 - 125);
			cannonBack.setRotationCenterY(cannonBack.getHeight() - 20);
			cannonBack.setRotationCenterX(cannonBack.getWidth() / 2 + 10);
		}

		cannonFace.setRotation(rotation);
		cannonBack.setRotation(rotation);
		cannonBody.setTransform(bLoc, (float) ((rotation) * (Math.PI / 180)));
		pScene.attachChild(cannonFace);
		pScene.attachChild(cannonBack);
		

		// Power travels only in this text, for example "cannon , 2 , 15.0" for id 2 and power 15.
		cannonBody.setUserData("cannon , " + id + " , " + power);
		cannonBody.createFixture(fixtureDef1);
		// Box2D copies the shape into the fixture, so freeing it after createFixture is allowed.
		sense.dispose();
		GrenaderActivity.cannonArray[id] = cannonBody;
		
		GrenaderActivity.cannonAnimation[id] = bang;
		cannonFace.attachChild(cannonBase);
		if (!GrenaderActivity.hd) {
			// Only on non-HD is the base moved to (60, 120) relative to the face; on HD it keeps
			// its constructor position.
			cannonBase.setPosition(60, 120);
		}
		GrenaderActivity.everything[globalId] = cannonBody;
		GrenaderActivity.cannonId++;
	}
}
