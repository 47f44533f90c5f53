/*
 * Sets a device id, network country, ANDROID_ID and Wi-Fi MAC through Robolectric shadows. It then
 * checks TelephonyInfo's device key and the parameter map that DeviceInfoParams builds for the
 * same application.
 */
package com.net.core.unit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoParamsTest {

    @Test
    public void buildsRequestParamsFromTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted so that reading the device id is permitted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setNetworkCountryIso("de");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi).setConnectionInfo(wifiInfo);

        String key = TelephonyInfo.getInstance(app).getDeviceKey();
        // The key joins the device id, MAC and ANDROID_ID with '#', in that order.
        assertEquals("356938035643809#aa:bb:cc:dd:ee:ff#a1b2c3", key);

        HashMap<String, String> params = DeviceInfoParams.buildParams(app);
        assertEquals(key, params.get(DeviceInfoParams.ParamKeys.KEY_USER_INFO_ID));
        // The network country is set as lowercase "de" and is expected upper-cased.
        assertEquals("DE", params.get(DeviceInfoParams.ParamKeys.KEY_REGION));
        assertEquals("35", params.get(DeviceInfoParams.ParamKeys.KEY_OS_VERSION_CODE));
        // Nine entries in all, so adding or dropping a parameter breaks this count.
        assertEquals(9, params.size());
    }
}
