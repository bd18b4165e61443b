/*
 * Returns the API level of the device the app runs on, as the platform reports it.
 */
package com.brinefen.mobile.util;

import android.os.Build;

public class BuildVersion {
    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }
}
