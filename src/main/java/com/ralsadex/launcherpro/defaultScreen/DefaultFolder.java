/*
 * Keeps one static map from folder category to the package names that belong in it. initData fills
 * four categories from fixed package lists, and initTool adds a Tools list built from installed
 * components that the theme store marks as tools. getData hands back the map itself, not a copy,
 * so callers see later changes and any change they make. Calling initData again replaces those
 * four lists. initTool only ever adds or replaces the Tools entry.
 */
package com.ralsadex.launcherpro.defaultScreen;

import android.content.ComponentName;

import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DefaultFolder {

    /**
     * Static and shared by all callers. It starts empty, so getData returns an empty map until
     * initData or initTool has run.
     */
    private static HashMap<DefaultFolderLoader.Type, ArrayList<String>> appTypeMap = new HashMap<>();

    /**
     * The four lists are built locally and put into the map only at the end. put replaces any list
     * already stored under the same key, so repeated calls do not make the lists grow.
     */
    public static void initData() {
        //google
        ArrayList<String> googleApps = new ArrayList<>();
        googleApps.add("com.google.android.googlequicksearchbox");
        googleApps.add("com.android.chrome");
        googleApps.add("com.google.android.gm");
        googleApps.add("com.google.android.apps.maps");
        googleApps.add("com.google.android.youtube");
        googleApps.add("com.google.android.apps.docs");
        googleApps.add("com.google.android.music");
        googleApps.add("com.google.android.videos");
        googleApps.add("com.google.android.talk");
        googleApps.add("com.google.android.apps.photos");
        googleApps.add("com.google.android.apps.plus");
        googleApps.add("com.google.android.apps.translate");
        googleApps.add("com.google.android.play.games");
        googleApps.add("com.google.android.apps.messaging");
        googleApps.add("com.google.android.apps.fireball");
        googleApps.add("com.google.android.apps.tachyon");
//game
        ArrayList<String> gameApps = new ArrayList<>();

        gameApps.add("com.imangi.templerun");
        gameApps.add("com.imangi.templerun2");
        gameApps.add("com.explorationbase.ExplorationLite");
        gameApps.add("com.ea.games.r3_na");
        gameApps.add("com.ea.game.nfs14_row");
        gameApps.add("mobi.MultiCraft");
        gameApps.add("com.color.mandala");
        gameApps.add("com.ea.gp.pvz2_flexion");
        gameApps.add("com.ea.gp.minions");
        gameApps.add("com.proskill.simcitybuildit");
        gameApps.add("com.ea.game.starwarscapital_row");
        gameApps.add("com.budgestudios.HelloKittyNailSalon");
        gameApps.add("com.basketball.nba.scores.news.schedules");
        gameApps.add("com.tocaboca.tocakitchen2");
        gameApps.add("com.grathole.MashaandtheBearMemory");
        gameApps.add("com.andromo.dev287814.app291530");
        gameApps.add("com.rovio.BadPiggies");
        gameApps.add("com.disney.wheresmywater2_goo");
        gameApps.add("com.disney.WMWLite");
        gameApps.add("pl.lukok.draughts");
        gameApps.add("com.lego.juniors.quest");
        gameApps.add("com.outfit7.talkingtom2free");
        gameApps.add("com.outfit7.talkingtom");
        gameApps.add("com.outfit7.talkingangelafree");
//social
        ArrayList<String> socialApps = new ArrayList<>();
        socialApps.add("com.facebook.katana");
        socialApps.add("com.instagram.android");
        socialApps.add("com.snapchat.android");
        socialApps.add("com.twitter.android");
        socialApps.add("com.pinterest");
        socialApps.add("com.badoo.mobile");
        socialApps.add("com.vkontakte.android");
        socialApps.add("sg.bigo.live");
        socialApps.add("tv.periscope.android");
        socialApps.add("com.tumblr");
        socialApps.add("com.linkedin.android");
        socialApps.add("com.whatsapp");
        socialApps.add("com.UCMobile");
        socialApps.add("org.mozilla.firefox");
        socialApps.add("com.skype.polaris");
        socialApps.add("com.viber.voip");
        socialApps.add("com.opera.browser");
        socialApps.add("com.bbm");
        socialApps.add("org.telegram.messenger");
        socialApps.add("net.lovoo.android");

        ArrayList<String> entertainmentApps = new ArrayList<>();
//entertainment

        entertainmentApps.add("com.spotify.music");
        entertainmentApps.add("com.smule.singandroid");
        entertainmentApps.add("com.shazam.android");
        entertainmentApps.add("com.soundcloud.android");
        entertainmentApps.add("com.studiosol.palcomp3");
        entertainmentApps.add("com.quvideo.xiaoying");
        entertainmentApps.add("com.mxtech.videoplayer.ad");
        entertainmentApps.add("com.zhiliaoapp.musically");
        entertainmentApps.add("media.audioplayer.musicplayer");
        entertainmentApps.add("com.maxmpz.audioplayer");
        entertainmentApps.add("org.videolan.vlc.betav7neon");
        entertainmentApps.add("me.msqrd.android");
        entertainmentApps.add("com.neuralprisma");
        entertainmentApps.add("com.mobilemotion.dubsmash");
        entertainmentApps.add("com.netflix.mediaclient");
        entertainmentApps.add("com.espn.score_center");
        entertainmentApps.add("com.uefa.eurofantasy");
        entertainmentApps.add("com.livescore");
        entertainmentApps.add("com.xvideostudio.videoeditor");
        entertainmentApps.add("com.uefa.euro2016");
        // Keys come from DefaultFolderLoader.Type, so these fixed lists and the server-filled map
        // in DefaultFolderLoader share one set of category keys.
        appTypeMap.put(DefaultFolderLoader.Type.Google, googleApps);
        appTypeMap.put(DefaultFolderLoader.Type.Game, gameApps);
        appTypeMap.put(DefaultFolderLoader.Type.Social, socialApps);
        appTypeMap.put(DefaultFolderLoader.Type.Entertainment, entertainmentApps);

    }

    /**
     * Asks ThemeStoreHelper for each component's app type and collects the package name of every
     * component whose type is one of eleven tool values. A package with several matching
     * components is added once per component, so the list can hold the same package more than
     * once.
     */
    public static void initTool(ArrayList<ComponentName> components) {
        ArrayList<String> list = new ArrayList<>();
        for (ComponentName componentName : components) {
            String value = ThemeStoreHelper.getInstance().getAppTypeValue(componentName);
            // The null check comes first because calling equals on a null value would throw.
            if (value != null && (value.equals("tp_calendar") || value.equals("tp_calculator") || value.equals("tp_compass") || value.equals("tp_note") || value.equals("tp_email") || value.equals("tp_radio") || value.equals("tp_file_explorer") || value.equals("tp_recorder") || value.equals("tp_weather") || value.equals("tp_clock") || value.equals("tp_download"))) {
                list.add(componentName.getPackageName());
            }
        }

        // At least two matches are needed. With one match or none, the map is left as it was, so
        // an earlier Tools list stays. Example: two matching components give a list of size 2 and
        // a Tools entry; one match gives no new entry.
        if (list.size() > 1) {
            appTypeMap.put(DefaultFolderLoader.Type.Tools, list);
        }
    }


    public static HashMap<DefaultFolderLoader.Type, ArrayList<String>> getData() {
        return appTypeMap;
    }


}
