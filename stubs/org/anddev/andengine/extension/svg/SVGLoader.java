/* Stand-in for AndEngine's SVG extension SVGLoader: reads an SVG asset and, for each polyline that has
 * an id, makes a static body at the centre of its bounds (pixels / 32) with a chain fixture of its
 * points. Polyline is the only shape kind the game's SVG files use. */
package org.anddev.andengine.extension.svg;

import java.io.InputStream;

import org.anddev.andengine.extension.svg.util.exception.SVGLoadException;
import org.xmlpull.v1.XmlPullParser;

import android.util.Xml;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class SVGLoader {
	private static final float PIXEL_TO_METER_RATIO = 32;

	private final SVGDoc mSVGDoc;

	public SVGLoader(final SVGDoc pSVGDoc) {
		this.mSVGDoc = pSVGDoc;
	}

	public void loadFromAsset(final String pAssetPath) throws SVGLoadException {
		try {
			final InputStream in = this.mSVGDoc.mContext.getAssets().open(pAssetPath);
			try {
				final XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, null);
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					final String id = event == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "id") : null;
					if (id != null && parser.getName().equals("polyline")) {
						this.mSVGDoc.mElements.put(id, new SVGDoc.Element(this.createPolylineBody(parser.getAttributeValue(null, "points"))));
					}
				}
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			throw new SVGLoadException(e);
		}
	}

	private Body createPolylineBody(final String pPoints) {
		final String[] numbers = pPoints.trim().split("[\\s,]+");
		final Vector2[] vertices = new Vector2[numbers.length / 2];
		final Vector2 min = new Vector2(Float.MAX_VALUE, Float.MAX_VALUE);
		final Vector2 max = new Vector2(-Float.MAX_VALUE, -Float.MAX_VALUE);
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = new Vector2(Float.parseFloat(numbers[2 * i]), Float.parseFloat(numbers[2 * i + 1]));
			min.set(Math.min(min.x, vertices[i].x), Math.min(min.y, vertices[i].y));
			max.set(Math.max(max.x, vertices[i].x), Math.max(max.y, vertices[i].y));
		}
		final Vector2 centre = min.add(max).scl(0.5f);
		for (final Vector2 vertex : vertices) {
			vertex.sub(centre).scl(1 / PIXEL_TO_METER_RATIO);
		}
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(centre).scl(1 / PIXEL_TO_METER_RATIO);
		final Body body = this.mSVGDoc.mPhysicsWorld.createBody(bodyDef);
		final ChainShape chain = new ChainShape();
		chain.createChain(vertices);
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = chain;
		body.createFixture(fixtureDef);
		return body;
	}
}
