/*
 * Holds two oneClickLogin overloads: one turns a fixed list of package URLs into download tasks
 * with cache paths, and the other posts a login token to the server inside launchUI, with loading
 * shown, then runs an optional follow-up.
 */
package com.norsadex.palm.meow.lib_main.download.logic

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.DownloadGameTask
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.utils.FileTools
import com.norsadex.palm.meow.lib_base.utils.Logger

class DownloadLogic : BaseViewModel() {

    /**
     * Each entry becomes one task, in array order, in the no-argument oneClickLogin.
     */
    private val downloadUrl = arrayOf(
        "https://apk.example/production/android_apk/PahyY2dpKbt3BnrJ1747298701982.apk",
        "https://apk.example/production/android_apk/4niHyET2nekd5G4w1746697646512.apk",
        "https://apk.example/production/android_apk/PahyY2dpKbt3BnrJ1747298701982.apk"
    )

    fun oneClickLogin() {
        // Builds download tasks with their local cache paths; the list is not used further
        val gameList = arrayListOf<DownloadGameTask>().apply {
            downloadUrl.forEach {
                DownloadGameTask(url = it).run {
                    localPath = FileTools.getCacheDir(it)
                    add(this)
                }
            }
        }
    }

    fun oneClickLogin(loginToken: String,onNext : (() -> Unit) ?=null) {
        launchUI(
            {
                val oneClickLoginRequest = JsonObject().apply {
                    addProperty("login_token", loginToken)
                }
                val res = oneClickLoginRequest.toString()
                // The token is sent as a JSON string such as {"login_token":"abc"}, and the
                // returned token is only logged.
                val token = Api.oneClickLogin(res)
                Logger.e("token--${token}")
                // Runs only after the login call returns; if that call throws, the follow-up is
                // skipped.
                onNext?.invoke()
            },
            showLoading = true
        )
    }

}
