/*
 * Static checks that report whether runtime permissions are granted to the given context. Below
 * API level M, the storage and phone-state checks return true without querying anything. From M
 * on, they compare ContextCompat.checkSelfPermission against PERMISSION_GRANTED. checkTWPermission
 * combines the full storage check with the phone-state check. The network-state check queries on
 * every API level.
 */
package com.ralsadex.tw.core.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * 6.0以后需要动态申请权限，这里集中检查相关权限
 */
public class PermissionUtils implements NoNeedProguard {

    /**
     * 检查所有权限，包括SDCard和READ_PHONE_STATE
     */
    public static boolean checkTWPermission(Context context){
        // The && short-circuits, so the phone-state permission is not queried when storage access
        // is missing.
        return checkExternalStoragePermission(context) && checkPhoneStatePermission(context);
    }

    /**
     * 检查SDCard权限，获取 READ_EXTERNAL_STORAGE 权限和 WRITE_EXTERNAL_STORAGE 权限
     */
    public static boolean checkExternalStoragePermission(Context context){
        boolean hasPermission = true;
        // Before M, permissions are not granted at runtime, so hasPermission keeps its default of
        // true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	
            boolean hasReadPermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean hasWritePermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            
            // Both permissions are required. For example, read granted with write denied returns
            // false.
            hasPermission = hasReadPermission && hasWritePermission;
        }

        return hasPermission;
    }
    

    
    /**
     * 检查SDCard权限，只检查 READ_EXTERNAL_STORAGE 权限
     */
    public static boolean checkReadExternalStoragePermission(Context context){
        // Same version gate as above, but only READ_EXTERNAL_STORAGE decides the result.
        boolean hasPermission = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean hasReadPermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            hasPermission = hasReadPermission;
        }

        return hasPermission;
    }

    /**
     * 检查SDCard权限，只检查 WRITE_EXTERNAL_STORAGE 权限
     */
    public static boolean checkWriteExternalStoragePermission(Context context){
        // Same version gate, with WRITE_EXTERNAL_STORAGE alone deciding the result.
        boolean hasPermission = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasWritePermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            hasPermission = hasWritePermission;
        }

        return hasPermission;
    }

    /**
     * 检查READ_PHONE_STATE权限
     */
    public static boolean checkPhoneStatePermission(Context context){
        // Same version gate, checking READ_PHONE_STATE.
        boolean hasPermission = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasReadPhonePermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

            hasPermission = hasReadPhonePermission;
        }

        return hasPermission;
    }
    
    /**
     * 检查网络状态权限 ACCESS_NETWORK_STATE
     */
    public static boolean checkAccessNetworkState(Context context) {
 	
 		// Unlike the checks above, there is no version gate, so the permission is queried on every
 		// API level.
 		boolean hasAccessNetworkStatePermission = ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
 		
 		return hasAccessNetworkStatePermission; 		
    	
    	
    }

}
