/*
 * Places a button: a base sprite with a static box body, with a pressable top sprite and a second
 * copy of the base as its children. The body is rotated by the given degrees and pushed along its
 * facing direction so that it sits against a surface. The base sprite follows the body through a
 * PhysicsConnector. The top sprite is stored in GrenaderActivity.buttonArray at index id, and the
 * body carries "button , id" as user data.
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

public class Button {
	public static void addButton(Scene pScene, float bX, float bY, int id,
			float rotation) {
		Sprite buttonBase = new Sprite(bX, bY,
				GrenaderActivity.spriteSheet2.getTextureRegion("button_base"));
		Sprite buttonBase2 = new Sprite(bX, bY,
				GrenaderActivity.spriteSheet2.getTextureRegion("button_base"));
		Sprite button = new Sprite(bX+1, bY-7,
				GrenaderActivity.spriteSheet2.getTextureRegion("button"));
		GrenaderActivity.allSprites.add(button);
		GrenaderActivity.allSprites.add(buttonBase);
		if(GrenaderActivity.hd){
			buttonBase.setScale(.5f);
		}
		
		FixtureDef buttonFixtureDef = PhysicsFactory.createFixtureDef(1.0f,
				0.3f, 0.5f);
		Body buttonBody = PhysicsFactory.createBoxBody(
				GrenaderActivity.mPhysicsWorld, buttonBase,
				BodyDef.BodyType.StaticBody, buttonFixtureDef);
		Vector2 buttonVect;
		// Below 90 degrees the body starts one pixel higher, otherwise one pixel lower, before the
		// shift along its direction.
		if (rotation < 90) {
			buttonVect = new Vector2(bX / 32, (bY - 1) / 32);
		} else {
			buttonVect = new Vector2(bX / 32, (bY + 1) / 32);
		}
		// π/180 converts degrees to radians, so 90 gives about 1.5708.
		buttonBody.setTransform(buttonVect, (float) ((rotation) * (Math.PI / 180)));
		
		// Unit vector from the angle: 0 radians gives (0, 1), so the next transform moves the body
		// up by half the base height, while 90 degrees gives about (1, 0), a move to the right.
		Vector2 direction = new Vector2(
				(float) Math.sin(buttonBody.getAngle()),
				(float) Math.cos(buttonBody.getAngle()));
		buttonBody.setTransform(
				new Vector2(buttonBody.getPosition().x + direction.x
						* (buttonBase.getHeight() / 2) / 32,
						buttonBody.getPosition().y - direction.y
								* (buttonBase.getHeight() / 2) / 32),
				buttonBody.getAngle());
		// Below 90 degrees the body is shifted along the same direction a second time, then moved
		// down 17 pixels on HD or 8 otherwise, expressed in physics units.
		if (rotation < 90) {
			if(GrenaderActivity.hd){
				buttonBody
				.setTransform(
						new Vector2(buttonBody.getPosition().x + direction.x
								* (buttonBase.getHeight() / 2) / 32,
								buttonBody.getPosition().y + 17f/32f - direction.y
										* (buttonBase.getHeight() / 2) / 32),
						buttonBody.getAngle());
			} else {
			buttonBody
			.setTransform(
					new Vector2(buttonBody.getPosition().x + direction.x
							* (buttonBase.getHeight() / 2) / 32,
							buttonBody.getPosition().y + 8f/32f - direction.y
									* (buttonBase.getHeight() / 2) / 32),
					buttonBody.getAngle());
			}
			button.setPosition(
					buttonBody.getWorldCenter().x * 32 - buttonBase.getWidth()
							/ 2,
							buttonBody.getWorldCenter().y * 32 -buttonBase.getHeight()/2 - 7);
		} else {
			button.setPosition(
					buttonBody.getWorldCenter().x * 32 - buttonBase.getWidth()
							/ 2 + 2,
							buttonBody.getWorldCenter().y * 32 - buttonBase.getHeight() / 2
									+ 7);
		}
		GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(buttonBase,
				buttonBody, true, true));
		// Once the button is attached to buttonBase, its coordinates are relative to the base,
		// here 10 pixels above the base's origin.
		button.setPosition(0, -10);
		buttonBase2.setPosition(0, 0);
		
		buttonBase.setZIndex(4);
		GrenaderActivity.buttonArray[id] = button;
		pScene.attachChild(buttonBase);
		buttonBase.attachChild(button);
		buttonBase.attachChild(buttonBase2);
		buttonBody.setUserData("button , " + id);

	}
}
