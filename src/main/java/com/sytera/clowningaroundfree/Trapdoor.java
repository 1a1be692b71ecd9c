/*
 * Builds a two-leaf trapdoor in the shared physics world. Each leaf is a dynamic box that swings
 * on a revolute joint around a static circle body at its outer end. Two short distance joints tie
 * the leaves together where they meet at pX, so the door stays shut. The sprites are added to
 * GrenaderActivity.allSprites, tied to their bodies by physics connectors and attached to the
 * given scene. The two distance joints are stored in GrenaderActivity.trapdoorJoint[number], so
 * number must be a valid first index of that array.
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

public class Trapdoor
	{
		
		public static void addTrapdoor(Scene pscene, int number, int hole, int wide, float pX, float pY, float rotation)
			{
				
				
				// The width is set on a clone so the shared region keeps its size. HD is later
				// scaled by 0.5, so on screen each leaf is (hole - 4) / 2 wide either way: hole
				// 100 gives 48 px leaves covering 96 px.
				TextureRegion s1 = GrenaderActivity.mTrapdoorTextureRegion.clone();
				if (GrenaderActivity.hd)
					s1.setWidth(hole - 4);
				else
					s1.setWidth((hole - 4) / 2);
				final Sprite s = new Sprite(pX, pY, s1);
				GrenaderActivity.allSprites.add(s);
				
				final Sprite sa = new Sprite(pX, pY, s1);
				GrenaderActivity.allSprites.add(sa);
				// Each hinge sprite sits one pixel past its leaf's outer end and 3 px above pY.
				final Sprite hinge3 = new Sprite(sa.getWidth() + pX - 1, pY - 3, GrenaderActivity.spriteSheet2.getTextureRegion("hinge"));
				GrenaderActivity.allSprites.add(hinge3);
				final Sprite hinge4 = new Sprite(pX - s.getWidth() - 1, pY - 3, GrenaderActivity.spriteSheet2.getTextureRegion("hinge"));
				GrenaderActivity.allSprites.add(hinge4);
				if (GrenaderActivity.hd)
					{
						s.setScale(.5f);
						sa.setScale(.5f);
						hinge3.setScale(.5f);
						hinge4.setScale(.5f);
					}
				final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10, 0.3f, 0.5f);
				Vector2 vec;
				Vector2 vec3;
				Vector2 vec4;
				Vector2 vec5;
				
				// Pixels are divided by 32 to get Box2D metres. getWidth() is the unscaled width,
				// so HD halves the fractions. For pX 200 and hole 100, widths 48 (non-HD) and 96
				// (HD) both put the hinges at x 152 and 248 and the leaf centres at 176 and 224.
				// HD also raises all four points by 3 px.
				if (!GrenaderActivity.hd)
					{
						vec3 = new Vector2((pX - s.getWidth()) / 32, pY / 32);
						vec4 = new Vector2((sa.getWidth() + pX) / 32, pY / 32);
						vec = new Vector2((pX - s.getWidth() / 2) / 32, pY / 32);
						vec5 = new Vector2((sa.getWidth() / 2 + pX) / 32, pY / 32);
					}
				else
					{
						vec = new Vector2((pX - s.getWidth() / 4) / 32, (pY - 3) / 32);
						vec4 = new Vector2((sa.getWidth() / 2 + pX) / 32, (pY - 3) / 32);
						vec3 = new Vector2((pX - s.getWidth() / 2) / 32, (pY - 3) / 32);
						vec5 = new Vector2((sa.getWidth() / 4 + pX) / 32, (pY - 3) / 32);
					}
				// setTransform moves each body from its sprite's spot to the computed centre and
				// converts the rotation from degrees to radians.
				final Body b = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, s, BodyDef.BodyType.DynamicBody, objectFixtureDef);
				b.setTransform(vec, (float) (rotation * (Math.PI / 180)));
				final Body b2 = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, sa, BodyDef.BodyType.DynamicBody, objectFixtureDef);
				b2.setTransform(vec5, (float) (rotation * (Math.PI / 180)));
				
				final FixtureDef hingeFixture = PhysicsFactory.createFixtureDef(100, 0.3f, 1000);
				
				// Both static hinge bodies take their shape from the hinge4 sprite; hinge2 is
				// drawn through hinge3 by its connector below.
				final Body hinge1 = PhysicsFactory.createCircleBody(GrenaderActivity.mPhysicsWorld, hinge4, BodyDef.BodyType.StaticBody, hingeFixture);
				final Body hinge2 = PhysicsFactory.createCircleBody(GrenaderActivity.mPhysicsWorld, hinge4, BodyDef.BodyType.StaticBody, hingeFixture);
				
				hinge1.setTransform(vec3, (float) (rotation * (Math.PI / 180)));
				hinge2.setTransform(vec4, (float) (rotation * (Math.PI / 180)));
				
				// Anchoring at the hinge point makes the leaf turn about its outer end;
				// collideConnected false keeps the leaf from colliding with the hinge circle it
				// overlaps.
				final RevoluteJointDef jointd = new RevoluteJointDef();
				jointd.initialize(hinge1, b, vec3);
				jointd.collideConnected = false;
				final RevoluteJoint joint = (RevoluteJoint) GrenaderActivity.mPhysicsWorld.createJoint(jointd);
				
				final RevoluteJointDef jointd1 = new RevoluteJointDef();
				jointd1.initialize(hinge2, b2, vec4);
				jointd1.collideConnected = false;
				final RevoluteJoint joint1 = (RevoluteJoint) GrenaderActivity.mPhysicsWorld.createJoint(jointd1);
				
				// Anchors lie 1 px either side of the seam and 8 px above and below pY. Each joint
				// holds the leaves 2 px (1/16 m) apart, and using two stops them rotating against
				// each other.
				final Vector2 distanceA = new Vector2((pX + 1) / 32, (pY - 8) / 32);
				final Vector2 distanceB = new Vector2((pX + 1) / 32, (pY + 8) / 32);
				
				final Vector2 distanceC = new Vector2((pX - 1) / 32, (pY - 8) / 32);
				final Vector2 distanceD = new Vector2((pX - 1) / 32, (pY + 8) / 32);
				DistanceJointDef sjd = new DistanceJointDef();
				sjd.initialize(b, b2, distanceC, distanceA);
				sjd.collideConnected = false;
				DistanceJoint dj = (DistanceJoint) GrenaderActivity.mPhysicsWorld.createJoint(sjd);
				
				DistanceJointDef sjd2 = new DistanceJointDef();
				
				sjd2.initialize(b, b2, distanceD, distanceB);
				sjd2.collideConnected = false;
				DistanceJoint dj2 = (DistanceJoint) GrenaderActivity.mPhysicsWorld.createJoint(sjd2);
				
				// Strong angular damping keeps the leaves from swinging freely once they move.
				b.setAngularDamping(10);
				b2.setAngularDamping(10);
				
				// Each connector copies its body's position and rotation onto the sprite on every
				// physics update.
				GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(s, b, true, true));
				GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sa, b2, true, true));
				
				GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(hinge4, hinge1, true, true));
				GrenaderActivity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(hinge3, hinge2, true, true));
				
				GrenaderActivity.trapdoorJoint[number][0] = dj;
				GrenaderActivity.trapdoorJoint[number][1] = dj2;
				
				pscene.attachChild(s);
				pscene.attachChild(sa);
				pscene.attachChild(hinge4);
				pscene.attachChild(hinge3);
				
				
			}
		
	}
