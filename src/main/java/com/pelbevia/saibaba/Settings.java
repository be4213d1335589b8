/*
 * Shows the wallpaper's preference screen from R.xml.settings, stored under the renderer's
 * preferences name.
 */
package com.pelbevia.saibaba;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Settings extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before addPreferencesFromResource, which binds each preference to this name.
		getPreferenceManager().setSharedPreferencesName(OpenGLRenderer.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
