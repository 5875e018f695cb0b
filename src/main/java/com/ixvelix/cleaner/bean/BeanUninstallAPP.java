package com.ixvelix.cleaner.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the uninstall list shows it: its name, icon and package name.
 */
public class BeanUninstallAPP
{
    private String appName;
    private Drawable appICON;
    private String packageName;

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public Drawable getAppICON()
    {
        return appICON;
    }

    public void setAppICON(Drawable appICON)
    {
        this.appICON = appICON;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }
}
