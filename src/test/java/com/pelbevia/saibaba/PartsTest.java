/*
 * Checks ScaleAnimator turning at both ends, that Objects keeps its set numbers of lines and
 * rings, and the four colours colorFromHEX passes, as FakeGL records them.
 */
package com.pelbevia.saibaba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelbevia.saibaba.graphics.OpenGL;
import com.pelbevia.saibaba.utils.ScaleAnimator;

import org.junit.Test;

public class PartsTest {
	
	@Test
	public void scaleAnimatorTurnsBackAtBothEnds() {
		ScaleAnimator animator = new ScaleAnimator(0.2f, 0.4f, 0.1f, true);
		float[] values = new float[5];
		for(int i = 0; i < 5; i++) values[i] = animator.next().value();
		// From 0.2 by 0.1: 0.3, then 0.4 at max turns back, 0.3, 0.2 at min turns back, then 0.3.
		assertArrayEquals(new float[] {0.3f, 0.4f, 0.3f, 0.2f, 0.3f}, values, 1e-6f);
	}
	
	@Test
	public void objectsKeepTheirNumbers() {
		Objects.MAXLINES = 7;
		Objects.removeBalls();
		Objects.addnewBalls();
		assertEquals(7, Objects.myballs.size());
		Objects.addnewRings();
		// Called twice to show that the list is replaced, not added to.
		Objects.addnewRings();
		assertEquals(Objects.RINGS, Objects.myrings.size());
		// A new line starts steps ticks along its path from the centre (4, 2).
		Objects.addnewBall("out_from_in", 10);
		ObjectBall ball = Objects.myballs.get(7);
		// Only one of x and y moves, so their summed distance from the centre is steps times speed
		// in any direction.
		assertEquals(10 * ball.velx, Math.abs(ball.x - 4) + Math.abs(ball.y - 2), 1e-5f);
	}
	
	@Test
	public void colorFromHEXReadsRGBAAndRGBAsOpaque() {
		FakeGL fake = new FakeGL();
		OpenGL opengl = new OpenGL(fake.gl, null);
		opengl.colorFromHEX("ff800040");
		assertArrayEquals(new Object[] {1f, 128 / 255f, 0f, 64 / 255f}, fake.last.get("glColor4f"));
		opengl.colorFromHEX("ff8000");
		assertEquals(1f, fake.last.get("glColor4f")[3]);
	}
}
