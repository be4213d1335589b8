package com.pelbevia.saibaba;

import com.pelbevia.saibaba.graphics.Utils;

import java.util.ArrayList;

/** The lines and the rings that the renderer draws. */
public class Objects {
	
	public static int MAXLINES = 10;
	static final int RINGS = 4;
	static ArrayList<ObjectBall> myballs = new ArrayList<ObjectBall>();
	static ArrayList<ObjectRing> myrings = new ArrayList<ObjectRing>();
	
	/** Adds a line that has already moved steps ticks of 30 ms from the centre. */
	static void addnewBall(String type, int steps) {
		myballs.add(new ObjectBall(type, steps));
	}
	
	// Spread along their paths, so that they do not all start at the centre.
	static void addnewBalls() {
		for(int i = 0; i < MAXLINES; i++) addnewBall("out_from_in", Utils.getRandomInt(40));
	}
	
	static void removeBalls() {
		myballs.clear();
	}
	
	static void addnewRings() {
		ArrayList<ObjectRing> rings = new ArrayList<ObjectRing>();
		for(int i = 0; i < RINGS; i++) rings.add(new ObjectRing());
		myrings = rings;
	}
}
