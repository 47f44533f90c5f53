package com.ralsadex.launcherpro.defaultScreen;

import android.content.ComponentName;

import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static table of package names per default-folder type. All state is static and shared, and
 * nothing here synchronizes access.
 */
public class DefaultFolder {

    /**
     * getData hands out this same instance, so callers see any later initData or initTool writes.
     */
    private static HashMap<DefaultFolderLoader.Type, ArrayList<String>> AppTypeMap = new HashMap<>();

    /**
     * Fills the four fixed types with fresh lists. Calling it again replaces those four entries
     * and leaves any other key, such as Tools, untouched.
     */
    public static void initData() {
        //google
        ArrayList<String> list1 = new ArrayList<>();
        list1.add("com.google.android.googlequicksearchbox");
        list1.add("com.android.chrome");
        list1.add("com.google.android.gm");
        list1.add("com.google.android.apps.maps");
        list1.add("com.google.android.youtube");
        list1.add("com.google.android.apps.docs");
        list1.add("com.google.android.music");
        list1.add("com.google.android.videos");
        list1.add("com.google.android.talk");
        list1.add("com.google.android.apps.photos");
        list1.add("com.google.android.apps.plus");
        list1.add("com.google.android.apps.translate");
        list1.add("com.google.android.play.games");
        list1.add("com.google.android.apps.messaging");
        list1.add("com.google.android.apps.fireball");
        list1.add("com.google.android.apps.tachyon");
//game
        ArrayList<String> list2 = new ArrayList<>();

        list2.add("com.imangi.templerun");
        list2.add("com.imangi.templerun2");
        list2.add("com.explorationbase.ExplorationLite");
        list2.add("com.ea.games.r3_na");
        list2.add("com.ea.game.nfs14_row");
        list2.add("mobi.MultiCraft");
        list2.add("com.color.mandala");
        list2.add("com.ea.gp.pvz2_flexion");
        list2.add("com.ea.gp.minions");
        list2.add("com.proskill.simcitybuildit");
        list2.add("com.ea.game.starwarscapital_row");
        list2.add("com.budgestudios.HelloKittyNailSalon");
        list2.add("com.basketball.nba.scores.news.schedules");
        list2.add("com.tocaboca.tocakitchen2");
        list2.add("com.grathole.MashaandtheBearMemory");
        list2.add("com.andromo.dev287814.app291530");
        list2.add("com.rovio.BadPiggies");
        list2.add("com.disney.wheresmywater2_goo");
        list2.add("com.disney.WMWLite");
        list2.add("pl.lukok.draughts");
        list2.add("com.lego.juniors.quest");
        list2.add("com.outfit7.talkingtom2free");
        list2.add("com.outfit7.talkingtom");
        list2.add("com.outfit7.talkingangelafree");
//social
        ArrayList<String> list3 = new ArrayList<>();
        list3.add("com.facebook.katana");
        list3.add("com.instagram.android");
        list3.add("com.snapchat.android");
        list3.add("com.twitter.android");
        list3.add("com.pinterest");
        list3.add("com.badoo.mobile");
        list3.add("com.vkontakte.android");
        list3.add("sg.bigo.live");
        list3.add("tv.periscope.android");
        list3.add("com.tumblr");
        list3.add("com.linkedin.android");
        list3.add("com.whatsapp");
        list3.add("com.UCMobile");
        list3.add("org.mozilla.firefox");
        list3.add("com.skype.polaris");
        list3.add("com.viber.voip");
        list3.add("com.opera.browser");
        list3.add("com.bbm");
        list3.add("org.telegram.messenger");
        list3.add("net.lovoo.android");

        ArrayList<String> list4 = new ArrayList<>();
//entertainment

        list4.add("com.spotify.music");
        list4.add("com.smule.singandroid");
        list4.add("com.shazam.android");
        list4.add("com.soundcloud.android");
        list4.add("com.studiosol.palcomp3");
        list4.add("com.quvideo.xiaoying");
        list4.add("com.mxtech.videoplayer.ad");
        list4.add("com.zhiliaoapp.musically");
        list4.add("media.audioplayer.musicplayer");
        list4.add("com.maxmpz.audioplayer");
        list4.add("org.videolan.vlc.betav7neon");
        list4.add("me.msqrd.android");
        list4.add("com.neuralprisma");
        list4.add("com.mobilemotion.dubsmash");
        list4.add("com.netflix.mediaclient");
        list4.add("com.espn.score_center");
        list4.add("com.uefa.eurofantasy");
        list4.add("com.livescore");
        list4.add("com.xvideostudio.videoeditor");
        list4.add("com.uefa.euro2016");
        // The order of these puts has no effect, because HashMap iteration does not follow
        // insertion order.
        AppTypeMap.put(DefaultFolderLoader.Type.Google, list1);
        AppTypeMap.put(DefaultFolderLoader.Type.Game, list2);
        AppTypeMap.put(DefaultFolderLoader.Type.Social, list3);
        AppTypeMap.put(DefaultFolderLoader.Type.Entertainment, list4);

    }

    /**
     * Collects the package of every component whose ThemeStoreHelper type value is one of the tool
     * values below. If a package appears in several components, it is added once per component.
     */
    public static void initTool(ArrayList<ComponentName> components) {
        ArrayList<String> list = new ArrayList<>();
        for (ComponentName componentName : components) {
            String value = ThemeStoreHelper.getInstance().getAppTypeValue(componentName);
            // The null check comes first so that components without a type value are skipped
            // rather than throwing.
            if (value != null && (value.equals("tp_calendar") || value.equals("tp_calculator") || value.equals("tp_compass") || value.equals("tp_note") || value.equals("tp_email") || value.equals("tp_radio") || value.equals("tp_file_explorer") || value.equals("tp_recorder") || value.equals("tp_weather") || value.equals("tp_clock") || value.equals("tp_download"))) {
                list.add(componentName.getPackageName());
            }
        }

        // Tools is set only when two or more packages match. With zero or one match, any Tools
        // list stored earlier stays in place.
        if (list.size() > 1) {
            AppTypeMap.put(DefaultFolderLoader.Type.Tools, list);
        }
    }


    /**
     * Returns the live map, not a copy.
     */
    public static HashMap<DefaultFolderLoader.Type, ArrayList<String>> getData() {
        return AppTypeMap;
    }


}
