package com.pelbevia.saibaba.GLWallpaperService;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {
	
	public interface Renderer extends GLSurfaceView.Renderer {
	}
	
	public class GLEngine extends Engine {
		
		/** A GLSurfaceView that draws on the wallpaper's surface instead of its own. */
		class WallpaperGLSurfaceView extends GLSurfaceView {
			WallpaperGLSurfaceView() {
				super(GLWallpaperService.this);
			}
			
			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}
			
			void onDestroy() {
				super.onDetachedFromWindow();
			}
		}
		
		protected WallpaperGLSurfaceView glSurfaceView = new WallpaperGLSurfaceView();
		
		public void setRenderer(Renderer renderer) {
			// The renderer loads its textures once, so its context has to outlive a pause.
			glSurfaceView.setPreserveEGLContextOnPause(true);
			glSurfaceView.setRenderer(renderer);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if(visible) glSurfaceView.onResume();
			else glSurfaceView.onPause();
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			glSurfaceView.onDestroy();
		}
	}
}
