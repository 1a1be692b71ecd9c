package prileRel;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import scrollView.ScrollViewItem;

import textureManager.TextureManager;

/**
 * A scroll view tile for one level pack. It is dimmed while locked or while being pressed.
 */
public class PrileRel extends ScrollViewItem {

	private boolean locked;
	private Sprite back;
	private PrileRelScreen activity;
	private Text levNumber;
	private int packNumber;

	/**
	 * A scroll view tile that lets the user select a level pack.
	 * 
	 * @param textures
	 *            Texture for the window
	 * @param font
	 *            Font to be used
	 */
	public PrileRel(int packNumber, TextureManager textures,
			TextureManager textures2, PrileRelScreen activity, StrokeFont font) {

		this.activity = activity;

		this.packNumber = packNumber;

		locked = false;

		// Packs 0, 3-4, 5-6, 7-8 and 9-10 get their own images. Packs 1, 2 and those above 10 use
		// "gamepack1".
		String image = "gamepack1";
		
		if(packNumber == 0){
			image = "gamepack0"; 
		}else if(packNumber == 3 | packNumber == 4){
			image = "gamepack2"; 
		}else if(packNumber == 5 | packNumber == 6){
			image = "gamepack3"; 
		}else if(packNumber == 7 | packNumber == 8){
			image = "gamepack4"; 
		}else if(packNumber == 9 | packNumber == 10){
			image = "gamepack5"; 
		}		
		
		TextureRegion backTex = textures.getTextureRegion(image);
		// If the first atlas lacks the image, the region is taken from the second atlas.
		if (backTex == null) {
			backTex = textures2.getTextureRegion(image);
		}
		back = new Sprite(0, 0, backTex);

		String text = "pack " + packNumber;

		levNumber = new Text(20 , 10, font, text);


		// Only pack 0 starts unlocked. The others are drawn at half brightness until setState
		// unlocks them.
		if (packNumber == 0) {
			locked = false;
		} else {
			locked = true;
			back.setColor(0.5f, 0.5f, 0.5f);
			levNumber.setColor(0.5f, 0.5f, 0.5f);
		}
		Sprite shadow = new Sprite(-3, -3, textures.getTextureRegion("shadow-big"));
		
		this.attachChild(shadow);
		this.attachChild(back);

		// The label sits 20 px above the bottom edge of the tile.
		levNumber.setPosition(60f, back.getHeight() - (levNumber.getHeight() +20));

		// Pack 0 never shows its label, but it still gets colour changes.
		if(packNumber != 0)
			this.attachChild(levNumber);
	}

	@Override
	public void setState(boolean locked) {
		this.locked = locked;

		if (locked) {
			back.setColor(0.5f, 0.5f, 0.5f);
			levNumber.setColor(0.5f, 0.5f, 0.5f);
		} else {

			back.setColor(1, 1, 1);
			levNumber.setColor(1, 1, 1);
		}
	}

	@Override
	// used to check if the user has touched a tile
	public boolean contains(float pX, float pY) {

		return back.contains(pX, pY);

	}

	@Override
	/**
	 * If the user has moved the touch then the touch is deemed to be no longer a click and change the pack colour back to its normal colour.
	 */
	protected void onMove(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (!locked) {
			// Moving more than 10 px on either axis from touchX/touchY clears touching and
			// restores full brightness.
			if (Math.abs(pSceneTouchEvent.getX() - touchX) > 10
					|| Math.abs(pSceneTouchEvent.getY() - touchY) > 10) {
				touching = false;
				back.setColor(1, 1, 1);
				levNumber.setColor(1, 1, 1);

			}
		}
	}

	@Override
	/**
	 * Selects this pack and opens the level select for it.
	 */
	protected void onClick(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Clicks on a locked pack are ignored. The chosen pack is stored before going to level
		// select.
		if (!locked) {
			Settings.currentLevelPack = packNumber;
			activity.gotoLevelSelect();
		}
	}

	@Override
	/**
	 * Whenever the user touches the pack it will fade to half its brightness.
	 */
	protected void onPress(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (!locked) {
			back.setColor(0.5f, 0.5f, 0.5f);
			levNumber.setColor(0.5f, 0.5f, 0.5f);
		}
	}

	@Override
	/**
	 * As soon as the user releases their touch from the screen the pack is brought back to full brightness.
	 */
	protected void onRelease(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!locked) {
			back.setColor(1, 1, 1);
			levNumber.setColor(1, 1, 1);
		}
	}

	@Override
	public float getWidth() {

		// The width comes from the tile image only, not the shadow offset by -3.
		return back.getWidth();
	}

}
