package com.norsadex.palm.meow.lib_main.welfare

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Server stand-in, sign-in and view helpers shared by the welfare tests. */
object W {
    const val MOBILE = "13800138000"

    /** Fresh stand-in state, the app pointed at it, and the seeded account signed in. */
    fun serveAndLogin() {
        StubServer.reset()
        val base = StubServer.start()
        Url.baseUrl = base
        AppConfig.API_H5REEASE = base.trimEnd('/')
        runBlocking {
            val login = Api.mobilePassword(JsonObject().apply {
                addProperty("mobile", MOBILE); addProperty("password", "123456")
            }.toString())
            UserManager.setAccessToken(login.data.token)
            UserManager.setIsLogin(1)
            UserManager.setUserInfo(Api.getUserInfo().data)
        }
    }

    /** Runs the main looper until [cond] holds (network answers arrive on OkHttp threads). */
    fun waitFor(what: String, timeoutMs: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(cond).getOrDefault(false)) return
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            Thread.sleep(20)
        }
    }

    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(cls, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    /** The activity [from] started last, as an intent (null when none). */
    fun next(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    fun toast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.norsadex.palm.meow.lib_base.R.id.toast_message)?.text?.toString()

    /** Clicks the confirm button of the exchange dialog (DialogManager.showExchange). */
    fun confirmExchange() {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(com.norsadex.palm.meow.lib_main.R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The item rows of this list, laid out (a paging footer is left out). */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }.filter { getChildViewHolder(it).bindingAdapter === adapter }
    }

    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
