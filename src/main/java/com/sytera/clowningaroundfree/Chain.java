/*
 * Joins two physics bodies with a chain. A distance joint keeps the gap between two anchor points.
 * A sensor box body carrying the stretched chain sprite is placed at their midpoint, turned along
 * the line, and then pinned to each body by a revolute joint. A hook sprite is added at an end
 * whose body's user data starts with "clown", and the joints, sprite and body are stored under id
 * in the shared arrays.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Chain extends GrenaderActivity{

	public static void addChain(Body body1, Body body2, Vector2 aV1, Vector2 aV2, Scene layer, int id) {
		// aV1 and aV2 are pixel offsets from each body, divided by 32 into physics units, so an
		// offset of (16, 0) becomes (0.5, 0).
		Vector2 anchor1 = new Vector2(aV1.x/32, aV1.y/32);
		Vector2 anchor2 = new Vector2(aV2.x/32, aV2.y/32);
		float rotation = LineSegment.getRotation(aV1, aV2);
		
		final Vector2 v1 = body1.getWorldPoint(anchor1);
		final Vector2 v2 = body2.getWorldPoint(anchor2);
		
		DistanceJointDef jointDef = new DistanceJointDef();
		jointDef.initialize(body1, body2, v1, v2);

		jointDef.collideConnected = false;
		DistanceJoint joint = (DistanceJoint)mPhysicsWorld.createJoint(jointDef); 

		TextureRegion chainer = mChainFaceTextureRegion.clone();
		TextureRegion chainer2 = mChainFaceTextureRegion.clone();
		
		if(hd){
			// The texture is stretched to the joint length at 32 pixels per unit, or 64 in hd
			// where the sprite is shown at half scale; a length of 3 gives 96 pixels, or 192 drawn
			// at half size.
			chainer.setHeight((int)(joint.getLength()*64));
			chainer2.setHeight((int)(joint.getLength()*64));
		}
		else{
			chainer.setHeight((int)(joint.getLength()*32));
		}
		
		// Sixteen times the sum, divided by 32 further down, is the average of the two values:
		// v1.x 2 and v2.x 4 give 96, then 3.
		float midX = (v1.x*16)+(v2.x*16);
		float midY = (v1.y*16)+(v2.y*16);
		
		Sprite chainFace = new Sprite(v1.x, v1.y, chainer);
		Sprite chainFace2 = new Sprite(50, 200, chainer2);
		chainFace2.setRotation(90+LineSegment.getRotation(v2, v1));
		
		if(hd){
			chainFace.setScale(.5f);
			chainFace2.setScale(.5f);
		}

		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.3f, 0.5f);
		// As a sensor, the chain body reports contacts but never pushes against other fixtures.
		objectFixtureDef.isSensor = true;
		Body chainBody = PhysicsFactory.createBoxBody(mPhysicsWorld, chainFace, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(chainFace, chainBody, true, true));
		
		chainBody.setUserData("chain");
		
		layer.attachChild(chainFace);
		chainFace.setZIndex(0);
		
		midX = midX/32;
		midY = midY/32;	
		Vector2 mid = new Vector2(midX, midY);
		
		// The move and turn must come before the revolute joints are built, because each joint
		// records its anchor relative to each body's current position.
		chainBody.setTransform(mid, 0);
		
		float deltaX = ((body1.getPosition().x+(aV1.x/32))-(body2.getPosition().x+(aV2.x/32)))*32;
		float deltaY = ((body2.getPosition().y+(aV2.y/32))-(body1.getPosition().y+(aV1.y/32)))*32;
		
		float angle = (float) Math.atan2(deltaY, deltaX);
		
		float rotation1 = LineSegment.getRotation(v2, v1);
		
		// The angle plus 90 is treated as degrees and converted to the radians setTransform takes,
		// so 0 becomes about 1.571.
		chainBody.setTransform(chainBody.getPosition(),  (float) (Math.PI / 180 * ( rotation1+90 )));
		
		RevoluteJoint joint2;
		RevoluteJointDef jointDef2 = new RevoluteJointDef();
		final Vector2 chainHeader = new Vector2(v1.x, v1.y);
		final Vector2 chainTop = new Vector2(chainBody.getPosition().x, .25f+(chainBody.getPosition().y-(chainFace.getHeight()/64f)));
		final Vector2 chainHeader2 = new Vector2(chainBody.getPosition().x, -.5f+(chainBody.getPosition().y+(chainFace.getHeight()/64f)));

		// A hook flipped 180 degrees at local y 28 is added when body1 is tagged "clown" and the
		// bodies' y values differ; bodies at equal heights get no hook.
		if(body1.getPosition().y>body2.getPosition().y)
			if(body1.getUserData() != null)
				if((""+body1.getUserData()).startsWith("clown")){
					Sprite hook = new Sprite(1, 28, spriteSheet2.getTextureRegion("hook"));
					hook.setRotation(180);
					
					chainFace.attachChild(hook);
				}
			
		if(body1.getPosition().y<body2.getPosition().y)
			if(body1.getUserData() != null)
				if((""+body1.getUserData()).startsWith("clown")){
					Sprite hook = new Sprite(1, 28, spriteSheet2.getTextureRegion("hook"));
					hook.setRotation(180);
					
					chainFace.attachChild(hook);
				}
		
		// For a "clown" body2 at a different height, the hook is placed 48 pixels up from the
		// sprite's lower edge.
		if(body2.getPosition().y>body1.getPosition().y)
			if(body2.getUserData() != null)
				if((""+body2.getUserData()).startsWith("clown")){
				Sprite hook = new Sprite(1, chainFace.getHeight()-48, spriteSheet2.getTextureRegion("hook"));
				
				chainFace.attachChild(hook);
			}
		if(body2.getPosition().y<body1.getPosition().y)
			if(body2.getUserData() != null)
				if((""+body2.getUserData()).startsWith("clown")){
				Sprite hook = new Sprite(1, chainFace.getHeight()-48, spriteSheet2.getTextureRegion("hook"));
				
				chainFace.attachChild(hook);
			}
		
		jointDef2.initialize(body1, chainBody, chainHeader);

		jointDef2.collideConnected = false;
		joint2 = (RevoluteJoint)mPhysicsWorld.createJoint(jointDef2); 
		
		//Joint for other side
		
		RevoluteJoint joint3;
		RevoluteJointDef jointDef3 = new RevoluteJointDef();
		final Vector2 chainBaser = new Vector2(v2.x, v2.y);
		
		jointDef3.initialize(body2, chainBody, chainBaser);

		jointDef3.collideConnected = false;
		joint3 = (RevoluteJoint)mPhysicsWorld.createJoint(jointDef3); 
		
		// Reusing an id overwrites the earlier chain's references in every one of these arrays.
		jointArray[id] = joint;
		jointArray2[id][0] = joint2;
		jointArray2[id][1] = joint3;
		
		chainArray[id] = chainFace;	
		chainBodyArray[id] = chainBody;
		
		layer.registerTouchArea(chainFace);
	}
	
}
