/* Stand-in for AndEngine's TextureManager, which does not render: records the textures loaded into the engine. */
package org.anddev.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TextureManager {
	private final Set<Texture> mTexturesLoaded = ConcurrentHashMap.newKeySet();

	/** False when the texture was loaded already. */
	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}
}
