/*
 * Opens the preference screen, checks each key under the saibaba_wallpaper_ prefix, changes four
 * choices, then starts the wallpaper and draws one frame to see them take effect.
 */
package com.pelbevia.saibaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.pelbevia.saibaba.graphics.Vertexes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	
	@Test
	public void choicesMadeOnTheScreenAreWhatTheRendererDrawsNext() {
		Settings settings = Robolectric.buildActivity(Settings.class).create().get();
		for(String key : new String[] {"title", "bg_on", "cimerImage", "crest_on", "crestsize", "inners", "inner_colors", "rings_on", "balls", "line_numbers", "rotate_on"}) {
			assertNotNull(key, settings.findPreference("saibaba_wallpaper_" + key));
		}
		((ListPreference) settings.findPreference("saibaba_wallpaper_line_numbers")).setValue("20");
		((ListPreference) settings.findPreference("saibaba_wallpaper_balls")).setValue("ball4");
		((CheckBoxPreference) settings.findPreference("saibaba_wallpaper_rings_on")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("saibaba_wallpaper_crest_on")).setChecked(false);
		
		FakeGL fake = new FakeGL();
		WallpaperTest.start(fake).renderer.onDrawFrame(fake.gl);
		// One background quad plus 20 lines, with no ring or crest quads because both are switched
		// off.
		assertEquals(1 + 20, fake.count("glDrawArrays"));
		// The ball4 choice makes the line quad csik0 0.7 units wide.
		assertEquals(0.7f, Vertexes.selectVertex("csik0").width, 1e-6f);
	}
}
