/*
 * Declares the SDK's entry-point interface: a three-state plugin load status enum and overloaded
 * methods that take string or object property maps with a Context or an Application, a listener, a
 * key with a default value, or nothing.
 */
package com.mobvista.msdk;

import android.app.Application;
import android.content.Context;

import com.mobvista.msdk.out.a;

import java.util.Map;

public interface MobVistaSDK {

	public enum PLUGIN_LOAD_STATUS {
		INITIAL, INCOMPLETED, COMPLETED
	}

	public void a(Map<String, String> mobvistaProperties, Context context);

	public void a(a listener);

	public void b(Map<String, String> mobvistaProperties, Context context);

	public void a(Map<String, String> mobvistaProperties, Application application);

	public void b(Map<String, String> mobvistaProperties, Application context);

    public void a(Map<String, Object> properties);

    public void b(Map<String, Object> properties);

    public void c(Map<String, Object> properties);

    public void b();

    public MobVistaSDK.PLUGIN_LOAD_STATUS a();

    public Map<String, String> a(String key, String defValue);

}
