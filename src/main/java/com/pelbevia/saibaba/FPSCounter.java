package com.pelbevia.saibaba;

class FPSCounter {
	static int frameCounter;
	static long lastFpsTime = System.currentTimeMillis();
	private static double fps;
	
	/** The frames per second since lastFpsTime, msec ago, counted anew each second. */
	static double showFPS(int msec) {
		if(msec >= 1000) {
			fps = frameCounter * 1000.0 / msec;
			frameCounter = 0;
			lastFpsTime += msec;
		}
		return fps;
	}
}
