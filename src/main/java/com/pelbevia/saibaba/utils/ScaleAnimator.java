package com.pelbevia.saibaba.utils;

/** A value that moves by step from min to max, then turns back (bounce) or starts again at min. */
public class ScaleAnimator {
	
	private final float min, max;
	private final boolean bounce;
	private float step;
	private float value;
	
	public ScaleAnimator(float min, float max, float step, boolean bounce) {
		this.min = min;
		this.max = max;
		this.step = step;
		this.bounce = bounce;
		value = min;
	}
	
	public float value() {
		return value;
	}
	
	public ScaleAnimator next() {
		value += step;
		// Half a step from an end counts as the end, so that rounding cannot pass it by.
		float half = Math.abs(step) / 2;
		if(step > 0 ? value > max - half : value < min + half) {
			value = step > 0 ? max : min;
			if(bounce) step = -step;
			else value = min;
		}
		return this;
	}
}
