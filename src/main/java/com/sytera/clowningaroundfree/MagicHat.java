/*
 * Creates one teleporter hat. It takes a body already created under the name "hat" + (id + 1),
 * links the hat sprites to that body, and places the body at the given pixel position and
 * rotation. The body gets a sensor box. The body and sprites are stored in GrenaderActivity's
 * arrays at globalId so that link and chain elements can find them.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;

public class MagicHat {

    public static void addMagicHat(Scene scene, float x, float y, int id, float rot, int globalId) {

        AnimatedSprite hat;
        Sprite hatClean = null, hatBack = null;
        // In HD the hat also gets separate back and clean sprites, and the front sprite uses the
        // hathd sheet.
        if (GrenaderActivity.hd) {
            hat = new AnimatedSprite(x, y, GrenaderActivity.spriteSheet1
                    .getTiledTextureRegion("hathd", 7, 1).clone());

            hatClean = new Sprite(x, y, GrenaderActivity.hatSheet
                    .getTextureRegion("hatClean"));
            hatBack = new Sprite(x, 0, GrenaderActivity.hatSheet.getTextureRegion("hatBack"));

        } else {
            hat = new AnimatedSprite(x, y, GrenaderActivity.spriteSheet1
                    .getTiledTextureRegion("hatsd", 7, 1).clone());


        }

        AnimatedSprite sparkle = new AnimatedSprite(-hat.getWidth()/2.2f, 0, GrenaderActivity.spriteSheet2
                .getTiledTextureRegion("sparklesd", 10, 2).clone());

        if (GrenaderActivity.hd) {
            hat.setScale(0.5f);
            hatBack.setScale(0.5f);
            hatClean.setScale(0.5f);
            // In HD the sparkle is doubled in size and moved to (10, 0), replacing the offset
            // based on the hat's width.
            sparkle.setScale(2.0f);
	    sparkle.setPosition(10, 0);
        }


        // A box, counter-clockwise, centred on the body: half the hat's width and height, the
        // drawn hat in HD.
        Vector2[] verticesSensor = new Vector2[]{
                new Vector2(-hat.getWidth() / 4 / 32, -hat.getHeight() / 4 / 32), new Vector2(hat.getWidth() / 4 / 32, -hat.getHeight() / 4 / 32),
                new Vector2(hat.getWidth() / 4 / 32, hat.getHeight() / 4 / 32), new Vector2(-hat.getWidth() / 4 / 32, hat.getHeight() / 4 / 32)
        };

        Vector2 location = new Vector2(x / 32, y / 32);
        FixtureDef fixtureDef = new FixtureDef();

        fixtureDef.isSensor = true;
        PolygonShape sense = new PolygonShape();
        sense.set(verticesSensor);
        fixtureDef.shape = sense;
        // The hat counter starts at 0, so id 0 fetches the body named hat1.
        String hatter = "hat" + (id + 1);
        Body hatBody = GrenaderActivity.getHat(hatter);
        GrenaderActivity.mPhysicsWorld
                .registerPhysicsConnector(new PhysicsConnector(hat,
                        hatBody, true, true));

        GrenaderActivity.mPhysicsWorld
                .registerPhysicsConnector(new PhysicsConnector(hatBack,
                        hatBody, true, true));

        GrenaderActivity.mPhysicsWorld
                .registerPhysicsConnector(new PhysicsConnector(hatClean,
                        hatBody, true, true));
        hat.setPosition(x, y);
        hat.setRotation(rot);
        hatBack.setPosition(x, y);
        hatBack.setRotation(rot);

        hatClean.setPosition(x, y);
        hatClean.setRotation(rot);

        // Converts the sprite's pixel position to meters by dividing by 32, and its degrees to
        // radians.
        hatBody.setTransform(
                new Vector2(hat.getX() / 32, hat.getY() / 32),
                (float) (hat.getRotation() * (Math.PI / 180)));

        // the line above sets the hat location

        Vector2 direction = new Vector2((float) Math.sin(hatBody.getAngle()), (float) Math.cos(hatBody.getAngle()));

        // Shifts the body 24 pixels (0.75 m) along the hat's facing. At rotation 0 the direction
        // is (0, 1), so y drops by 0.75. At 90 degrees it is (1, about 0), so x rises by 0.75.
        hatBody.setTransform(new Vector2((hatBody.getPosition().x + direction.x * 24 / 32), (hatBody.getPosition().y - direction.y * 24 / 32)), hatBody.getAngle());

        scene.attachChild(hat);
        scene.attachChild(hatBack);
        scene.attachChild(hatClean);



        // The back sprite is drawn beneath the front and clean sprites.
        hatBack.setZIndex(1);
        hat.setZIndex(2);
        hatClean.setZIndex(2);
        hat.setVisible(false);
        // The sensor fixture is added after the final transform. The shape can then be disposed
        // because Box2D copies it into the fixture.
        hatBody.createFixture(fixtureDef);
        sense.dispose();
        hat.attachChild(sparkle);
        sparkle.setVisible(false);
        // The same body goes into both hatArray and everything at globalId, and the sprites go
        // into the animation arrays at that same index.
        GrenaderActivity.hatArray[globalId] = hatBody;

        GrenaderActivity.hatAnimations2[globalId][0] = hatBack;
        GrenaderActivity.hatAnimations2[globalId][1] = hatClean;
        GrenaderActivity.hatAnimations[globalId][0] = hat;
        GrenaderActivity.hatAnimations[globalId][1] = sparkle;
        GrenaderActivity.everything[globalId] = hatBody;
    }
}
