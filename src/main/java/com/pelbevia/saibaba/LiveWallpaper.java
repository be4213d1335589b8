/*
 * Supplies the engine that owns one OpenGLRenderer, gives it to the GL view, pauses drawing and
 * line movement while hidden, and releases the renderer on destroy.
 */
package com.pelbevia.saibaba;

import com.pelbevia.saibaba.GLWallpaperService.GLWallpaperService;

public class LiveWallpaper extends GLWallpaperService {
	
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}
	
	class WallpaperEngine extends GLEngine {
		OpenGLRenderer renderer = new OpenGLRenderer(LiveWallpaper.this);
		
		WallpaperEngine() {
			setRenderer(renderer);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			// Hidden: no frames and no line movement.
			OpenGLRenderer.bPause = !visible;
			// The pause flag is set before the GL view resumes or pauses.
			super.onVisibilityChanged(visible);
		}
		
		@Override
		public void onDestroy() {
			// The GL view is destroyed before the renderer is released.
			super.onDestroy();
			renderer.release();
		}
	}
}
