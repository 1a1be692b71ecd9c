/* Stand-in for AndEngine's RenderSurfaceView: a plain View that renders nothing and hands its touches
 * to the engine. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/** There is no EGL surface, so there is no configuration to choose. */
	public void setEGLConfigChooser(final boolean pWithDepthBuffer) {
	}

	public void setRenderer(final Engine pEngine) {
		this.setOnTouchListener(pEngine);
	}
}
