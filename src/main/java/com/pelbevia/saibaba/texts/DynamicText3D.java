package com.pelbevia.saibaba.texts;

import android.content.Context;

import com.pelbevia.saibaba.graphics.OpenGL;
import com.pelbevia.saibaba.graphics.Vertexes;

/** A line of text drawn with the "fontchar3D" quads, side by side from x, y, z. */
public class DynamicText3D {
	
	private final OpenGL opengl;
	private final float x, y, z;
	private final String color;
	private float scale = 1;
	private float drawScale = 1;
	private String text = "";
	
	// name, the int and the boolean are not used.
	public DynamicText3D(Context context, OpenGL opengl, String name, float x, float y, float z, String color, int i, boolean b) {
		this.opengl = opengl;
		this.x = x;
		this.y = y;
		this.z = z;
		this.color = color;
	}
	
	public DynamicText3D setScale(float scale) {
		this.scale = scale;
		return this;
	}
	
	public DynamicText3D setText(String text) {
		this.text = text;
		return this;
	}
	
	public void setDrawScale(float drawScale) {
		this.drawScale = drawScale;
	}
	
	public void draw() {
		float s = scale * drawScale;
		opengl.colorFromHEX(color);
		opengl.saveMatrix();
		opengl.translate(x, y, z).scale(s, s, s);
		for(char c : text.toCharArray()) {
			Vertexes.Vertex v = Vertexes.selectVertex("fontchar3D" + (int) c);
			if(v != null) {
				v.activateTexture().draw(false);
				opengl.translate(v.width, 0, 0);
			}
		}
		opengl.loadMatrix();
	}
}
