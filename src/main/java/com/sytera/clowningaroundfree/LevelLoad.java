/*
 * Builds one level of the game from an XML resource by walking the pull-parser events once, from
 * top to bottom. lvl tags are counted to find the requested level, and only the elements nested
 * after that tag are acted on. Each e element is read into the instance fields and then handed to
 * the static factory for its type. Later r, link and tutorial elements join or label objects
 * already created, and they reach them through arrays on GrenaderActivity. Those arrays are
 * indexed by the global id that each factory was given.
 */
package com.sytera.clowningaroundfree;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.badlogic.gdx.math.Vector2;

import java.io.IOException;

import org.anddev.andengine.entity.scene.Scene;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import prileRel.Settings;

public class LevelLoad {

	String type, clownType;
	boolean clown;
	int id, width, height, linkedTrapdoor;
	/**
	 * Holds the attribute values of the current e element. Only density, pivot and rotation are
	 * reset for each element, so any other attribute an element leaves out keeps the value left by
	 * an earlier element. For a first element, numeric fields that are never set stay 0 and
	 * strings stay null.
	 */
	float rotation, x, y,  time, turningDelay, sX, sY, eX, eY, density = 1, pivot, restitution, radius, power;
	int levelNumber;

	public LevelLoad(int f, Context context, Scene scene, int level,
			GrenaderActivity mainGame) {
		XmlResourceParser lev = context.getResources().getXml(f);
		// Maps the 1-based level through levelOrder to the position of the lvl element to load.
		// For example, if levelOrder[2] holds 5, asking for level 3 loads the fifth counted lvl
		// element.
		level = GrenaderActivity.levelOrder[(level - 1)];
		try {
			int eventType = lev.getEventType();
			// l counts the lvl tags whose first attribute is name. Elements are handled only while
			// l equals the mapped level.
			int l = 0;
			boolean finished = false;
			while ((eventType != XmlPullParser.END_DOCUMENT) && !finished) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:

					if (lev.getName().equals("lvl")) {
						// This is reached only after a later lvl tag has already moved l past the
						// target. Parsing therefore stops at the second lvl tag after the chosen
						// one, and the elements in between are skipped because l no longer
						// matches.
						if(l == level+1){
							finished = true;
						}else{
						
							if (lev.getAttributeName(0).equals("name")) {
								l++;
							} 
							levelNumber = GrenaderActivity.levelOrder[l];

						}
					}

					if (l == level) {

						if (lev.getName().equals("e")) {
							// These defaults are restored before each entity's attributes are
							// read.
							density = 1;
							pivot = .5f;
							rotation = 0;
							
							for (int i = 0; i < lev.getAttributeCount(); i++) {

								if (lev.getAttributeName(i).equals("type")) {

									type = lev.getAttributeValue(i);

								} else if (lev.getAttributeName(i).equals("id")) {
									id = Integer.parseInt(lev
											.getAttributeValue(i));
								} else if (lev.getAttributeName(i).equals(
										"power")) {
										power = new Float(lev.getAttributeValue(i));
								}else if (lev.getAttributeName(i).equals(
										"pivotLocation")) {
									pivot = new Float(lev.getAttributeValue(i));
								}else if (lev.getAttributeName(i).equals(
										"clownType")) {
									clownType = lev.getAttributeValue(i);
								}else if (lev.getAttributeName(i).equals(
										"radius")) {
									radius = new Float(lev.getAttributeValue(i));
								}else if (lev.getAttributeName(i).equals(
										"restitution")) {
									restitution = new Float(lev.getAttributeValue(i));
								}

								else if (lev.getAttributeName(i).equals(
										"location")) {

									// Two-number attributes are written as "x y" with one space
									// between them, and each part is parsed with Float. startPoint
									// and endPoint use the same form.
									x = new Float(lev.getAttributeValue(i)
											.split(" ")[0]);
									y = new Float(lev.getAttributeValue(i)
											.split(" ")[1]);

								} else if (lev.getAttributeName(i).equals(
										"width")) {
									width = Integer.parseInt(lev
											.getAttributeValue(i));
								} else if (lev.getAttributeName(i).equals(
										"rotation")) {
									rotation = new Float(
											lev.getAttributeValue(i));
								} else if (lev.getAttributeName(i).equals(
										"height")) {
									height = Integer.parseInt(lev
											.getAttributeValue(i));
								} else if (lev.getAttributeName(i).equals(
										"startPoint")) {

									sX = new Float(lev.getAttributeValue(i)
											.split(" ")[0]);
									sY = new Float(lev.getAttributeValue(i)
											.split(" ")[1]);
								} else if (lev.getAttributeName(i).equals(
										"endPoint")) {

									eX = new Float(lev.getAttributeValue(i)
											.split(" ")[0]);
									eY = new Float(lev.getAttributeValue(i)
											.split(" ")[1]);
								} else if (lev.getAttributeName(i).equals(
										"turningDelay")) {
									turningDelay = new Float(lev
											.getAttributeValue(i));
								} else if (lev.getAttributeName(i).equals(
										"travelTime")) {
									time = new Float(lev.getAttributeValue(i));
								} else if (lev.getAttributeName(i).equals(
										"density")) {
									density = new Float(lev.getAttributeValue(i));
								} else if (lev.getAttributeName(i).equals(
										"linkedTrapdoor")) {
									linkedTrapdoor = Integer.parseInt(lev.getAttributeValue(i));
								}

							}
							// Every y passed on below is mirrored as 320 - y, so a location of
							// "100 200" becomes (100, 120). The id attribute is the global index
							// used by r and link tags. The counters on GrenaderActivity number
							// each object within its own kind.
							if (type.equals("Clown")) {
								Clown.addClown(scene, x, 320 - y, clownType,
										GrenaderActivity.id, density, id, radius, mainGame);
								GrenaderActivity.id++;
								// Grey clowns are still added to the scene but are not counted in
								// clownCounter.
								if(!clownType.equals("grey")){
									GrenaderActivity.clownCounter++;
								}
							}

							if (type.equals("KinematicPlatform")) {
								// turningDelay and travelTime are multiplied by 30 before being
								// passed on, so a travelTime of 2 becomes 60. Mode flag 0 is used
								// here.
								KinematicPlatform.addKinematicPlatform(scene,
										width, height, x, 320 - y, rotation, sX,
										320 - sY, eX, 320 - eY, turningDelay*30,
										time*30, 0, GrenaderActivity.kinCounter,
										id);
								GrenaderActivity.kinCounter++;
							}
							if (type.equals("JetpackMan")) {
								// A jetpack man goes through the same factory with a fixed 25 by
								// 85 size and mode flag 1. It is numbered by samCounter instead of
								// kinCounter.
								KinematicPlatform.addKinematicPlatform(scene,
										25, 85, x, 320 - y, rotation, sX,
										320 - sY, eX, 320 - eY, turningDelay*30,
										time*30, 1, GrenaderActivity.samCounter,
										id);
								GrenaderActivity.samCounter++;
							}
							if (type.equals("Juggler")) {
								Juggler.addJuggler(scene, x, 320 - y,
										GrenaderActivity.jugglerCounter, restitution, id);
								GrenaderActivity.jugglerCounter++;
							}
							if (type.equals("Platform")) {
								// Passes 0 in the second-to-last argument. DynamicPlatform below
								// makes the same call with 1.
								Platform.addPlatform(scene, 0, width, 0, x,
										320 - y, rotation, 0, id);
							}
							if (type.equals("Trapdoor")) {
								Trapdoor.addTrapdoor(scene, id, width, height, x, 320 - y, rotation);
							}
							if (type.equals("Switch")) {
								Button.addButton(scene, x, 320 - y, linkedTrapdoor, rotation);
							}
							if (type.equals("Peg")) {
								Peg.addPeg(scene, x, 320 - y, GrenaderActivity.pegId, id);
								GrenaderActivity.pegId++;
							}
							if (type.equals("Seesaw")) {
								Seesaw.addSeesaw(scene, 0, width, height, x, 320 - y, rotation,pivot, id);
							}
							if (type.equals("Teleporter")) {

								MagicHat.addMagicHat(scene, x, 320 - y,
										GrenaderActivity.hatid, rotation, id);
								GrenaderActivity.hatid++;
							}
							if (type.equals("Barrel")) {
								Barrel.addBarrel(scene, x, 320 - y, GrenaderActivity.barrelID, clownType,0, 10, id);
								GrenaderActivity.barrelID++;
							}
							if (type.equals("Trampoline")) {
								Trampoline.addTrampoline(scene, width, height, x, 320 - y, rotation, restitution, GrenaderActivity.trampolineId, id);
								GrenaderActivity.trampolineId++;
							}
							if (type.equals("Cannon")) {
								Cannon.addCannon(scene, x, 320 - y, GrenaderActivity.cannonId, rotation, power, id);

							}
							if (type.equals("DynamicPlatform")) {
								Platform.addPlatform(scene, 0, width, 0, x,
										320 - y, rotation, 1, id);
							}

						}

						// entityA and entityB index everything, which the factories fill by global
						// id. A chain therefore must come after both of its entities in the file,
						// and any anchor left out stays at (0, 0).
						if (lev.getName().equals("r")) {

							int a = 0;
							int b = 0;
							Vector2 anchorA = new Vector2(0, 0);
							Vector2 anchorB = new Vector2(0, 0);

							for (int i = 0; i < lev.getAttributeCount(); i++) {

								if (lev.getAttributeName(i).equals("entityA")) {
									a = Integer.parseInt(lev
											.getAttributeValue(i));

								} else if (lev.getAttributeName(i).equals(
										"entityB")) {

									b = Integer
											.parseInt(lev.getAttributeValue(i));

								} else if (lev.getAttributeName(i).equals(
										"anchorA")) {
									anchorA = new Vector2(new Float(
											lev.getAttributeValue(i).split(" ")[0]),
											new Float(lev.getAttributeValue(i)
													.split(" ")[1]));

								} else if (lev.getAttributeName(i).equals(
										"anchorB")) {
									anchorB = new Vector2(new Float(
											lev.getAttributeValue(i).split(" ")[0]),
											new Float(lev.getAttributeValue(i)
													.split(" ")[1]));

								}
							}
							Chain.addChain(GrenaderActivity.everything[a],
									GrenaderActivity.everything[b], anchorA,
									anchorB, scene, GrenaderActivity.chainCounter);
							GrenaderActivity.chainCounter++;

						}
						if(lev.getName().equals("link")){
								
							int to = 0;
							int from = 0;
							for (int i = 0; i < lev.getAttributeCount(); i++) {

								if (lev.getAttributeName(i).equals("to")) {
									to = Integer.parseInt(lev
											.getAttributeValue(i));
								}else if (lev.getAttributeName(i).equals("from")) {
									from = Integer.parseInt(lev
											.getAttributeValue(i));

								}
								
							}
							// hatArray is filled at a teleporter's global id, so from must name a
							// Teleporter defined earlier. The user data text lists to and then
							// from, as in "hat , 4 , 2".
							GrenaderActivity.hatArray[from].setUserData("hat , " +to+" , "+ from);
						}
							if(lev.getName().equals("tutorial")){
								
								// Consumes the next event here. If that event is text it becomes
								// the tutorial message, and the loop's own next() then moves past
								// it.
								eventType = lev.next();
								
								if(eventType == XmlPullParser.TEXT){
								
								Settings.addAClown = true;
								Settings.clownText=lev.getText();
								}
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
			// Parse errors are only printed. Entities already added stay in the scene, and finally
			// still closes the parser.
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			lev.close();
		}

	}
}
