/*
 * Activity whose creation only runs the base setup, setting no content.
 */
package com.sytera.clowningaroundfree;

import android.app.Activity;
import android.os.Bundle;

public class GoToWeb extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
