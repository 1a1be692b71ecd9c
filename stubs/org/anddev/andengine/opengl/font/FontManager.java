/* Stand-in for AndEngine's FontManager, which does not render: records the fonts loaded into the engine. */
package org.anddev.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FontManager {
	private final Set<Font> mFontsLoaded = ConcurrentHashMap.newKeySet();

	/** False when the font was loaded already. */
	public boolean loadFont(final Font pFont) {
		return this.mFontsLoaded.add(pFont);
	}
}
