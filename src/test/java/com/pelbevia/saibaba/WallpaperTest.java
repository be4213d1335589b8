/*
 * Runs the wallpaper on Robolectric's main looper. start brings it up through StartWallpaper and
 * clears FakeGL's counts, and tick advances the looper clock so that scheduled line movement runs.
 * The tests check one frame's draw and bind counts, that lines move and are replaced one for one,
 * and that hiding or destroying the wallpaper stops movement, with destroy also freeing textures
 * and quads.
 */
package com.pelbevia.saibaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbevia.saibaba.graphics.Vertexes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	
	final FakeGL fake = new FakeGL();
	
	/** Started as StartWallpaper starts it, with the calls so far forgotten. */
	static LiveWallpaper.WallpaperEngine start(FakeGL fake) {
		LiveWallpaper.WallpaperEngine engine = StartWallpaper.start(fake);
		// Clears the call counts so they cover only later calls; the last arguments stay.
		fake.reset();
		return engine;
	}
	
	static void tick(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	
	@Test
	public void frameDrawsBackgroundLinesRingsAndTwoCrestPasses() {
		start(fake).renderer.onDrawFrame(fake.gl);
		// One quad each for the background, the 10 lines, each ring and two crest passes.
		assertEquals(1 + 10 + Objects.RINGS + 2, fake.count("glDrawArrays"));
		assertEquals(4, fake.count("glBindTexture"));
	}
	
	@Test
	public void linesMoveAndTheirCountStaysWhenOneLeaves() {
		start(fake);
		ObjectBall first = Objects.myballs.get(0);
		float x = first.x, y = first.y;
		tick(30);
		// Any 30 ms step changes x plus y, because exactly one of the two moves.
		assertNotEquals(x + y, first.x + first.y, 0);
		// Long enough for the first line to be removed while the count stays at 10.
		tick(10000);
		assertFalse(Objects.myballs.contains(first));
		assertEquals(10, Objects.myballs.size());
	}
	
	@Test
	public void hiddenLinesStayAndNothingIsDrawn() {
		LiveWallpaper.WallpaperEngine engine = start(fake);
		engine.onVisibilityChanged(false);
		assertStill();
		engine.renderer.onDrawFrame(fake.gl);
		assertEquals(0, fake.count("glDrawArrays"));
	}
	
	@Test
	public void destroyedLinesStayAndTexturesAreFreed() {
		start(fake).onDestroy();
		assertStill();
		assertTrue(fake.count("glDeleteTextures") > 0);
		assertNull(Vertexes.selectVertex("cimer"));
	}
	
	void assertStill() {
		ObjectBall first = Objects.myballs.get(0);
		float x = first.x, y = first.y;
		// 300 ms spans many 30 ms steps, so a line that has not moved shows that movement has
		// stopped.
		tick(300);
		assertEquals(x, first.x, 0);
		assertEquals(y, first.y, 0);
	}
}
