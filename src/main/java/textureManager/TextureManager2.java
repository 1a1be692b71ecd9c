/*
 * Provides the same named-region lookup as TextureManager, with a second way to build the texture.
 * The bitmap constructors load an image asset into an atlas. The PVR constructor builds an
 * RGBA_4444 compressed texture that reads its data from a raw resource. Either way, readXML then
 * fills the list of named rectangles. The pvr flag, set only when the compressed texture is built
 * without an exception, decides which texture getTexture and getTextureRegion use.
 */
package textureManager;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.compressed.pvr.PVRCCZTexture;
import org.anddev.andengine.opengl.texture.compressed.pvr.PVRTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TextureManager2 {

	private BitmapTextureAtlas texture;
	private PVRCCZTexture pvrTexture;
	/**
	 * Becomes true only after the compressed texture and its test region are created without an
	 * exception.
	 */
	private boolean pvr = false;
	private ArrayList<SubTexture> textures = new ArrayList<SubTexture>(
			0);

	public TextureManager2(String image, int xml, Context context, int w, int h) {
		this(image, xml, context, w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}


	public TextureManager2(String image, int xml, Context context, int w, int h,
			TextureOptions to) {
		texture = new BitmapTextureAtlas(w, h, to);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				context, image, 0, 0);

		readXML(context, xml);
	}

	public TextureManager2(int width,
			int height, final int pvrCCZFileID, int xml,
			Context context) {

		try {

			this.pvrTexture = new PVRCCZTexture(
					PVRTexture.PVRTextureFormat.RGBA_4444) {
				@Override
				protected InputStream getInputStream() throws IOException {
					// The stream is opened when the library asks for the data, not at construction
					// time.
					return context.getResources().openRawResource(pvrCCZFileID);
				}
			};

			TextureRegionFactory.extractFromTexture(this.pvrTexture, 0, 0,
					width, height, true);

			pvr = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs even when building the compressed texture failed, so the name list is always
		// loaded.
		readXML(context, xml);
	}

	/**
	 * Follows the same rules as TextureManager.readXML. Missing attributes default to 0 or an
	 * empty name, errors are printed and stop parsing, and the parser is always closed.
	 */
	private void readXML(Context context, int xml) {
		XmlResourceParser lev = context.getResources().getXml(xml);
		try {
			int eventType = lev.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
				} else if (eventType == XmlPullParser.START_TAG) {
					if (lev.getName().equals("SubTexture")) {
						String name = "";

						int xVal = 0;
						int yVal = 0;
						int ht = 0;
						int wd = 0;

						for (int i = 0; i < lev.getAttributeCount(); i++) {
							if (lev.getAttributeName(i).equals("name")) {
								name = lev.getAttributeValue(i);
							} else if (lev.getAttributeName(i).equals("x")) {
								xVal = Integer
										.parseInt(lev.getAttributeValue(i));
							} else if (lev.getAttributeName(i).equals("y")) {
								yVal = Integer
										.parseInt(lev.getAttributeValue(i));
							} else if (lev.getAttributeName(i).equals("width")) {
								wd = Integer.parseInt(lev.getAttributeValue(i));
							} else if (lev.getAttributeName(i).equals("height")) {
								ht = Integer.parseInt(lev.getAttributeValue(i));
							}
						}

						// The argument order is height, then width.
						textures.add(new SubTexture(xVal, yVal, ht, wd, name));
					}
				}

				eventType = lev.next();
			}

		}

		catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		}

		finally {
			lev.close();
		}
	}

	public Texture getTexture() {
		// When pvr is false this returns the bitmap field, which only the bitmap constructors set.
		if (pvr)
			return pvrTexture;
		return texture;
	}

	public TextureRegion getTextureRegion(String n) {
		TextureRegion temp = null;
		for (int i = 0; i < textures.size(); i++) {
			if (textures.get(i).getName().equals(n)) {
				// The compressed path goes through TextureRegionFactory, while the bitmap path
				// builds a TextureRegion directly. Both return null when the name is not in the
				// list.
				if (pvr)
					temp = TextureRegionFactory.extractFromTexture(
							this.pvrTexture, textures.get(i).getX(),
							textures.get(i).getY(), textures.get(i).getWidth(),
							textures.get(i).getHeight(), true);
				else
					temp = new TextureRegion(texture, textures.get(i).getX(),
							textures.get(i).getY(), textures.get(i).getWidth(),
							textures.get(i).getHeight());
				break;
			}
		}
		return temp;
	}

}
