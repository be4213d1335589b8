/*
 * Maps names to GL texture ids. addTexture creates an id, sets linear filtering and uploads a
 * bitmap into it. bindTexture and removeTexture do nothing for unknown names. Every call goes
 * through OpenGL.gl.
 */
package com.pelbevia.saibaba.textures;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.pelbevia.saibaba.graphics.OpenGL;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/** The named GL textures. */
public class Textures {
	
	private static final HashMap<String, Integer> textures = new HashMap<String, Integer>();
	
	public static void addTexture(String name, Bitmap bitmap) {
		GL10 gl = OpenGL.gl;
		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		// Linear filtering without mipmaps, since only level 0 is uploaded.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		textures.put(name, id[0]);
	}
	
	public static void bindTexture(String name) {
		Integer id = textures.get(name);
		if(id != null) OpenGL.gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
	}
	
	public static void removeTexture(String name) {
		Integer id = textures.remove(name);
		if(id != null) OpenGL.gl.glDeleteTextures(1, new int[] {id}, 0);
	}
	
	public static void removeTextures() {
		// Copies the keys first, because removeTexture changes the map during the loop.
		for(String name : new ArrayList<String>(textures.keySet())) removeTexture(name);
	}
}
