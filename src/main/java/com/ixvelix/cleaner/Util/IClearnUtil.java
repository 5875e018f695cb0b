/*
 * Declares memory, running-process, storage-usage and speed operations on the device, each taking
 * a Context.
 */
package com.ixvelix.cleaner.Util;

import android.content.Context;

import java.util.ArrayList;

public interface IClearnUtil {

    ArrayList getCurrentMeminfo(Context context);

    int getRunningAppProcessInfo(Context context);

    String getStorageUsed(Context context);

    void speed(Context context);
}
