/* Stand-in for AndEngine's AnimatedSprite, which does not render: a sprite one tile of a tiled region
 * in size, stepping through the tiles as frame time passes. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_FOREVER = -1;

	private final int mTileCount;
	private volatile int mCurrentTileIndex;
	private boolean mAnimating;
	private long mFrameDurationNanos;
	private long mNanosInFrame;
	private int mLoopsLeft;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** Loops over all tiles from the first, each shown pFrameDurationEach ms. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, LOOP_FOREVER);
	}

	/** Plays the tiles pLoopCount + 1 times, then stays on the last tile. */
	public synchronized AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount) {
		this.mFrameDurationNanos = Math.max(1, pFrameDurationEach * 1000000L);
		this.mLoopsLeft = pLoopCount;
		this.mNanosInFrame = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimating = true;
		return this;
	}

	public synchronized void stopAnimation() {
		this.mAnimating = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		synchronized (this) {
			if (!this.mAnimating) {
				return;
			}
			this.mNanosInFrame += Math.round(pSecondsElapsed * 1e9);
			while (this.mAnimating && this.mNanosInFrame >= this.mFrameDurationNanos) {
				this.mNanosInFrame -= this.mFrameDurationNanos;
				if (this.mCurrentTileIndex + 1 < this.mTileCount) {
					this.mCurrentTileIndex++;
				} else if (this.mLoopsLeft != 0) {
					if (this.mLoopsLeft > 0) {
						this.mLoopsLeft--;
					}
					this.mCurrentTileIndex = 0;
				} else {
					this.mAnimating = false;
				}
			}
		}
	}
}
