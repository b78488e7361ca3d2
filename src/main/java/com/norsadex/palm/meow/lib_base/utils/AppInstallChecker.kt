/*
 * Answers whether a package name is installed by scanning the PackageManager's installed-package
 * list for an exact match.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.content.Context

/**
 * 应用安装状态检测工具
 */
object AppInstallChecker {
    /**
     * 检查指定包名的应用是否已安装
     * @param pkgName 要检查的应用包名
     * @return true: 已安装, false: 未安装
     */
   fun checkAppInstalled(context: Context,pkgName:String?):Boolean{
        // Null or empty names return false without querying the package manager.
        if (pkgName.isNullOrEmpty()){
            return false
        }

        // 使用PackageManager getInstalledPackages 遍历已安装的包
        val packageManager = context.packageManager
        val installedPackages = packageManager.getInstalledPackages(0)
        for (i in installedPackages) {
            val packageName = i.packageName
            if(pkgName == packageName) return true
        }
       return false
   }
}
