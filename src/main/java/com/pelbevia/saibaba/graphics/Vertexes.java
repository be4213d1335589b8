/*
 * Keeps textured quads by name in a static map. Adding a quad also uploads its bitmap through
 * Textures as the texture of the same name, so a later bind by that name finds it. The resource
 * overloads recycle the bitmap after the upload. A Vertex holds its corners in direct float
 * buffers and a stored translate and rotate, which only draw(true) applies.
 */
package com.pelbevia.saibaba.graphics;

import android.graphics.Bitmap;

import com.pelbevia.saibaba.textures.Textures;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/** The named textured quads, each with the texture of the same name. */
public class Vertexes {
	
	/**
	 * Adding an existing name replaces its quad.
	 */
	private static final HashMap<String, Vertex> vertexes = new HashMap<String, Vertex>();
	
	/** A 3D quad is w/100 by h/100 world units, centred. */
	public static void addSquare3D(String name, int resId, int w, int h) {
		Bitmap bitmap = Utils.loadBitmapResource(resId, Bitmap.Config.ARGB_8888);
		addSquare3D(name, bitmap, w, h);
		bitmap.recycle();
	}
	
	public static void addSquare3D(String name, Bitmap bitmap, int w, int h) {
		Textures.addTexture(name, bitmap);
		// E.g. w 70 and h 35 give 0.7 by 0.35 units.
		vertexes.put(name, new Vertex(name, w / 100f, h / 100f));
	}
	
	/** A 2D quad is w by h pixels, centred, for the orthographic projection. Every caller passes b false; it changes nothing. */
	public static void addSquare2D(String name, int resId, int w, int h, boolean b) {
		Bitmap bitmap = Utils.loadBitmapResource(resId, Bitmap.Config.ARGB_8888);
		addSquare2D(name, bitmap, w, h, b);
		bitmap.recycle();
	}
	
	public static void addSquare2D(String name, Bitmap bitmap, int w, int h, boolean b) {
		Textures.addTexture(name, bitmap);
		vertexes.put(name, new Vertex(name, w, h));
	}
	
	public static Vertex selectVertex(String name) {
		return vertexes.get(name);
	}
	
	public static void removeVertex(String name) {
		vertexes.remove(name);
	}
	
	public static void removeVertexes() {
		vertexes.clear();
	}
	
	public static class Vertex {
		private final String name;
		public final float width;
		private FloatBuffer vertices;
		/**
		 * Texture t runs 1, 1, 0, 0 over the corners bottom-left, bottom-right, top-left and
		 * top-right, so the bitmap's first row lands at the top.
		 */
		private FloatBuffer texture = buffer(0, 1, 1, 1, 0, 0, 1, 0);
		/**
		 * rz alone starts at 1, so an unrotated quad still has the axis (0, 0, 1).
		 */
		private float x, y, angle, rx, ry, rz = 1;
		
		Vertex(String name, float w, float h) {
			this.name = name;
			width = w;
			// Four corners in triangle-strip order, centred on the origin at z 0.
			vertices = buffer(-w / 2, -h / 2, 0, w / 2, -h / 2, 0, -w / 2, h / 2, 0, w / 2, h / 2, 0);
		}
		
		private static FloatBuffer buffer(float... values) {
			// GL pointer calls read direct, native-order memory at 4 bytes per float.
			FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			buffer.put(values).position(0);
			return buffer;
		}
		
		public Vertex activateTexture() {
			Textures.bindTexture(name);
			return this;
		}
		
		/** Stored, and applied by draw(true). */
		public Vertex translate(float x, float y) {
			this.x = x;
			this.y = y;
			return this;
		}
		
		public Vertex rotate(float angle, float x, float y, float z) {
			this.angle = angle;
			rx = x;
			ry = y;
			rz = z;
			return this;
		}
		
		/** Draws with the texture that is bound now. */
		public void draw(boolean transform) {
			GL10 gl = OpenGL.gl;
			if(transform) {
				// Changes the current matrix without saving it; translating first makes the
				// rotation turn about the quad's moved centre.
				gl.glTranslatef(x, y, 0);
				gl.glRotatef(angle, rx, ry, rz);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}
		
		public void release() {
			vertices = null;
			texture = null;
		}
	}
}
