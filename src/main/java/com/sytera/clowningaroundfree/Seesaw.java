/*
 * Builds one seesaw for a level: a dynamic plank body pinned by a revolute joint to a static
 * sensor circle at the pivot, so the plank can tip. The plank sprite carries the two end caps and
 * the pivot sprite as children. Sprites are placed in pixels and bodies in metres, dividing by 32.
 * The plank body is stored in GrenaderActivity.everything at globalPos and tagged "seesaw" for
 * collision handling; the pivot body is not stored.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Seesaw {

	public static  void addSeesaw(Scene theLevel, int num, int width, int height, float x, float y, float angle, float leftRight, int globalPos) {

		TextureRegion SeesawFaceTextureRegionClone = GrenaderActivity.mSeesawTextureRegion.clone();
		
		SeesawFaceTextureRegionClone.setWidth(width);
	
		
		/** create the centre piece */
		final Sprite vehicle = new Sprite(x, y, SeesawFaceTextureRegionClone);
		GrenaderActivity.allSprites.add(vehicle);
		/** create the two end pieces, the right one mirrored */
		TextureRegion endSeesawFaceTextureRegionClone = GrenaderActivity.spriteSheet2.getTextureRegion("end").clone();
		TextureRegion endSeesawFaceTextureRegionClone2 = GrenaderActivity.spriteSheet2.getTextureRegion("end").clone();
		endSeesawFaceTextureRegionClone2.setFlippedHorizontal(true);
		final Sprite vehicleRig = new Sprite(vehicle.getWidth()/2, 0, endSeesawFaceTextureRegionClone2);
		GrenaderActivity.allSprites.add(vehicleRig);
		final Sprite vehicleLef = new Sprite(-vehicle.getWidth()/2, 0, endSeesawFaceTextureRegionClone);
		GrenaderActivity.allSprites.add(vehicleLef);
		vehicle.attachChild(vehicleLef);
		vehicle.attachChild(vehicleRig);

		final Sprite vehicleCentre = new Sprite(vehicle.getWidth()/2, 1, GrenaderActivity.spriteSheet2.getTextureRegion("pivot"));
		GrenaderActivity.allSprites.add(vehicleCentre);
		// Shifts the plank sprite left by its full width and down by half its height from (x, y);
		// the body transform below then puts the plank centre at (x, y).
		vehicle.setPosition(x-vehicle.getWidth(), vehicle.getHeight()/2+y);
		if (GrenaderActivity.hd){
			// Pivot x is plank width * leftRight - pivot width/2, centring it on the pin. A 200
			// wide plank with a 20 wide pivot at 0.5 gives 90.
			vehicleCentre.setPosition(vehicle.getWidth()*leftRight-vehicleCentre.getWidth()/2, -7);
			// Lets the right cap overhang the plank's right edge by 15 pixels: a 200 wide plank
			// with a 30 wide cap gives 185, so the cap ends at 215.
			vehicleRig.setPosition(vehicle.getWidth()-vehicleRig.getWidth()+15, -8);
			vehicleLef.setPosition(-10, -8);
		}
		else{
			vehicleCentre.setPosition(vehicle.getWidth()*leftRight-vehicleCentre.getWidth()/2, 0);
			vehicleRig.setPosition(vehicle.getWidth()-vehicleRig.getWidth()+15, 0);
			vehicleLef.setPosition(-10, 0);}
		
		
		
		
		if (GrenaderActivity.hd){
			vehicleLef.setScale(1/2f);
			vehicleRig.setScale(1/2f);
	
			vehicleCentre.setScale(1/2f);
		}
		
		vehicle.attachChild(vehicleCentre);
		

		/** create a new fixture for the object */
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10,0,0.5f);

		final Body teaterBody = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, vehicle, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(vehicle, teaterBody, true, true));
		Vector2 bodyVect = new Vector2(x/32f,y/32f);
		// Places the plank with no rotation; the tilt is applied only after the joint exists, so
		// the pin offset below can run purely along x.
		teaterBody.setTransform(bodyVect, 0);
		final FixtureDef objectFixtureDef2 = PhysicsFactory.createFixtureDef(100,0,1000f);
		// As a sensor the pivot circle reports contacts but pushes nothing, so it does not block
		// the plank.
		objectFixtureDef2.isSensor = true;
		final Body teaterBody2 = PhysicsFactory.createCircleBody(GrenaderActivity.mPhysicsWorld, vehicleCentre, BodyDef.BodyType.StaticBody, objectFixtureDef2);
		
		
		final Vector2 vect = teaterBody.getWorldCenter();
		// Moves the pin from the plank centre by width × (leftRight − 0.5) in metres: 0.5 keeps it
		// central, and 0.75 on a 200 wide plank moves it 1.5625 m right.
		vect.x+=vehicle.getWidth()*(leftRight-0.5f)/32;
		teaterBody2.setTransform(vect, 0);

		// Attach the two by a joint
		final RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.initialize(teaterBody, teaterBody2, vect);
		jointDef.collideConnected = false;


		RevoluteJoint sas = (RevoluteJoint) GrenaderActivity.mPhysicsWorld.createJoint(jointDef);

		teaterBody.setUserData("seesaw");
		vehicle.setZIndex(1);
		theLevel.attachChild(vehicle);
		// Tilts the plank about its centre once the joint is built; 30 degrees becomes about 0.524
		// radians.
		teaterBody.setTransform(teaterBody.getWorldCenter(), (float) (angle * (Math.PI / 180)));
		GrenaderActivity.everything[globalPos] = teaterBody;
	}

}
