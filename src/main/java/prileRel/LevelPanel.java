/*
 * Builds a level-select tile. An unlocked tile is a pack-coloured button showing the level's
 * number within its pack and up to three stars; tapping it sets Settings.currentLevel and
 * relaunches GrenaderActivity. A locked tile is a plain sprite with no touch handling. Sprite
 * names follow Settings.currentLevelPack, and packs outside 1 to 5 use the pack 1 art.
 */
package prileRel;

import android.app.Activity;
import android.content.Intent;

import com.sytera.clowningaroundfree.GrenaderActivity;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

import textureManager.TextureManager;

public class LevelPanel extends Entity
	{
		
		private Activity activity;
		private Sprite back;
		private boolean video;
		private Scene scene;
		
		public LevelPanel(final Scene scene, final int number, TextureManager textures, final Activity activ, final int levelNumber,
				final PrileRelScreen gameScreen, Font font)
			{
				if (Settings.currentLevelPack == 0)
					{
						if(levelNumber > -9)
							{
								video = true;
							}
					}
				
				activity = activ;
				this.scene = scene;
				String button = "pack1Button@2x";
				
				if (Settings.currentLevelPack == 1)
					button = "pack2Button@2x";
				else if (Settings.currentLevelPack == 2)
					button = "pack3Button@2x";
				else if (Settings.currentLevelPack == 3)
					button = "pack4Button@2x";
				else if (Settings.currentLevelPack == 4)
					button = "pack5Button@2x";
				else if (Settings.currentLevelPack == 5)
					button = "pack6Button@2x";
				
				
				back = new PressButton(0, 0, textures.getTextureRegion(button))
					{
						@Override
						public void onClick()
							{
								// Turns the in-pack index into a global level: number 3 in pack 2
								// becomes 3 + 2 × LEVELS_PER_PACK. The game starts only while
								// gameScreen reports the LEVEL screen.
								Settings.currentLevel = number + (Settings.currentLevelPack * Settings.LEVELS_PER_PACK);
								if (gameScreen.getScreen() == PrileRelScreen.screen.LEVEL)
									{
										// resetCount is zeroed before the game starts. This
										// activity is finished, so Back does not return to it.
										GrenaderActivity.resetCount = 0;
										activity.finish();
										Intent myIntent = new Intent(activity.getApplicationContext(), GrenaderActivity.class);
										activity.startActivityForResult(myIntent, 0);
									}
							}
					};
				back.setScale(.9f);
				attachChild(back);
				scene.registerTouchArea(back);
				
				// levelNumber is global, so the pack offset is subtracted for the label. Once its
				// width is known, the text is centred on the button, shifted 5 px left.
				Text levelText = new Text(400, 0, font, "" + (levelNumber - (Settings.currentLevelPack * Settings.LEVELS_PER_PACK)));
				levelText.setPosition((back.getWidth() / 2) - (levelText.getWidth() / 2) - 5, 29);
				attachChild(levelText);
				// Stars appear only when completedLevel(levelNumber - 1) holds.
				// getLevelData(levelNumber) gives the count: 3 or more gives three gold stars, 2
				// gives two, 1 gives one, 0 gives none. Unearned slots are grey.
				if (Settings.gameData.completedLevel(levelNumber - 1))
					{
						if (Settings.gameData.getLevelData(levelNumber).getStars() >= 3)
							{
								attachChild(addStars(-.5f, textures, true));
								attachChild(addStars(.5f, textures, true));
								attachChild(addStars(1.5f, textures, true));
								
							}
						else if (Settings.gameData.getLevelData(levelNumber).getStars() >= 2)
							{
								
								attachChild(addStars(-.5f, textures, true));
								attachChild(addStars(.5f, textures, true));
								attachChild(addStars(1.5f, textures, false));
							}
						else if (Settings.gameData.getLevelData(levelNumber).getStars() >= 1)
							{
								
								attachChild(addStars(-.5f, textures, true));
								attachChild(addStars(.5f, textures, false));
								attachChild(addStars(1.5f, textures, false));
							}
						
					}
				
			}
		
		/**
		 * Only the first constructor sets scene and registers back, so only those panels can be
		 * unregistered.
		 */
		public void unregisterTouchArea()
			{
				scene.unregisterTouchArea(back);
			}
		
		public LevelPanel(final TextureManager textures)
			{
				String button = "pack1ButtonLock@2x";
				
				if (Settings.currentLevelPack == 1)
					button = "pack2ButtonLock@2x";
				else if (Settings.currentLevelPack == 2)
					button = "pack3ButtonLock@2x";
				else if (Settings.currentLevelPack == 3)
					button = "pack4ButtonLock@2x";
				else if (Settings.currentLevelPack == 4)
					button = "pack5ButtonLock@2x";
				else if (Settings.currentLevelPack == 5)
					button = "pack6ButtonLock@2x";
				back = new Sprite(0, 0, textures.getTextureRegion(button));
				attachChild(back);
			}
		
		/**
		 * The panel reports its button sprite's unscaled size, which leaves out the 0.9 scale.
		 */
		public float getWidth()
			{
				return back.getWidth();
			}
		
		public float getHeight()
			{
				return back.getHeight();
			}
		
		public Sprite addStars(float i, TextureManager textures, boolean colour)
			{
				// i of -0.5, 0.5 and 1.5 gives x of -16.5, 10.5 and 37.5, spacing the stars 27 px
				// apart at y 40 before the 0.3 scale.
				final Sprite star = new Sprite((27 * (i + 1)) - 30, 40, textures.getTextureRegion("star"));
				if (!colour)
					star.setColor(0.5f, 0.5f, 0.5f);
				star.setScale(.3f);
				return star;
				
			}
		
	}
