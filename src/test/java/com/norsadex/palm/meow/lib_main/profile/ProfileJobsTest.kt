/*
 * Drives the profile tab and the account screens under Robolectric, and each test starts from the
 * state setUp's signIn leaves: fresh StubServer state, the app pointed at it, and the seed user
 * stored. Tests either build an activity with start or host ProfileFragment in a plain
 * AppCompatActivity, then tap views and poll with waitUntil, because network answers land on the
 * main looper from other threads. Results are read three ways: the next Intent recorded by the
 * shadow activity, the latest toast text, and what the server reports back through userInfo, Api
 * calls or StubServer's orders and SMS codes. One test swaps in serve's MockWebServer for an
 * answer StubServer never gives, and the next signIn points the app back.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.bean.UserInfoDataBean
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_main.msg.SystemDetailsActivity
import com.norsadex.palm.meow.lib_main.msg.SystemMsgActivity
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.MOBILE
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.lastToast
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.serve
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.signIn
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.tap
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.tapSendCode
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.userInfo
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.waitUntil
import com.norsadex.palm.meow.lib_main.profile.child.activity.AuthenticationActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.BindPhoneActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.CuPonActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.CustomerActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.GalleryActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.GameAccountActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.MoneySavingCardActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.MoneySavingCardRuleActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.PersonalActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.PlayPasswordActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.UpdatePasswordActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.UserSettingActivity
import com.norsadex.palm.meow.lib_main.profile.child.fragment.SetPasswordFragment
import com.norsadex.palm.meow.lib_main.welfare.child.CoinRechargeActivity
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.stub.server.StubServer
import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.db.entity.DownLoadEntity
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** One test per job of the profile tab and the account screens, driven by clicks against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * Runs before every test, so a nickname, phone or password changed by one test never carries
     * into the next.
     */
    @Before
    fun setUp() {
        signIn()
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned, so its
     * binding and first requests are already in place; with no intent passed the activity gets no
     * extras.
     */
    private inline fun <reified A : Activity> start(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun RecyclerView.itemView(position: Int): View {
        // A row is bound only after layout passes on the main looper, so its holder can still be
        // null right after the adapter fills; waiting first is what makes the !! below hold. If
        // the row never binds, the test fails after waitUntil's default 8000 ms.
        waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun hostProfile(): ProfileFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProfileFragment()
        // commitNow runs the transaction at once, so the fragment's views and mBinding exist
        // before the fragment is returned and callers can read them without waiting.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun profileTabShowsUserSignsInAndOpensEntries() {
        val fragment = hostProfile()
        val host = fragment.requireActivity()
        val b = fragment.mBinding
        // The header's tvPhone field shows "喵喵", the same text PersonalActivity shows as the
        // nickname, not the phone number.
        waitUntil("header") { b.tvPhone.text.toString() == "喵喵" }
        waitUntil("my games") { b.recyclerview.adapter!!.itemCount == 2 }
        // a game neither installed nor downloaded offers 下载
        assertEquals("下载", b.recyclerview.itemView(0).findViewById<android.widget.TextView>(com.norsadex.palm.meow.lib_main.R.id.tvStart).text.toString())

        // A successful sign-in shows the toast "签到成功10", then the button reads "已签到" and is
        // disabled, so it cannot be tapped a second time.
        tap(b.appTextSign)
        waitUntil("sign toast") { lastToast() == "签到成功10" }
        waitUntil("signed") { b.appTextSign.text.toString() == "已签到" && !b.appTextSign.isEnabled }

        // Each entry view is paired with the activity it must start; every launch must carry
        // source_page_name "我的".
        val entries = listOf(
            b.llParentCupon to CuPonActivity::class.java,
            b.ivAvatar to UserSettingActivity::class.java,
            b.lMoneyCard to MoneySavingCardActivity::class.java,
            b.tvRechargeCoin to CoinRechargeActivity::class.java,
        )
        for ((view, target) in entries) {
            tap(view)
            // nextStartedActivity removes the intent from the shadow's queue, so each pass reads
            // only the launch caused by its own tap; a tap that started nothing gives null and
            // fails the test.
            val next = shadowOf(host).nextStartedActivity
            assertEquals(target.name, next.component!!.className)
            assertEquals("我的", next.getStringExtra("source_page_name"))
        }
        tap(b.ivMsg)
        // The message icon passes its source under activity_source, the key SystemMsgActivity is
        // given in systemMessagesReadOneOpensDetails.
        assertEquals("我的", shadowOf(host).nextStartedActivity.getStringExtra("activity_source"))
    }

    @Test
    fun profileCardButtonFollowsEachLoadOfTheUser() {
        val fragment = hostProfile()
        val b = fragment.mBinding
        // With no card, tvCardType reads "未开通" and the button offers "立即开通".
        waitUntil("no card") { b.tvCardType.text.toString() == "未开通" }
        assertEquals("立即开通", b.moneyCard.text.toString())
        // the user now holds a monthly card: the next load of the user no longer offers to open one
        fragment.logic.userData.value = UserInfoDataBean(userInfo().apply { cardType = "3" })
        assertEquals("月卡", b.tvCardType.text.toString())
        // These checks run with no wait, so the binding is updated during the assignment itself:
        // cardType "3" gives "月卡" and the button changes to "立即领取".
        assertEquals("立即领取", b.moneyCard.text.toString())
    }

    @Test
    fun userSettingsUploadsAvatarAndPersonalInfoSavesNickname() {
        val settings = start<UserSettingActivity>()
        waitUntil("user shown") { settings.mBinding.tvMobileUser.text.toString() == "喵喵" }
        tap(settings.mBinding.itemPersonal)
        assertEquals(PersonalActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        tap(settings.mBinding.textEditHead)
        var album: View? = null
        // The album choice is looked up from the window's decor view because the dialog is not
        // part of the binding; the lambda stores the view it finds so it can be tapped after the
        // wait.
        waitUntil("album dialog") { album = settings.window.decorView.findViewById(com.norsadex.palm.meow.lib_main.R.id.tvSelectAlbum); album != null }
        tap(album!!)
        // nextStartedActivityForResult keeps the request, so receiveResult can hand the picked
        // path back to the screen under the same request code.
        val gallery = shadowOf(settings).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, gallery.intent.component!!.className)
        // A 64-byte temp file holding the bytes 0 to 63 is all the upload needs; the result is
        // checked only as the avatar path the server stores.
        val photo = File.createTempFile("avatar", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(GalleryActivity.EXTRA_SELECTED_IMAGES, arrayListOf(photo.path)))
        // The avatar is checked on the server, not on the screen: the stored path must contain
        // "uploads/avatar_".
        waitUntil("avatar uploaded") { userInfo().avatar.orEmpty().contains("uploads/avatar_") }

        val personal = start<PersonalActivity>()
        waitUntil("nickname shown") { personal.mBinding.editNickName.text.toString() == "喵喵" }
        personal.mBinding.editNickName.setText("新昵称")
        tap(personal.mBinding.tvSubmit)
        // The screen finishing after submit is the sign that the save succeeded; the nickname is
        // then read back from the server.
        waitUntil("saved") { personal.isFinishing }
        assertEquals("新昵称", userInfo().nickname)
    }

    @Test
    fun bindPhoneSendsCodeAndBinds() {
        val a = start<BindPhoneActivity>()
        // A number other than MOBILE, so binding it is seen as a change in the user the server
        // returns.
        a.mBinding.editBindPhone.setText("13700000001")
        tapSendCode(a.mBinding.codeCountEdittext)
        // Waits for both sides: the code StubServer issued for the number and the codeKey the
        // screen's logic got back, so the code typed next pairs with a key the screen already
        // holds.
        waitUntil("code issued") { StubServer.smsCode("13700000001") != null && a.logic.codeKey.value != null }
        a.mBinding.codeCountEdittext.setText(StubServer.smsCode("13700000001"))
        tap(a.mBinding.tvNext)
        waitUntil("bound") { a.isFinishing }
        assertEquals("绑定成功", lastToast())
        assertEquals("13700000001", userInfo().mobile)
    }

    /** The login-password screen, its code step passed: the new-password step is shown. */
    private fun loginPasswordStep(): Pair<UpdatePasswordActivity, SetPasswordFragment> {
        val a = start<UpdatePasswordActivity>()
        val codeStep = a.supportFragmentManager.fragments.single() as com.norsadex.palm.meow.lib_main.profile.child.fragment.UpdatePasswordCodeFragment
        // The masked phone is MOBILE 13800138000 with its middle four digits hidden: "138", then
        // "****" for "0013", then "8000".
        waitUntil("masked phone") { codeStep.mBinding.tvPhone.text.toString() == "138****8000" }
        tapSendCode(codeStep.mBinding.codeCountEdittext)
        waitUntil("code issued") { StubServer.smsCode(MOBILE) != null && codeStep.logic.codeKey.value != null }
        codeStep.mBinding.codeCountEdittext.setText(StubServer.smsCode(MOBILE))
        tap(codeStep.mBinding.tvNext)
        // singleOrNull is null while more than one fragment is attached, so this holds only once
        // the code step has been fully replaced by SetPasswordFragment.
        waitUntil("password step") { a.supportFragmentManager.fragments.singleOrNull() is SetPasswordFragment }
        return a to a.supportFragmentManager.fragments.single() as SetPasswordFragment
    }

    @Test
    fun loginPasswordThroughCodeThenNewPassword() {
        val (a, pwd) = loginPasswordStep()
        pwd.mBinding.editPassword.setText("654321")
        pwd.mBinding.editOkPassword.setText("654321")
        tap(pwd.mBinding.tvNext)
        waitUntil("done") { a.isFinishing }
        // The new password is proved on the server by logging in with it; a non-empty token shows
        // the login was accepted.
        val login = runBlocking {
            Api.mobilePassword(JsonObject().apply { addProperty("mobile", MOBILE); addProperty("password", "654321") }.toString())
        }
        assertTrue(!login.data.token.isNullOrEmpty())
    }

    /** A change the server answers with a false result is not shown as made: the screen stays for another try. */
    @Test
    fun loginPasswordTheServerDidNotChangeIsNotShownAsChanged() {
        val (a, pwd) = loginPasswordStep()
        var asked = false
        // serve answers every request with false data and records whether setLoginPassword was
        // asked; use closes that server when the block ends, but the app keeps its base URL until
        // the next signIn.
        serve { path, _ -> asked = asked || path.endsWith("setLoginPassword"); false }.use {
            pwd.mBinding.editPassword.setText("654321")
            pwd.mBinding.editOkPassword.setText("654321")
            tap(pwd.mBinding.tvNext)
            waitUntil("answered") { asked }
            // After the answer, ten rounds of idling the looper for 20 ms and sleeping 20 ms let
            // the screen react before checking that it stayed open and showed no "修改成功".
            repeat(10) { waitUntil("a moment") { true }; Thread.sleep(20) }
            assertFalse(a.isFinishing)
            assertNotEquals("修改成功", lastToast())
        }
    }

    @Test
    fun loginPasswordCodeNeedsAPhoneNumber() {
        // Only the stored copy loses its phone, while the server still has it, so the check that
        // gives "请输入手机号" reads the stored user; it shows with no wait, before any request.
        UserManager.setUserInfo(userInfo().apply { mobile = null }) // an account with no phone bound
        val a = start<UpdatePasswordActivity>()
        val codeStep = a.supportFragmentManager.fragments.single() as com.norsadex.palm.meow.lib_main.profile.child.fragment.UpdatePasswordCodeFragment
        tapSendCode(codeStep.mBinding.codeCountEdittext)
        assertEquals("请输入手机号", lastToast())
    }

    @Test
    fun payPasswordThroughCodeThenNewPassword() {
        val a = start<PlayPasswordActivity>()
        val codeStep = a.supportFragmentManager.fragments.single() as com.norsadex.palm.meow.lib_main.profile.child.fragment.PlayPasswordFragment
        // Same two steps as loginPasswordStep, but the code step is PlayPasswordFragment and the
        // masked phone is in editPhone.
        waitUntil("masked phone") { codeStep.mBinding.editPhone.text.toString() == "138****8000" }
        tapSendCode(codeStep.mBinding.codeCountEdittext)
        waitUntil("code issued") { StubServer.smsCode(MOBILE) != null && codeStep.logic.codeKey.value != null }
        codeStep.mBinding.codeCountEdittext.setText(StubServer.smsCode(MOBILE))
        tap(codeStep.mBinding.tvNext)
        waitUntil("password step") { a.supportFragmentManager.fragments.singleOrNull() is SetPasswordFragment }
        val pwd = a.supportFragmentManager.fragments.single() as SetPasswordFragment
        pwd.mBinding.editPassword.setText("112233")
        pwd.mBinding.editOkPassword.setText("112233")
        tap(pwd.mBinding.tvNext)
        waitUntil("done") { a.isFinishing }
        assertEquals("修改成功", lastToast())
    }

    @Test
    fun realNameAuthentication() {
        val a = start<AuthenticationActivity>()
        a.mBinding.editName.setText("张三")
        // An 18-character number ending in X; ProfileRulesTest shows that 17 characters are
        // refused.
        a.mBinding.editNumber.setText("11010519491231002X")
        tap(a.mBinding.tvSubmit)
        waitUntil("authenticated") { a.isFinishing }
        // The server must now report isRealName "1".
        assertEquals("1", userInfo().isRealName)
    }

    @Test
    fun gameAccountsExpandAndDownloadOpensDetails() {
        val a = start<GameAccountActivity>()
        val rv = a.mBinding.groupedRecyclerView
        waitUntil("games") { rv.adapter?.itemCount == 2 }
        // Tapping the first group header expands it by one child row, so the count goes from 2 to
        // 3 and the child sits at position 1.
        tap(rv.itemView(0))
        waitUntil("expanded") { rv.adapter!!.itemCount == 3 }
        val button = rv.itemView(1).findViewById<View>(com.norsadex.palm.meow.lib_main.R.id.btn_start)
        tap(button!!)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, next.component!!.className)
        // The child's button opens the details of game "103", the first group's game.
        assertEquals("103", next.getStringExtra(GameDetailsActivity.GAME_ID))
    }

    @Test
    fun gameAccountsOfAGameNotInstalledOfferDownloadBesideAnInstalledOne() {
        // 喵域传说 (the second group) is installed, 三国喵将 (the first) is not
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(ComponentName("com.example.game.meowland", "Main"))
        val a = start<GameAccountActivity>()
        val rv = a.mBinding.groupedRecyclerView
        waitUntil("games") { rv.adapter?.itemCount == 2 }
        tap(rv.itemView(0))
        waitUntil("expanded") { rv.adapter!!.itemCount == 3 }
        val button = rv.itemView(1).findViewById<android.widget.TextView>(com.norsadex.palm.meow.lib_main.R.id.btn_start)
        // The first group's button still reads "下载" because its own app is not registered, even
        // though the other group's app now is.
        assertEquals("下载", button.text.toString())
        tap(button)
        assertEquals("103", shadowOf(a).nextStartedActivity.getStringExtra(GameDetailsActivity.GAME_ID))
    }

    /** A recommended game (102, the second row) stored as installed whose app is gone offers 下载 again. */
    @Test
    fun aRecommendedGameWhoseAppIsGoneOffersDownloadAgain() {
        runBlocking {
            // The stored row says INSTALLED, but com.example.game.starfleet is never registered
            // with the package manager.
            AppRepository.get().insertTask(DownLoadEntity(id = "102", gameId = "102", pkgName = "com.example.game.starfleet", state = MultiTaskDownloader.INSTALLED))
        }
        val b = hostProfile().mBinding
        waitUntil("recommended games") { b.recCommend.adapter!!.itemCount == 3 }
        val start = b.recCommend.itemView(1).findViewById<android.widget.TextView>(com.norsadex.palm.meow.lib_main.R.id.tvStart)
        // Row 1 must show a visible "下载", so a stored INSTALLED state alone does not count as
        // installed.
        waitUntil("download offered") { start.visibility == View.VISIBLE && start.text.toString() == "下载" }
    }

    @Test
    fun couponsListAndUseOpensRecharge() {
        val a = start<CuPonActivity>(Intent().putExtra(CuPonActivity.SOURCE_PAGE_NAME, "我的"))
        // The first fragment attached is the to-be-used coupon page.
        val page = a.supportFragmentManager.fragments.first() as com.norsadex.palm.meow.lib_main.profile.child.fragment.CuPonToBeUsedFragment
        val rv = page.mBinding.rvCupons
        waitUntil("coupon") { rv.adapter?.itemCount == 1 }
        tap(rv.itemView(0).findViewById<View>(com.norsadex.palm.meow.lib_main.R.id.tvGet)!!)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CoinRechargeActivity::class.java.name, next.component!!.className)
        // A recharge opened from a coupon reports "代金券" as its source, not the "我的" the coupon
        // screen was opened with.
        assertEquals("代金券", next.getStringExtra("source_page_name"))
    }

    @Test
    fun moneySavingCardOrderStaysUnpaidAndRulesOpen() {
        val a = start<MoneySavingCardActivity>(Intent().putExtra(MoneySavingCardActivity.SOURCE_PAGE_NAME, "我的"))
        waitUntil("user") { a.mBinding.tvPhone.text.toString() == "喵喵" }
        tap(a.mBinding.mothCard)
        tap(a.mBinding.tvSubmit)
        // The pay dialog (Alipay is its default choice) and its pay button.
        waitUntil("pay dialog") { payButtons(a.window.decorView).any { it.text.startsWith("￥") } }
        // Every matching button is clicked, since the dialog's view is not kept by the test.
        payButtons(a.window.decorView).forEach { it.performClick() }
        waitUntil("order") { StubServer.orders.isNotEmpty() }
        val order = StubServer.orders.single()
        // The monthly card picked with mothCard gives card type "3" at amount "98".
        assertEquals("3" to "98", order.cardType to order.amount)
        assertEquals("unpaid", order.status)
        waitUntil("pay page") { shadowOf(a).peekNextStartedActivity() != null }
        val page = shadowOf(a).nextStartedActivity
        assertTrue(page.getStringExtra("url")!!.contains("order_id=${order.orderId}"))
        // The order stays unpaid, so the server still has cardType "1": creating an order does not
        // grant the card.
        assertEquals("1", userInfo().cardType)

        // tvRight comes from lib_base's layout, not this screen's binding, so it is looked up by
        // id on the activity.
        a.findViewById<View>(com.norsadex.palm.meow.lib_base.R.id.tvRight)!!.performClick()
        assertEquals(MoneySavingCardRuleActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /**
     * Depth-first walk of the view tree: a ViewGroup returns the matches of all its children, any
     * other view returns itself only if it is a TextView with id tv_submit.
     */
    private fun payButtons(root: View): List<android.widget.TextView> =
        if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { payButtons(root.getChildAt(it)) }
        else listOfNotNull((root as? android.widget.TextView)?.takeIf { it.id == com.norsadex.palm.meow.lib_main.R.id.tv_submit })

    @Test
    fun customerServiceOpensTheLink() {
        val a = start<CustomerActivity>(Intent().putExtra(CustomerActivity.SOURCE_PAGE_NAME, "我的"))
        // The expected link is built from the base URL StubServer.start() returns.
        val link = StubServer.start() + "h5/customer.html"
        // Gives the ACTION_VIEW intent for the link a handler activity, so the shadow package
        // manager can resolve it.
        shadowOf(a.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        waitUntil("customer loaded") { a.mUri == link }
        tap(a.mBinding.tvClickAdd)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to link, next.action to next.dataString)
    }

    @Test
    fun systemMessagesReadOneOpensDetails() {
        UserManager.setAppNoRead(3)
        val a = start<SystemMsgActivity>(Intent().putExtra("activity_source", "我的"))
        val rv = a.mBinding.recyclerview
        // The list holds three messages here.
        waitUntil("messages") { rv.adapter?.itemCount == 3 }
        // Newest first: id 3 (type 2, a game page), then 2 and 1 (type 1, text details).
        tap(rv.itemView(1).findViewById<View>(com.norsadex.palm.meow.lib_main.R.id.llParent)!!)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(SystemDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("6月10日凌晨2:00-4:00进行例行维护。", next.getStringExtra("text"))
        // Reading one message is checked on the server: its unread count is polled until it reads
        // 2.
        waitUntil("read on server") { runBlocking { Api.messageCount() }.data.unreadCount == 2 }
    }
}
