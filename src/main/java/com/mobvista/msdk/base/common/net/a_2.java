package com.mobvista.msdk.base.common.net;

import android.content.Context;

import com.mobvista.msdk.MobVistaSDKImpl;
import com.mobvista.msdk.out.a;

import java.lang.reflect.Method;
import java.util.Map;

public class a_2 {
	public static final String a = a_2.class.getSimpleName();

	// The context of the requests that subclasses prepare in a(g)
	protected Context a_4;

	public a_2(){
	}

	public a_2(Context context) {
		this(context, 0);
	}

	// The int is not read
	public a_2(Context context, int button) {
		this.a_4 = context;
	}

	// Adds the parameters of every request, the app id and key given at init; subclasses add
	// their own
	protected void a(g params) {
		String appId = MobVistaSDKImpl.getProperty(com.mobvista.msdk.a_2.aB);
		String appKey = MobVistaSDKImpl.getProperty(com.mobvista.msdk.a_2.aC);
		if (appId != null) {
			params.a(com.mobvista.msdk.a_2.aB, appId);
		}
		if (appKey != null) {
			params.a(com.mobvista.msdk.a_2.aC, appKey);
		}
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
