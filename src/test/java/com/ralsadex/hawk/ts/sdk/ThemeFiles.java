package com.ralsadex.hawk.ts.sdk;

import android.graphics.Color;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.BiPredicate;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Theme files made for the tests: a theme zip built by aapt (as a theme is packaged) with a
 * ThemeManifest.xml, the icon parts, a "dialer" icon, a folder background and a wallpaper, all plain placeholders.
 */
public final class ThemeFiles {
    public static final String PACKAGE = "com.example.theme.ocean";
    public static final int BACKGROUND = 0xFF1565C0;
    public static final int FOLDER = 0xFFC62828;
    static final int FOREGROUND = 0xFFFFD600;
    static final int DIALER = 0xFF2E7D32;
    static final int WALLPAPER = 0xFF6A1B9A;
    /** Size of the theme's xxhdpi icon parts, in pixels. */
    static final int SIZE = 144;

    public static File buildTheme(File dir) throws Exception {
        final double c = (SIZE - 1) / 2.0;
        // The mask is a centred disc; the icon shows inside it, the background outside.
        return buildTheme(dir, (x, y) -> (x - c) * (x - c) + (y - c) * (y - c) <= 60 * 60);
    }

    /** A theme whose icon mask covers the pixels that mask accepts; a null mask leaves the mask out. */
    static File buildTheme(File dir, BiPredicate<Integer, Integer> mask) throws Exception {
        File res = new File(dir, "res/drawable-xxhdpi");
        File assets = new File(dir, "assets");
        res.mkdirs();
        new File(assets, "theme").mkdirs();
        new File(assets, "wallpaper").mkdirs();
        write(new File(dir, "AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + PACKAGE + "\"/>");
        write(new File(assets, "theme/ThemeManifest.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?><theme>"
                + "<theme_name_en>Ocean</theme_name_en><theme_package_name>" + PACKAGE + "</theme_package_name>"
                + "<theme_version>1</theme_version></theme>");
        png(new File(res, "tp_icon_bg.png"), BACKGROUND, (x, y) -> true);
        if (mask != null) {
            png(new File(res, "tp_icon_template.png"), Color.WHITE, mask);
        }
        // The foreground is a bar along the top edge, over everything.
        png(new File(res, "tp_icon_fg.png"), FOREGROUND, (x, y) -> y < 12);
        png(new File(res, "dialer.png"), DIALER, (x, y) -> true);
        png(new File(res, "tp_folder_bg.png"), FOLDER, (x, y) -> true);
        jpg(new File(assets, "wallpaper/tp_wallpaper.jpg"), 64, 48, WALLPAPER);
        File zip = new File(dir, "ocean.zip");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res",
                "-A", "assets", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", zip.getName())
                .directory(dir).redirectErrorStream(true).start();
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt failed: " + new String(aapt.getInputStream().readAllBytes()));
        }
        return zip;
    }

    private static void png(File file, int color, BiPredicate<Integer, Integer> shape) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.setRGB(x, y, shape.test(x, y) ? color : 0);
            }
        }
        ImageIO.write(image, "png", file);
    }

    /** A plain wallpaper of one colour. */
    public static void jpg(File file, int width, int height, int color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color);
            }
        }
        ImageIO.write(image, "jpg", file);
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /** Runs the main looper until the condition holds; the theme's worker thread runs meanwhile. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
