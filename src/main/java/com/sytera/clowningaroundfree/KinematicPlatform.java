/*
 * Builds a kinematic platform and records its path. The start and end points (in physics units)
 * and a velocity are stored under id in the shared platform arrays, and platformNew[id] is set.
 * With active 0 the platform is a stretched platform texture. Otherwise it is a jet sprite with an
 * animated flame, whose body is sized from a separate width-by-height platform sprite, and it
 * becomes touchable.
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

public class KinematicPlatform {

	public static void addKinematicPlatform(Scene zone, float width, float height, float x, float y, float rot, float sX, float sY, float eX, float eY, float turningDelay, float stopTime, int active, int id, int everyId) {
		TextureRegion mPlatformFaceTextureRegion1;
		
		if(GrenaderActivity.hd)
			mPlatformFaceTextureRegion1 = GrenaderActivity.mPlatformFaceTextureRegion.clone();
		else
			mPlatformFaceTextureRegion1 = GrenaderActivity.mPlatformFaceTextureRegion.clone();
		
		if(GrenaderActivity.hd){
			// The region is cut to width pixels, or twice that in hd, where the sprite is drawn at
			// half scale.
			mPlatformFaceTextureRegion1.setWidth((int) (2*width));
		}
		else{
			mPlatformFaceTextureRegion1.setWidth((int) (width));
		}
		
		Sprite platformFace;
		Sprite platformFace2;
		if(active == 0){
		platformFace = (new Sprite(x, y, mPlatformFaceTextureRegion1));
		platformFace2 = (new Sprite(x, y, mPlatformFaceTextureRegion1));
		
		GrenaderActivity.allSprites.add(platformFace);
		GrenaderActivity.allSprites.add(platformFace2);
		
		}
		else{
			TextureRegion burnerTexture1 = GrenaderActivity.spriteSheet2.getTextureRegion("jet001").clone();
			platformFace = new Sprite(x, y, burnerTexture1);
			
			GrenaderActivity.allSprites.add(platformFace);
			
			AnimatedSprite burner = new AnimatedSprite(25, 105, GrenaderActivity.spriteSheet1.getTiledTextureRegion("jetpackFire", 1, 9).clone());	    	
	    	platformFace.attachChild(burner);
	    	
	    	if(!GrenaderActivity.hd){
	    		// Outside hd, the flame is moved from (25, 105) to (10, 58) before its scale is
	    		// doubled.
	    		burner.setPosition(burner.getX() - 15, 58);
	    	}
	    	
	    	burner.setScale(2f);
	    	// Each flame frame lasts 50 milliseconds.
	    	burner.animate(50);
			
	    	TextureRegion platformFaceTexture = GrenaderActivity.mPlatformFaceTextureRegion.clone();
	    	platformFaceTexture.setWidth((int) width);
	    	platformFaceTexture.setHeight((int) height);

			platformFace2 = new Sprite(x, y, platformFaceTexture);
			
			GrenaderActivity.allSprites.add(platformFace2);
		}
		
		if(GrenaderActivity.hd)
			platformFace.setScale(.5f);
		
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.3f, 0.5f);
		Body platformBody;
		
		
		if(active == 0)
		platformBody = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, platformFace, BodyDef.BodyType.KinematicBody, objectFixtureDef);
		else{
		// For jet platforms, the box shape comes from platformFace2's width and height, while the
		// connector below moves the jet sprite.
		platformBody = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, platformFace2, BodyDef.BodyType.KinematicBody, objectFixtureDef);
		}
		
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(platformFace, platformBody, true, true));
		
		platformBody.setUserData("platform");

		
		Vector2 bodyVect = new Vector2(x/32, y/32);
		
		// rot is in degrees, so 90 becomes about 1.571 radians.
		platformBody.setTransform(bodyVect, (float) (rot * (Math.PI / 180)));
		
		zone.attachChild(platformFace);

		// Velocity is the pixel distance over stopTime and, unlike start and end, is not divided
		// by 32: x from 0 to 320 with stopTime 4 gives 80. A stopTime of 0 gives infinite or NaN
		// components.
		final Vector2 velocity = new Vector2((eX - sX)/stopTime, (eY - sY)/stopTime);
		final Vector2 start = new Vector2(sX/32, sY/32);
		final Vector2 end = new Vector2(eX/32, eY/32);
		
		// This replaces the "platform" tag, so the body's user data ends up as the turning delay.
		platformBody.setUserData(turningDelay);

		GrenaderActivity.kinematicPlatformArray[id] = platformBody;
		GrenaderActivity.platformMoveArray[id][0] = start;
		GrenaderActivity.platformMoveArray[id][1] = end;
		GrenaderActivity.platformMoveArray[id][2] = velocity;

		GrenaderActivity.platformNew[id] = true;
		
		if(active != 0){
			GrenaderActivity.samArray[id]  = platformFace;

			zone.registerTouchArea(platformFace);		
		}
		
		GrenaderActivity.everything[everyId] = platformBody;
	}
	
}
