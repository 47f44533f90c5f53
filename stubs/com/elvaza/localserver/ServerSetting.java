// Part of the stand-in for the remote servers the code calls (config, recommend-ads list, update
// check, default-folder categories, the theme store's download count): the setting that points
// those calls at LocalServer on this machine.
package com.elvaza.localserver;

import java.net.URI;

/**
 * The system property "com.net.core.SERVER_BASE" (for example "http://127.0.0.1:8080") replaces
 * the scheme and host of every server address that goes through {@link #apply}; the path and query
 * stay, so the server's folder mirrors the paths. Unset, addresses are left as they are. The
 * project's RequestManager reads the same setting (and also from the application meta-data).
 */
public final class ServerSetting {

    public static final String BASE_PROPERTY = "com.net.core.SERVER_BASE";

    private ServerSetting() {
    }

    /** The base address the setting names, without a trailing slash, or null when unset. */
    public static String base() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return null;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /** The address to call in place of {@code url}. */
    public static String apply(String url) {
        String base = base();
        if (base == null || url == null) {
            return url;
        }
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return base + rest;
    }
}
