/*
 * Null-tolerant shortcut for a Context's package name.
 */
package x.y.net;

import android.content.Context;

public class PackageInfoUtil {

    /**
     * @return 应用的包名，context为null时返回null
     */
    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
