/*
 * Builds a new ApiClient on every call, one factory per kind of content. The thumbnail clients and
 * the wallpaper preview client each read a single timeout from TWEnvHelp's serenity manager and
 * apply it in milliseconds to connect, write and read. The theme preview client sets no timeouts
 * and keeps ApiClient's defaults. Nothing is cached, so timeout changes in the serenity manager
 * affect only clients made afterwards.
 */
package com.ralsadex.tw.tw.api.ApiCommon;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.request.ApiClient;

import java.util.concurrent.TimeUnit;

public class ClientHelper implements NoNeedProguard {
    public static ApiClient getThemeThumbClient(){
        ApiClient apiClient=new ApiClient();
        // One value bounds each phase on its own; a 5000 value allows up to 5000 ms to connect,
        // then 5000 ms per write and per read.
        long serenity= TWEnvHelp.getSerenityManager().getThemeThumbTimeout();
        apiClient.setConnectTimeout(serenity, TimeUnit.MILLISECONDS);
        apiClient.setWriteTimeout(serenity,TimeUnit.MILLISECONDS);
        apiClient.setReadTimeout(serenity,TimeUnit.MILLISECONDS);
        return apiClient;
    }
    public static ApiClient getThemePreviewClient(){
        // No timeouts are set here, so this client keeps whatever ApiClient defaults to.
        return new ApiClient();
    }
    public static ApiClient getWallpaperThumbClient(){
        ApiClient apiClient=new ApiClient();
        long serenity= TWEnvHelp.getSerenityManager().getWallpaperThumbTimeout();
        apiClient.setConnectTimeout(serenity, TimeUnit.MILLISECONDS);
        apiClient.setWriteTimeout(serenity,TimeUnit.MILLISECONDS);
        apiClient.setReadTimeout(serenity,TimeUnit.MILLISECONDS);
        return apiClient;
    }
    public static ApiClient getWallpaperPreviewClient(){
        ApiClient apiClient=new ApiClient();
        long serenity= TWEnvHelp.getSerenityManager().getWallpaperPreviewTimeout();
        apiClient.setConnectTimeout(serenity, TimeUnit.MILLISECONDS);
        apiClient.setWriteTimeout(serenity,TimeUnit.MILLISECONDS);
        apiClient.setReadTimeout(serenity,TimeUnit.MILLISECONDS);
        return apiClient;
    }
}
