/*
 * Wraps a GL10 context in static state that Vertexes, Textures and Utils read directly. The
 * constructor stores the context; init turns on texturing, the vertex and texture arrays and depth
 * testing, and sets a black clear colour. createViewPort records the size that setOrthoStart later
 * uses for a pixel projection. The blend helpers switch between depth-tested drawing and two blend
 * modes, one additive and one that draws transparent images over what is already there.
 */
package com.pelbevia.saibaba.graphics;

import android.content.Context;
import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

public class OpenGL {
	
	/**
	 * Static, so the last instance constructed sets the context for every class that draws.
	 */
	public static GL10 gl;
	static Context context;
	private int width;
	private int height;
	
	public OpenGL(GL10 gl, Context context) {
		OpenGL.gl = gl;
		OpenGL.context = context;
	}
	
	public void init() {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets a quad at the same depth as one already drawn still pass.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glClearColor(0, 0, 0, 1);
	}
	
	public void createViewPort(int width, int height) {
		this.width = width;
		this.height = height;
		gl.glViewport(0, 0, width, height);
	}
	
	public void setPerspective(float fovy, float aspect, float zNear, float zFar) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, fovy, aspect, zNear, zFar);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	public OpenGL rotate(float angle, float x, float y, float z) {
		gl.glRotatef(angle, x, y, z);
		return this;
	}
	
	public OpenGL translate(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
		return this;
	}
	
	public OpenGL scale(float x, float y, float z) {
		gl.glScalef(x, y, z);
		return this;
	}
	
	public void saveMatrix() {
		gl.glPushMatrix();
	}
	
	public void loadMatrix() {
		gl.glPopMatrix();
	}
	
	public void color4f(float r, float g, float b, float a) {
		gl.glColor4f(r, g, b, a);
	}
	
	/** "rrggbbaa", or "rrggbb" for opaque. */
	public void colorFromHEX(String hex) {
		// Six digits get "ff" appended; e.g. "ff8000" becomes ff8000ff, which is red 1, green
		// 128/255, blue 0 and alpha 1. Parsing as a long lets values above 7fffffff fit.
		long c = Long.parseLong(hex.length() == 6 ? hex + "ff" : hex, 16);
		color4f((c >> 24 & 255) / 255f, (c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f);
	}
	
	// Lines and rings add up to glow.
	public void setAlphaBlendEnabled() {
		blend(GL10.GL_ONE);
	}
	
	public void setAlphaBlendDisabled() {
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}
	
	// The crest and text show through their transparent background.
	public void setClearTransparentBGEnabled() {
		blend(GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void setClearTransparentBGDisabled() {
		setAlphaBlendDisabled();
	}
	
	private void blend(int dst) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, dst);
		// Depth testing is off while blending, so translucent quads never hide each other by
		// depth.
		gl.glDisable(GL10.GL_DEPTH_TEST);
	}
	
	/** A projection in pixels for the 2D quads. The model-view stays. */
	public void setOrthoStart() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// The old projection is pushed so that setOrthoEnd can restore it, so the two calls must
		// come in pairs.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// The origin is the screen centre; e.g. 480 by 800 spans x -240 to 240 and y -400 to 400.
		gl.glOrthof(-width / 2f, width / 2f, -height / 2f, height / 2f, -100, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}
	
	public void setOrthoEnd() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}
}
