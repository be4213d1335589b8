// The start here: does the host's part that a device would (binds the service, shows the engine, and runs the GL thread's calls with the FakeGL stand-in), then prints what each frame drew.
// Run: mvn -q test -Dtest=StartWallpaper
package com.pelbevia.saibaba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
	
	/** Binds the service, shows its engine and creates the GL surface, as the device would. */
	static LiveWallpaper.WallpaperEngine start(FakeGL fake) {
		LiveWallpaper.WallpaperEngine engine = (LiveWallpaper.WallpaperEngine) Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
		engine.onVisibilityChanged(true);
		engine.renderer.onSurfaceCreated(fake.gl, null);
		engine.renderer.onSurfaceChanged(fake.gl, 480, 800);
		return engine;
	}
	
	@Test
	public void start() {
		FakeGL fake = new FakeGL();
		LiveWallpaper.WallpaperEngine engine = start(fake);
		for(int frame = 1; frame <= 5; frame++) {
			fake.reset();
			engine.renderer.onDrawFrame(fake.gl);
			ObjectBall line = Objects.myballs.get(0);
			System.out.printf("frame %d: %d quads drawn, %d textures bound, first line at (%.2f, %.2f)%n", frame,
					fake.count("glDrawArrays"), fake.count("glBindTexture"), line.x, line.y);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		}
		engine.onDestroy();
	}
}
