/*
 * Gates code on the running Android API level being 20 or higher.
 */
package app.util;

import android.os.Build;

final class SdkVersion {

    private SdkVersion() {
    }

    static boolean isApi20OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }
}
