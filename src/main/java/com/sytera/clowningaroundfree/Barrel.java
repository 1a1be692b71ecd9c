/*
 * Builds one barrel for a level from the barrel, back, colour-tag and hidden clown sprites. It
 * takes the body named "barrel" plus id+1 from GrenaderActivity, moves it into place and links the
 * sprites to it. It then adds a sensor fixture and sets the mass. It records the body and the
 * clown in GrenaderActivity's arrays at index id and globalId, so those arrays must be large
 * enough. Each call overwrites the static barrelT.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;

public class Barrel {
	/**
	 * Colour code of the barrel added most recently: 0 for blue, 1 for yellow, 2 for any other
	 * colour string; it is embedded in the body's user data.
	 */
	static int barrelT;
	public static void addBarrel(final Scene pScene, float pX, float pY, final int id, String colour, float resti,
			float weight, int globalId) {
		Sprite barrel = new Sprite(pX, pY, GrenaderActivity.spriteSheet2
				.getTextureRegion("barrel_clean"));
		Sprite barrelBack = new Sprite(pX, pY, GrenaderActivity.spriteSheet2
				.getTextureRegion("barrel_back"));

		GrenaderActivity.allSprites.add(barrel);
		if (GrenaderActivity.hd) {
			barrel.setScale(.5f);
			barrelBack.setScale(.5f);
		}
		
		// Dividing by 32 converts pixels to physics world units, the scale used throughout. The
		// sensor is a small box, counter-clockwise, centred a sixteenth of the height above the body.
		final Vector2 verticesSensor[] = { new Vector2(-barrel.getWidth() / 16 / 32, -barrel.getHeight()
				/ 8 / 32), new Vector2(barrel.getWidth() / 16 / 32, -barrel.getHeight() / 8 / 32),
				new Vector2(barrel.getWidth() / 16 / 32, 0),
				new Vector2(-barrel.getWidth() / 16 / 32, 0) };
		
		
		// Converts the pixel position to physics units, 35 pixels higher: pX 320 and pY 355 give
		// (10, 10).
		Vector2 bLoc = new Vector2(pX / 32, (pY - 35) / 32);
		final FixtureDef fixtureDef1 = new FixtureDef();
		fixtureDef1.isSensor = true;
		PolygonShape sense = new PolygonShape();
		sense.set(verticesSensor);
		fixtureDef1.shape = sense;
		Body barrelsBody = GrenaderActivity.getBarrel("barrel" + (id + 1));
		
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(barrel,
				barrelsBody, true, true));
		
		
		barrelsBody.setTransform(bLoc, 0);
		Sprite targetSprite;
		if (colour.equals("blue")) {
			barrelT = 0;
			targetSprite = new Sprite(barrel.getWidth() / 4,
					barrel.getHeight() / 4, GrenaderActivity.spriteSheet2
							.getTextureRegion("barrel_id_blue"));
			GrenaderActivity.allSprites.add(targetSprite);
		} else if (colour.equals("yellow")) {
			barrelT = 1;
			targetSprite = new Sprite(barrel.getWidth() / 4,
					barrel.getHeight() / 4, GrenaderActivity.spriteSheet2
							.getTextureRegion("barrel_id_yellow"));
			GrenaderActivity.allSprites.add(targetSprite);
		} else {
			barrelT = 2;
			targetSprite = new Sprite(barrel.getWidth() / 4,
					barrel.getHeight() / 4, GrenaderActivity.spriteSheet2
							.getTextureRegion("barrel_id_green"));
			GrenaderActivity.allSprites.add(targetSprite);
		}
		
		
		
		pScene.attachChild(barrel);
		barrel.setZIndex(2);
		barrelBack.setPosition(barrel.getX() - 45, barrel.getY() - 120);
		pScene.attachChild(barrelBack);
		
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(barrelBack,
				barrelsBody, true, true));
		// Collision code can parse this text: a yellow barrel with id 3 gives "barrel , 1 , 3".
		barrelsBody.setUserData("barrel , " + barrelT + " , " + id);
		barrelsBody.createFixture(fixtureDef1);
		// Box2D copies the shape into the fixture, so the shape can be freed once the fixture
		// exists.
		sense.dispose();
		GrenaderActivity.barrelArray[id] = barrelsBody;
		barrel.attachChild(targetSprite);
		AnimatedSprite clown;
		if (GrenaderActivity.hd) {
			// The clown is a child of the HD barrel, which is scaled to 0.5, so scale 2 keeps the
			// clown at its normal on-screen size.
			clown = new AnimatedSprite(barrel.getWidth() / 4,
					-barrel.getHeight() / 2 - 12, GrenaderActivity.spriteSheet2
							.getTiledTextureRegion("clownSheets", 13, 3)
							.clone());
			clown.setVisible(false);
			clown.setScale(2);
		} else {
			clown = new AnimatedSprite(barrel.getWidth() / 2 - 35,
					-barrel.getHeight() + 4, GrenaderActivity.spriteSheet2
							.getTiledTextureRegion("clownSheets", 13, 3)
							.clone());
			clown.setVisible(false);
			clown.setScale(1);
		}
		
		
		barrel.attachChild(clown);
		
		// In Box2D, creating a fixture recomputes the body's mass from density, so the given
		// weight is applied after createFixture.
		MassData md = barrelsBody.getMassData();
		md.mass = weight;
		barrelsBody.setMassData(md);
		GrenaderActivity.everything[globalId] = barrelsBody;
		
		GrenaderActivity.clownAnimation[id] = clown;
		
	}
}
