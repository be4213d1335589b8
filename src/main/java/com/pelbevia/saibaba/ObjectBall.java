/*
 * Creates one line at the centre (4, 2) with a random direction, depth, colour and an equal x and
 * y speed, then moves it steps ticks along that direction.
 */
package com.pelbevia.saibaba;

import com.pelbevia.saibaba.graphics.Utils;

/** A line. from_to is its direction, as OpenGLRenderer.update moves it. */
class ObjectBall {
	String type;
	int from_to = Utils.getRandomInt(4);
	float x = 4;
	float y = 2;
	float z = Utils.getRandomInt(50) / 100f;
	float velx = 0.05f + Utils.getRandomInt(10) / 100f;
	float vely = velx;
	int color = Utils.getRandomInt(4);
	
	ObjectBall(String type, int steps) {
		this.type = type;
		// Directions 0 and 1 move y up and down, and 2 and 3 move x left and right; e.g. steps 10
		// at velx 0.1 in direction 3 gives x 5.
		if(from_to == 0) y += steps * vely;
		else if(from_to == 1) y -= steps * vely;
		else if(from_to == 2) x -= steps * velx;
		else x += steps * velx;
	}
}
