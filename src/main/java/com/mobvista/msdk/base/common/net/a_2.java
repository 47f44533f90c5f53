package com.mobvista.msdk.base.common.net;

import com.mobvista.msdk.out.a;

import java.lang.reflect.Method;
import java.util.Map;

public class a_2 {
	public static final String a = a_2.class.getSimpleName();

	public a_2(){
	}

	public void a(Map<String, Object> properties){

	}

	public void b(Map<String, Object> properties){

	}

	// Loads the app wall provider by reflection, if it is present
	public void c(Map<String, Object> properties){
		// Any failure, including a missing class, is only printed. The caller receives no signal.
		try {
			Class<?> clazz = Class.forName("com.mobvista.msdk.appwall.service.HandlerProvider");
			Object provider = clazz.newInstance();
			Method preload = clazz.getMethod("preload", Map.class);
			preload.invoke(provider, properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Loads the native provider by reflection, if it is present
	public void a(Map<String, Object> properties, int type, a listener) {
		// The lookup needs the exact parameter types Map, int and a. A mismatch throws
		// NoSuchMethodException, which is caught and printed.
		try {
			Class<?> clazz = Class.forName("com.mobvista.msdk.mvnative.service.NativeProvider");
			Object provider = clazz.newInstance();
			Method preload = clazz.getMethod("preload", Map.class, int.class, a.class);
			preload.invoke(provider, properties, type, listener);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
