// Stand-in for the device's GPU (under Robolectric EGL has no natives): a GL10 that answers every call with 0, false or null, hands out texture names, counts the calls by name and keeps the arguments of the last call of each name.
package com.pelbevia.saibaba;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class FakeGL {
	public final HashMap<String, Integer> calls = new HashMap<String, Integer>();
	public final HashMap<String, Object[]> last = new HashMap<String, Object[]>();
	private int textureNames;
	
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
		calls.merge(method.getName(), 1, Integer::sum);
		last.put(method.getName(), args);
		if(method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
			for(int i = 0; i < (int) args[0]; i++) ((int[]) args[1])[(int) args[2] + i] = ++textureNames;
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
	});
	
	public int count(String name) {
		return calls.getOrDefault(name, 0);
	}
	
	public void reset() {
		calls.clear();
	}
}
