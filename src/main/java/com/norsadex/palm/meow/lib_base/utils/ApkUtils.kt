package com.norsadex.palm.meow.lib_base.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import java.io.File

/**
 * Installing, finding and starting downloaded games.
 */
object ApkUtils {

    /** Opens the system installer for a downloaded APK, shared through the app's FileProvider. */
    @JvmStatic
    fun installApk(context: Context, file: File) {
        if (!file.exists()) return
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** Whether a package with this name is installed. */
    @JvmStatic
    fun isInstalled(packageName: String?): Boolean =
        AppInstallChecker.checkAppInstalled(BaseApplication.mGlobalContext, packageName)

    /** Starts an installed app by its package name; does nothing when it has no launcher. */
    @JvmStatic
    fun startApp(pkgName: String?) {
        val context = BaseApplication.mGlobalContext
        val intent = context.packageManager.getLaunchIntentForPackage(pkgName ?: return) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Deletes a downloaded file; a blank path does nothing. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val file = File(path)
        return file.exists() && file.delete()
    }
}
