/*
 * Builds a juggler: a sprite with two arm sprites as children, backed by a static body made of two
 * circles and an arm plate, plus a sensor copy of that plate. The body drives the sprite through a
 * physics connector and is tagged with the type. The arm sprites are kept by type in jugglerArray.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Juggler {

	
	public static void addJuggler(Scene scene, float x, float y, int type, float b, int everyId) {
		Sprite juggler = new Sprite(x, y, GrenaderActivity.spriteSheet2.getTextureRegion("juggler"));
		GrenaderActivity.allSprites.add(juggler);
		TextureRegion clownArm = GrenaderActivity.spriteSheet2.getTextureRegion("arm").clone();
		Sprite arm;

		TextureRegion clownArm2 = GrenaderActivity.spriteSheet2.getTextureRegion("arm").clone();
		Sprite arm2;
		
		// arm is placed to the right of the body and arm2 to the left, with extra pixel offsets
		// outside hd.
		if(GrenaderActivity.hd){
			arm = new Sprite(juggler.getWidth()/1.5f, juggler.getHeight()/3.5f, clownArm);
			arm2 = new Sprite(-juggler.getWidth()/1.9f, juggler.getHeight()/3.5f, clownArm2);
			GrenaderActivity.allSprites.add(arm);
			GrenaderActivity.allSprites.add(arm2);
		}
		else{
			arm = new Sprite(juggler.getWidth()/1.5f - 10, juggler.getHeight()/7f - 17, clownArm);
			arm2 = new Sprite(-juggler.getWidth()/1.9f - 6, juggler.getHeight()/7f - 17, clownArm2);
			GrenaderActivity.allSprites.add(arm);
			GrenaderActivity.allSprites.add(arm2);
		}
		// Only arm2's cloned region is mirrored, so the two arms face opposite ways.
		clownArm2.setFlippedHorizontal(true);
		// The CircleDefs for fixture A
		CircleShape clownAss = new CircleShape();
		// At 32 pixels per unit, this circle has a 30 pixel radius centred at y +15 pixels, and
		// the head circle below has a 15 pixel radius at y -30.
		clownAss.setRadius(0.9375f);
		clownAss.setPosition(new Vector2(0, 0.46875f));

		CircleShape clownHead = new CircleShape();
		clownHead.setRadius(0.46875f);
		clownHead.setPosition(new Vector2(0, -0.9375f));

		// The BoxDef for fixture B
		PolygonShape arms = new PolygonShape();
		// Half extents of 2.28125 by 0.078125 make a plate 146 pixels wide and 5 tall at y -14
		// pixels; its restitution is b.
		arms.setAsBox(2.28125f, 0.078125f, new Vector2(0,-0.4375f), 0);
		FixtureDef armDef = PhysicsFactory.createFixtureDef(1f, b, 0.3f);
		armDef.shape = arms;
		PolygonShape armSensor = new PolygonShape();
		// The sensor plate is the same size but half a pixel higher, so it reports overlaps
		// without deflecting anything.
		armSensor.setAsBox(2.28125f, 0.078125f, new Vector2(0, -0.453125f), 0);
		FixtureDef armSensorDef = PhysicsFactory.createFixtureDef(1f, 1, 0.3f);
		armSensorDef.shape = armSensor;
		armSensorDef.isSensor = true;
		
		BodyDef bd = new BodyDef();
		bd.position.set(0, 2);
		Body jugglerBody = GrenaderActivity.mPhysicsWorld.createBody(bd);
		jugglerBody.setType(BodyDef.BodyType.StaticBody);
		jugglerBody.createFixture(clownAss, 1);
		jugglerBody.createFixture(clownHead, 1);
		jugglerBody.createFixture(armDef);
		jugglerBody.createFixture(armSensorDef);
		// The fixtures hold copies, so the shapes are freed.
		clownAss.dispose();
		clownHead.dispose();
		arms.dispose();
		armSensor.dispose();

		String userData = "juggler , "+type;
		jugglerBody.setUserData(userData);
		if(GrenaderActivity.hd){
			juggler.setScale(.5f);
		}
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(juggler, jugglerBody, true, true));

		scene.attachChild(juggler);
		
		juggler.attachChild(arm);
		juggler.attachChild(arm2);
		// Each arm pivots at its inner end at mid height: arm at its left edge, arm2 at its right
		// edge.
		arm.setRotationCenter(0, arm.getHeight()/2);
		arm2.setRotationCenter(arm2.getWidth(), arm2.getHeight()/2);
		
		Vector2 position = new Vector2(x/32, y/32);
		jugglerBody.setTransform(position, 0);
		
		// Slots are chosen by type, so a later juggler of the same type replaces the earlier one's
		// arms.
		GrenaderActivity.jugglerArray[type][0] = arm;
		GrenaderActivity.jugglerArray[type][1] = arm2;
		
		GrenaderActivity.everything[everyId] = jugglerBody;
	}
	
}
