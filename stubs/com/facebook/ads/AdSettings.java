// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: it serves no ad.
package com.facebook.ads;

public class AdSettings {

    public static boolean isVideoAutoplay() {
        return false;
    }

    public static boolean isVideoAutoplayOnMobile() {
        return false;
    }
}
