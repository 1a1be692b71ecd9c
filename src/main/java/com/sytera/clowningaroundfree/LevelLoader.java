/*
 * Walks every event of an XML resource in one pass. When a start tag named clownType or radius is
 * seen, the next event is read at once, and if it is text its value is kept. The clownType text
 * goes into clownType, and the radius text is parsed into the int radius. Text events pulled by
 * these inner next() calls are consumed there, so the loop's own next() moves past them.
 */
package com.sytera.clowningaroundfree;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.anddev.andengine.entity.scene.Scene;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LevelLoader {

    String clownType;
    boolean clown;
    int x, y, radius;

    public LevelLoader(int f, Context context, Scene scene) {
        XmlResourceParser lev = context.getResources().getXml(f);
        try {
            int eventType = lev.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:

                        if (lev.getName().equals("entity")) {
                            for (int i = 0; i < lev.getAttributeCount(); i++) {

                                if (lev.getAttributeName(i).equals("type")) {
                                    lev.getAttributeValue(i);
                                } else if (lev.getAttributeName(i).equals("id")) {
                                    Integer.parseInt(lev.getAttributeValue(i));
                                }

                            }

                        } else if (lev.getName().equals("clownType")) {

                            clown = true;
                            // clown becomes true as soon as the tag is seen, even if no text
                            // follows it.
                            eventType = lev.next();
                            if (eventType == XmlPullParser.TEXT) {

                                clownType = lev.getText();
                            }
                        } else if (lev.getName().equals("radius")) {
                            eventType = lev.next();
                            if (eventType == XmlPullParser.TEXT) {
                                // The radius text must be a whole decimal number such as 12,
                                // because Integer.parseInt throws on anything else.
                                radius = Integer.parseInt(lev.getText());
                            }
                        } else if (lev.getName().equals("location")) {
                            eventType = lev.next();
                            if (eventType == XmlPullParser.TEXT) {
                            }

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        break;

                }

                eventType = lev.next();
            }
        } catch (XmlPullParserException e) {
            // Errors are printed, and the parser is closed in finally either way.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            lev.close();
        }

    }
}
