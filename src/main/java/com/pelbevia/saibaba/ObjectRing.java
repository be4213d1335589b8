package com.pelbevia.saibaba;

import com.pelbevia.saibaba.graphics.Utils;

/** A ring that turns by steps_angle and swings in size between z1 and z2 by step_z each frame. */
class ObjectRing {
	float angle = Utils.getRandomInt(360);
	float steps_angle = 0.2f + Utils.getRandomInt(10) / 10f;
	int color = Utils.getRandomInt(4);
	float z1 = 0;
	float z2 = 0.2f + Utils.getRandomInt(30) / 100f;
	float znow = Utils.getRandomInt(20) / 100f;
	float step_z = 0.001f + Utils.getRandomInt(4) / 1000f;
	boolean bZfrom = Utils.getRandomInt(2) == 0;
}
