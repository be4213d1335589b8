/*
 * Loads bitmaps, reads display metrics and draws random numbers from one shared Random. Bitmap
 * loading needs OpenGL to be constructed first, because it takes resources from the context that
 * OpenGL keeps.
 */
package com.pelbevia.saibaba.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

public class Utils {
	
	private static final Random random = new Random();
	
	/** Loads at the image's own size, with the context that OpenGL keeps. */
	public static Bitmap loadBitmapResource(int id, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		// Without this, decoding scales the image by the screen density.
		options.inScaled = false;
		return BitmapFactory.decodeResource(OpenGL.context.getResources(), id, options);
	}
	
	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
	
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public static int getRandomInt(int n) {
		// Returns 0 to n-1; n must be positive, or nextInt throws.
		return random.nextInt(n);
	}
}
