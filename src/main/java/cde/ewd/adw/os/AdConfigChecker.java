/*
 * Reads the host app's own package data through PackageManager to see whether the manifest
 * requests the INTERNET permission and carries the server URL meta-data. checkConfig combines the
 * two checks, and getServerUrl also supplies the base address that DiyOfferWallImpl puts before
 * every request path.
 */
package cde.ewd.adw.os;

import java.util.Arrays;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import x.y.net.ErrorLogger;
import x.y.net.StringUtil;

/**
 * 检查应用的清单文件里是否有库运行所需的配置：INTERNET权限和广告服务器地址的meta-data
 */
public class AdConfigChecker {

    /** 清单文件中保存广告服务器地址的meta-data名称 */
    public static final String SERVER_URL_META_DATA = "diy_offer_wall_server";

    /**
     * @return 清单文件中配置的广告服务器地址，没有配置时返回null
     */
    public static String getServerUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the application element declares no meta-data at all, which
            // counts the same as a missing key.
            return info.metaData == null ? null : info.metaData.getString(SERVER_URL_META_DATA);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * @param context 应用上下文
     * @param logMissing 为true时把每个缺少的配置项写进日志
     * @return 配置完整时返回true
     */
    public static boolean checkConfig(Context context, boolean logMissing) {
        // Each failing check clears ok without returning, so a single call logs every missing
        // item, and logs both when neither is present.
        boolean ok = true;
        if (!hasInternetPermission(context)) {
            ok = false;
            if (logMissing) {
                ErrorLogger.logMessage("AndroidManifest.xml缺少权限：" + Manifest.permission.INTERNET);
            }
        }
        if (StringUtil.isEmpty(getServerUrl(context))) {
            ok = false;
            if (logMissing) {
                ErrorLogger.logMessage("AndroidManifest.xml缺少meta-data：" + SERVER_URL_META_DATA);
            }
        }
        return ok;
    }

    private static boolean hasInternetPermission(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests no permissions; any lookup
            // failure also counts as missing.
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.INTERNET);
        } catch (Throwable e) {
            return false;
        }
    }
}
