/*
 * Engine that starts itself on any touch while stopped, then passes the event to the normal touch
 * handling.
 */
package com.sytera.clowningaroundfree;

import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;

public class CustomEngine extends Engine {
    public CustomEngine(EngineOptions engineoptions) {
        super(engineoptions);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionevent) {
        if (!this.isRunning()) {
            start();
        }
        return super.onTouch(v, motionevent);
    }
}
