/*
 * Device checks that compare Build.DEVICE or Build.MODEL with fixed strings, ignoring case, plus a
 * smart-bar query done through reflection.
 */
package com.ralsadex.hawk.common;

import android.os.Build;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.lang.reflect.Method;

public class HwUtils implements NoNeedProguard {

	public static boolean isMX3() {
		return "mx3".equalsIgnoreCase(Build.DEVICE);
	}
	
	public static boolean isMX2() {
		return "mx2".equalsIgnoreCase(Build.DEVICE);
	}
	
	public static boolean hasSmartBar() {
			// Calls a static no-argument Build.hasSmartBar when the platform has one. If the
			// lookup or call fails, the fallback is true only for the exact, case-sensitive device
			// "mx2", and false for everything else.
			boolean hasSmartBar = false;
	        try {
	            // Query Build.hasSmartBar() by reflection, falling back to device names
	            Class<?> clazz = Class.forName("android.os.Build");
	            Method method = clazz.getMethod("hasSmartBar");
	            hasSmartBar = (Boolean) method.invoke(null);
	        } catch (Exception e) {
	        	if (Build.DEVICE.equals("mx2")) {   
	        		hasSmartBar = true;
	        	} else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
	        		hasSmartBar = false;
	        	}
			}return hasSmartBar;
	}
	
	
	public static boolean isVivoXplay5A(){
		return "vivo Xplay5A".equalsIgnoreCase(Build.MODEL);
	}
	
	public static boolean isTCL580(){
		return "TCL 580".equalsIgnoreCase(Build.MODEL);
	}
	
	public static boolean isHTC(){
		return "htc".equalsIgnoreCase(Build.DEVICE);
	}

	public static boolean isZTE(){
		return "zte".equalsIgnoreCase(Build.DEVICE);
	}

	public static boolean isVivoXplay3S(){
		return "vivo Xplay3S".equalsIgnoreCase(Build.MODEL);
	}

	public static boolean isA3A(){
		return "A3A_XL_4G".equalsIgnoreCase(Build.DEVICE);
	}
	
}
