/*
 * Builds the uninstall screen's list from the package manager. Each installed app without the
 * system flag becomes a bean holding its label, icon and package name. It also starts the system's
 * delete screen for a package name taken from that list.
 */
package com.ixvelix.cleaner.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ixvelix.cleaner.bean.BeanUninstallAPP;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps that are not system apps, and asks the system to remove one.
 */
public class UninstallAppUtil implements IUninstallAppUtil {

    private Context context;

    public UninstallAppUtil(Context context) {
        this.context = context;
    }

    @Override
    public List<BeanUninstallAPP> getUninstallApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<BeanUninstallAPP> apps = new ArrayList<BeanUninstallAPP>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // A bit test on the flags: an app carrying FLAG_SYSTEM is left out whatever its other
            // bits are.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                BeanUninstallAPP app = new BeanUninstallAPP();
                app.setAppName(info.loadLabel(packageManager).toString());
                app.setAppICON(info.loadIcon(packageManager));
                app.setPackageName(info.packageName);
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * The system shows its own dialog, so the user confirms the removal there.
     */
    @Override
    public void uninstallCheckApp(Context context, String packageName) {
        // The delete action takes the package as a package: URI, so com.example.two becomes
        // package:com.example.two.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
}
