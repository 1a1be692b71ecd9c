/*
 * Builds one trampoline: a static box body whose restitution is the bounciness argument, carrying
 * a base sprite with the animated mat, two legs and front and back spring sprites attached as
 * children, so all follow the body through its physics connector. HD loads a 4 × 2 tiled region
 * and halves sprite sizes; SD loads an 8 × 1 region at full size. The mat goes into
 * GrenaderActivity.trampolineArray at id, and the body into GrenaderActivity.everything at
 * globalPos, tagged "trampoline , " plus id, e.g. "trampoline , 3".
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Trampoline {



	public static void addTrampoline(Scene theLevel, int width, int height, float x, float y, float angle, float bounciness, int id, int globalPos) {



		TiledTextureRegion mTrampolineTextureRegionClone; 
		if(GrenaderActivity.hd){

			mTrampolineTextureRegionClone = GrenaderActivity.spriteSheet1.getTiledTextureRegion("tramp", 4, 2).clone();
		}
		else{
			
			mTrampolineTextureRegionClone =GrenaderActivity.spriteSheet1.getTiledTextureRegion("trampsd", 8, 1).clone();
		}

	
		final AnimatedSprite vehicle = new AnimatedSprite(0, 0, mTrampolineTextureRegionClone);

		//side rails
		final Sprite vehicle2 = new Sprite(0, 0, GrenaderActivity.spriteSheet1.getTextureRegion("tramp_leftLeg"));
		GrenaderActivity.allSprites.add(vehicle2);
		// The right leg sits at width − 1 so it meets the mat's right end: a 100 wide trampoline
		// puts it at 99.
		final Sprite vehicle3 = new Sprite(width-1, 1, GrenaderActivity.spriteSheet1.getTextureRegion("tramp_rightLeg"));
		GrenaderActivity.allSprites.add(vehicle3);

		//spring
		final Sprite vehicleSp = new Sprite(0, 0, GrenaderActivity.spriteSheet1.getTextureRegion("tramp_front"));
		GrenaderActivity.allSprites.add(vehicleSp);
		final Sprite vehicleSp2 = new Sprite(0, 1, GrenaderActivity.spriteSheet1.getTextureRegion("tramp_back"));
		GrenaderActivity.allSprites.add(vehicleSp2);

		if (GrenaderActivity.hd){
			vehicleSp.setSize(width, vehicleSp.getHeight()/2);
			// Reads the mat's height before it is halved further down, so the spring sits a fifth
			// of the full tile height below the top.
			vehicleSp.setPosition(0, vehicle.getHeight()/5f-1);

			vehicleSp2.setSize(width, vehicleSp2.getHeight()/2);

			vehicle2.setSize(vehicle2.getWidth()/2, vehicle2.getHeight()/2);
			// Puts the left leg just left of the origin with one pixel of overlap: a 12 wide leg
			// lands at −11.
			vehicle2.setPosition(-vehicle2.getWidth()+1, 1);
			vehicle3.setSize(vehicle3.getWidth()/2, vehicle3.getHeight()/2);
			vehicle.setSize(width, vehicle.getHeight()/2);
			vehicle.setPosition(0, -2);

		}else{
			vehicleSp.setSize(width, vehicleSp.getHeight());
			vehicleSp.setPosition(0, vehicle.getHeight()/2f-7);

			vehicleSp2.setSize(width, vehicleSp2.getHeight());

			vehicle2.setSize(vehicle2.getWidth(), vehicle2.getHeight());
			vehicle2.setPosition(-vehicle2.getWidth()+1, 1);
			vehicle3.setSize(vehicle3.getWidth(), vehicle3.getHeight());
			vehicle.setSize(width, vehicle.getHeight());
			}
		
		final TextureRegion mPlatformFaceTextureRegionClone = GrenaderActivity.mPlatformFaceTextureRegion2.clone();
		// The base is 4 pixels wider than the trampoline; its height comes from the already
		// resized mat, halved in HD or divided by 2.1 in SD.
		mPlatformFaceTextureRegionClone.setWidth(width+4);
		if(GrenaderActivity.hd)
		mPlatformFaceTextureRegionClone.setHeight((int) (vehicle.getHeight()/2));
		else
			mPlatformFaceTextureRegionClone.setHeight((int) (vehicle.getHeight()/2.1));

		/** attach the block face sprite to the physics vehicle .. This will make its movement match the body can also be used for collision detection*/
		final Sprite vehicle_textured = new Sprite(x-width/2, y,mPlatformFaceTextureRegionClone);
		GrenaderActivity.allSprites.add(vehicle_textured);
		/** create a new fixture def which specifies properties of this object e.g. density, elasticity, friction */
		final FixtureDef objectFixtureDef_tramp = PhysicsFactory.createFixtureDef(1f,bounciness,0.3f);
		   /**create the body */
		final Body tramp = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, vehicle_textured, BodyDef.BodyType.StaticBody, objectFixtureDef_tramp);
		// Copies the position the box body took from the base sprite, so the transform below
		// changes only the rotation, converted from degrees to radians.
		Vector2 trans = new Vector2(tramp.getPosition().x,tramp.getPosition().y);
	
		
		/** add this physics connector to the world */
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(vehicle_textured, tramp, true, true));
		
		tramp.setTransform(trans, (float) (angle * (Math.PI / 180)));

		
		
		// Children follow the base sprite, which the connector moves and rotates with the body.
		vehicle_textured.attachChild(vehicle);
		
		vehicle_textured.attachChild(vehicle2);
		vehicle_textured.attachChild(vehicle3);
		vehicle_textured.attachChild(vehicleSp);
		vehicle_textured.attachChild(vehicleSp2);
		theLevel.attachChild(vehicle_textured);
		/** keep a reference to it so that the animation is only played when it needs to be */
		GrenaderActivity.trampolineArray[id] = vehicle;
		/** tag the body with its id so collision detection knows which trampoline was hit */
		tramp.setUserData("trampoline , " + id);
		GrenaderActivity.everything[globalPos] = tramp;

	}

}
