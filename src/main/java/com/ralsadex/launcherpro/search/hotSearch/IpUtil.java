/*
 * Finds a local IP address as text. getLocalIP is the entry point. When a Wi-Fi network is
 * connected, it converts WifiManager's int address to dotted form. Otherwise it returns the first
 * non-loopback address found on any network interface. Either path can yield null.
 */
package com.ralsadex.launcherpro.search.hotSearch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpUtil {

    /**
     * Returns true as soon as any network entry with type name "WIFI" reports connected. It
     * returns false when there is no ConnectivityManager or no entries.
     */
    public static boolean isWifiActive(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first non-loopback address in interface order, which may be an IPv6 address. It
     * returns null when none is found or the interface scan fails.
     */
    private static String getWifiIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    private static String getLocalIpAddress(Context context) {
        String ip = null;
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            ip = int2ip(wifiManager.getConnectionInfo().getIpAddress());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ip;
    }

    public static String getLocalIP(Context context) {

        if(isWifiActive(context)){
            return getLocalIpAddress(context);
        }else{
            return getWifiIpAddress();
        }
    }

}
