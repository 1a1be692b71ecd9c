/*
 * Loads sheets from a PNG and its XML region list and checks that regions come back by name with
 * their pixel sizes and that an unknown name gives null, for TextureManager and for
 * TextureManager2 reading the same sheet.
 */
package textureManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sytera.clowningaroundfree.R;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextureManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void regionsComeByNameWithTheSheetsSizes() {
		TextureManager sheet = new TextureManager("gfx/mainscreen.png", R.xml.mainscreen, context, 1024, 1024);
		TextureRegion play = sheet.getTextureRegion("playButtonMainMenu");
		assertEquals(310, play.getWidth());
		assertEquals(140, play.getHeight());
		assertNull(sheet.getTextureRegion("noSuchRegion"));

		TiledTextureRegion lights = new TextureManager("gfx/sprites1.png", R.xml.sprites1, context, 1024, 1024)
				.getTiledTextureRegion("lights", 1, 2);
		assertEquals(2, lights.getTileCount());
		assertEquals(100, lights.getTileHeight());
	}

	@Test
	public void bitmapTextureManager2ReadsTheSameSheet() {
		TextureManager2 sheet = new TextureManager2("gfx/mainscreen.png", R.xml.mainscreen, context, 1024, 1024);
		TextureRegion settings = sheet.getTextureRegion("settingsButton");
		assertEquals(200, settings.getWidth());
		assertEquals(100, settings.getHeight());
		assertNull(sheet.getTextureRegion("noSuchRegion"));
	}
}
