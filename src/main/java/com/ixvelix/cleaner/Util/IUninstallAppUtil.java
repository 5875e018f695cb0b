package com.ixvelix.cleaner.Util;

import android.content.Context;

import com.ixvelix.cleaner.bean.BeanUninstallAPP;

import java.util.List;

/**
 * Declares two Context-based operations: fetching a list of BeanUninstallAPP records, and handling
 * uninstall of one package by name.
 */
public interface IUninstallAppUtil {

    /**
     * 获得所有非系统安装的三方APP信息
     */
    List<BeanUninstallAPP> getUninstallApp(Context context);

    /**
     * 卸载之前判断应用程序是否选择被卸载
     */
    void uninstallCheckApp(Context context, String packageName);
}
