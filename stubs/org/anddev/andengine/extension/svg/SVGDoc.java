/* Stand-in for AndEngine's SVG extension SVGDoc: an (undrawn) entity holding the elements that an
 * SVGLoader read, each with the static body made for it in the doc's physics world. */
package org.anddev.andengine.extension.svg;

import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureManager;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

public class SVGDoc extends Entity {
	final Context mContext;
	final PhysicsWorld mPhysicsWorld;
	final HashMap<String, Element> mElements = new HashMap<String, Element>();

	public SVGDoc(final Context pContext, final PhysicsWorld pPhysicsWorld, final TextureManager pTextureManager) {
		this.mContext = pContext;
		this.mPhysicsWorld = pPhysicsWorld;
	}

	/** The element with that id, or null. */
	public Element getElement(final String pId) {
		return this.mElements.get(pId);
	}

	/** Forgets the loaded elements; their bodies stay in the world. */
	public void removeElements() {
		this.mElements.clear();
	}

	public static class Element {
		private final Body mBody;

		Element(final Body pBody) {
			this.mBody = pBody;
		}

		public Body getBody() {
			return this.mBody;
		}
	}
}
