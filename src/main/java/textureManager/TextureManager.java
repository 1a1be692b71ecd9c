/*
 * Loads one image asset into a bitmap atlas of the given size at the origin. It then parses an XML
 * resource of SubTexture elements into a list of named rectangles, and cuts texture regions out of
 * the atlas by name. Construction is the only place the list is filled, so later lookups see only
 * what the XML held. This class does not load the atlas into the engine; callers use getTexture
 * for that.
 */
package textureManager;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TextureManager {

	private BitmapTextureAtlas texture;
	/**
	 * Filled in document order by readXML; lookups scan it from the front.
	 */
	private ArrayList<SubTexture> textures = new ArrayList<SubTexture>(
			0);

	public TextureManager(String image, int xml, Context context, int w, int h) {
		this(image, xml, context, w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	public TextureManager(String image, int xml, Context context, int w, int h,
			TextureOptions to) {
		texture = new BitmapTextureAtlas(w, h, to);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				context, image, 0, 0);

		readXML(context, xml);
	}
	
	/**
	 * Missing attributes default to 0 or an empty name. A parse or I/O error is printed and ends
	 * the loop, keeping the entries read so far. The parser is closed in every case.
	 */
	private void readXML(Context context, int xml){
		XmlResourceParser lev = context.getResources().getXml(xml);
		try {
			int eventType = lev.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {} else if (eventType == XmlPullParser.START_TAG) {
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
								// Integer.parseInt throws NumberFormatException on a non-numeric
								// value, which neither catch block handles.
								xVal = Integer.parseInt(lev.getAttributeValue(i));
							} else if (lev.getAttributeName(i).equals("y")) {
								yVal = Integer.parseInt(lev.getAttributeValue(i));
							} else if (lev.getAttributeName(i).equals("width")) {
								wd = Integer.parseInt(lev.getAttributeValue(i));
							} else if (lev.getAttributeName(i).equals("height")) {
								ht = Integer.parseInt(lev.getAttributeValue(i));
							}
						}

						// SubTexture takes height before width; swapping these gives regions of
						// the wrong shape.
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
		return texture;
	}

	public TextureRegion getTextureRegion(String n) {
		TextureRegion temp = null;
		// A linear search in which the first entry with the name wins. It returns null when none
		// matches, and each call builds a new region object.
		for (int i = 0; i < textures.size(); i++) {
			if (textures.get(i).getName().equals(n)) {
				temp = TextureRegionFactory.extractFromTexture(texture,
						textures.get(i).getX(), textures.get(i).getY(), textures
								.get(i).getWidth(), textures.get(i).getHeight(),
						true);
				break;
			}
		}
		return temp;
	}

	public TiledTextureRegion getTiledTextureRegion(String n, int col, int row) {

		TiledTextureRegion temp = null;

		for (int i = 0; i < textures.size(); i++) {
			if (textures.get(i).getName().equals(n)) {
				// Splits the named rectangle into a grid of col by row tiles.
				temp = new TiledTextureRegion(texture, textures.get(i).getX(),
						textures.get(i).getY(),textures.get(i).getWidth(),textures.get(i).getHeight(),col,row);
						

				break;
			}
		}

		return temp;
	}

}
