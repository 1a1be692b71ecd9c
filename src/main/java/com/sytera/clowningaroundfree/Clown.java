/*
 * Creates a clown ball. It picks a texture and a type code from the colour name, sizes the sprite
 * from the radius, and builds a dynamic circle body that drives the sprite through a physics
 * connector. The body is tagged with id and type and stored in the shared clown arrays and in
 * everything, and the sprite is made touchable.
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

public class Clown extends GrenaderActivity {

	static int clownT;
	
	static Sprite clownFace;
	
	static Sprite clownShine;
	
	public static void addClown(Scene layer, float x, float y, String clownType, int id, float s, int everyId, float radius, GrenaderActivity activity) {
		
			
			if(clownType.equals("blue")){
				clownT = 0;
				
				clownFace = new Sprite(x, y, spriteSheet2.getTextureRegion("clown_blue"));
				allSprites.add(clownFace);
			}
			else if(clownType.equals("yellow")){
				
				clownT = 1;
				clownFace = new Sprite(x, y, spriteSheet2.getTextureRegion("clown_yellow"));
				allSprites.add(clownFace);
			}
			else if(clownType.equals("green")){
				clownT = 2;

				clownFace = new Sprite(x, y, spriteSheet2.getTextureRegion("clown_green"));
				allSprites.add(clownFace);
			}
			else{
				// Any name other than blue, yellow or green gives grey type 3, using the larger
				// texture and reflection only when radius exceeds 15.
				clownT = 3;
				if(radius>15){
					clownFace = new Sprite(x, y, spriteSheet2.getTextureRegion("clownGrey"));
				clownShine = new Sprite(0, 0, spriteSheet2.getTextureRegion("ballReflection"));

				clownFace.attachChild(clownShine);
				}
				else {
					clownFace = new Sprite(x, y, spriteSheet2.getTextureRegion("clownGrey2"));
					clownShine = new Sprite(0, 0, spriteSheet2.getTextureRegion("ballReflectionSmall"));

					clownFace.attachChild(clownShine);
				}
				
				allSprites.add(clownFace);
			}
			
			if(hd){
				clownFace.setScale(.5f);
				// The size is the diameter in pixels; hd doubles it and halves the scale, so
				// radius 20 shows 40 pixels across either way.
				clownFace.setSize(radius*4, radius*4);
			}
			else{
				clownFace.setSize(radius*2, radius*2);
			}
			
			FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(s, 0.4f, 0.3f);
			Body clownBody = PhysicsFactory.createCircleBody(mPhysicsWorld, clownFace, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			// Bullet mode makes Box2D use continuous collision, so a fast ball does not skip
			// through thin bodies.
			clownBody.setBullet(true);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(clownFace, clownBody, true, true));
			
			layer.attachChild(clownFace);
			clownFace.setZIndex(2);
			
			// The user data reads like "clown , 5 , 0"; the leading "clown" is the prefix Chain
			// checks before adding hooks.
			clownBody.setUserData("clown , "+id+" , "+clownT);
			
			clownBodyArray[id] = clownBody;
			clownArray[id] = clownFace;
			
			clownFace.setUserData(""+clownT);
			
			Vector2 position = new Vector2(x/32, y/32);
			clownBody.setTransform(position, 0);
			
			layer.registerTouchArea(clownFace);
			
			everything[everyId] = clownBody;
		}
	
	
	
}
