package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Static helper that creates one level platform and registers its sprite and body in the shared
 * GrenaderActivity collections.
 */
public class Platform {

	
	/**
	 * Type 0 gives a static body, 1 a dynamic one and any other value a kinematic one. num and
	 * height are not read. The body is placed at x/32, y/32 (x = 320 gives 10) and turned by angle
	 * degrees times pi/180 (90 gives about 1.5708 radians).
	 */
	public static void addPlatform(Scene theLevel, int num, int width,
			int height, float x, float y, float angle, int type, int globalPos) {

		/** create a sprite from the texture region we stored in the main activity class... this is the block face. */
		TextureRegion mPlatformFaceTextureRegionClone = GrenaderActivity.mPlatformFaceTextureRegion.clone();
		
		// The HD sprite is drawn at half scale below, so its region width is doubled here.
		if (GrenaderActivity.hd)
			mPlatformFaceTextureRegionClone.setWidth(width*2);
		else
		mPlatformFaceTextureRegionClone.setWidth(width);
		
		
		final Sprite vehicle = new Sprite(x, y,
				mPlatformFaceTextureRegionClone);
		GrenaderActivity.allSprites.add(vehicle);
	
		if (GrenaderActivity.hd)
			vehicle.setScale(0.5f);
		
		/** create a new fixture def which specifies properties of this object e.g. density, elasticity, friction */
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1,0,0.3f);
		
		/** create a body.. this will be static, dynamic or kinematic depending on the type. */
		Body platformBody;
		
		 /**  if the type is static */
		if (type == 0) {
			 /**create the body */
			platformBody = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, vehicle, BodyDef.BodyType.StaticBody, objectFixtureDef);
			
		} else if (type == 1) {
			   /**create the body */
			platformBody = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, vehicle, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		} else {
		
			   /**create the body */
			platformBody = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, vehicle, BodyDef.BodyType.KinematicBody, objectFixtureDef);
		}
		
		/** add this physics connector to the world */
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(vehicle, platformBody, true, true));
	
		
		
		/** set the user data.. so collision detection knows what has collided on an object by object basis */
		platformBody.setUserData("platform");

		/** create a new vector of the position that the centre of the object should be */
		Vector2 bodyVect = new Vector2(x/32f,y/32f);
		/** place the object body at this position */
		platformBody.setTransform(bodyVect, (float) (angle * (Math.PI / 180)));
		vehicle.setZIndex(1);
		/** finally attach all the object so the level can be rendered on the screen */
		theLevel.attachChild(vehicle);
		// Any body already stored at globalPos is replaced, so each platform needs its own index.
		GrenaderActivity.everything[globalPos] = platformBody;
		
		
		
	}
	
	
	
	
	
	
}
