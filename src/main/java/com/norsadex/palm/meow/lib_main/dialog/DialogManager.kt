/*
 * Shows the app's picker, search and confirmation dialogs and hands the user's choice back through
 * callback lambdas. Five functions show a DialogX BottomDialog from a layout: its onBind restyles
 * the dialog frame, finds the views, and wires listeners that call the callback and then dismiss.
 * The choice so far (item, date, pay type) lives in a local var that the listeners capture, so
 * each shown dialog keeps its own copy. Most buttons ignore repeat taps using the shared
 * lastClickTime extension. The game search also writes the static MoreGameAdapter.matchWord, which
 * the adapter reads.
 */
package com.norsadex.palm.meow.lib_main.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.norsadex.palm.meow.lib_base.bean.WelfareGameBean
import com.norsadex.palm.meow.lib_base.ext.VIEW_CLICK_INTERVAL_TIME
import com.norsadex.palm.meow.lib_base.ext.lastClickTime
import com.norsadex.palm.meow.lib_base.utils.AppUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.widget.NoView
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.MoreGameAdapter
import rxhttp.wrapper.utils.GsonUtil

/**
 * A stateless singleton. Each call shows a new dialog and keeps no reference to it after
 * returning.
 */
object DialogManager {

    /**
     * Plain string keys that no function in this object reads.
     */
    const val LOGIN_OFF = "loginOff"//注销账号
    const val CLEAR_CACHE = "clearCache"//清理缓存

    /**
     * Shows a wheel of the strings in data and passes the one showing when Confirm is tapped to
     * onContinue. Cancel calls onClose instead.
     */
    fun optionSelectDialog(
        title: String,
        data: List<String>,
        onContinue: (String) -> Unit,
        onClose: () -> Unit,
    ) {
        // Captured by the wheel and Confirm listeners. It holds the current selection between
        // scrolls and the Confirm tap.
        var currentItem = ""
        // BottomDialog.show returns the dialog at once, while onBind fills in the layout. The
        // setting at the end is applied to that returned instance.
        val builder = BottomDialog.show(null, null, object : OnBindView<BottomDialog>(R.layout.dialog_select_vouchers) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                dialog?.let {
                    // Gives the frame a white background with rounded top corners, removes the
                    // content padding and detaches the tab image. The same restyling is repeated
                    // in every bottom dialog below.
                    it.dialogImpl?.apply {
                        bkg.setBackgroundResource(com.norsadex.palm.meow.res.R.drawable.bg_white_solid_top_corner_12)
                        boxContent.setPadding(0, 0, 0, 0)
                        (imgTab?.parent as ViewGroup).removeView(imgTab)
                    }
                }
                v?.let {
                    val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
                    val tvConfirm = it.findViewById<TextView>(R.id.tvConfirm)
                    val tvCancel = it.findViewById<TextView>(R.id.tvCancel)
                    val optionWheel = it.findViewById<OptionWheelLayout>(R.id.wheelOption)
                    tvTitle.text = title
                    optionWheel.setData(data)
                    // With an empty list, onBind returns here before any listener is set, so
                    // Confirm and Cancel do nothing and the dialog stays open.
                    if (data.isEmpty()) return
                    // Seeds the result with the first entry, so Confirm without scrolling returns
                    // data[0] rather than an empty string.
                    currentItem = data[0]
                    optionWheel.setOnOptionSelectedListener { position, item ->
                        currentItem = item as String
                    }
                    tvConfirm.setOnClickListener {
                        // A tap counts only if more than VIEW_CLICK_INTERVAL_TIME has passed since
                        // the last accepted tap on this view, or if the view implements Checkable.
                        // The timestamp is updated before the callback runs.
                        if (System.currentTimeMillis() - tvConfirm.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvConfirm is Checkable) {
                            tvConfirm.lastClickTime = System.currentTimeMillis()
                            onContinue(currentItem)
                            dialog?.dismiss()
                        }
                    }
                    tvCancel.setOnClickListener {
                        if (System.currentTimeMillis() - tvCancel.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvCancel is Checkable) {
                            tvCancel.lastClickTime = System.currentTimeMillis()
                            onClose()
                            dialog?.dismiss()
                        }
                    }
                }
            }
        })
        builder.setAllowInterceptTouch(false)
    }

    //照片
    fun albumSelectDialog(onClose: (Int) -> Unit) {
        val dialog = BottomDialog.show(null, null, object : OnBindView<BottomDialog>(R.layout.dialog_select_album) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                dialog?.let {
                    it.dialogImpl?.apply {
                        bkg.setBackgroundResource(com.norsadex.palm.meow.res.R.drawable.bg_white_solid_top_corner_12)
                        boxContent.setPadding(0, 0, 0, 0)
                        (imgTab?.parent as ViewGroup).removeView(imgTab)
                    }
                }
                v?.let {
                    //照片
                    val tvPictures = it.findViewById<TextView>(R.id.tvPictures)
                    //相册选择
                    val tvSelectAlbum = it.findViewById<TextView>(R.id.tvSelectAlbum)
                    val tvCancel = it.findViewById<TextView>(R.id.tvCancel)
                    tvPictures.setOnClickListener {
                        if (System.currentTimeMillis() - tvPictures.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvPictures is Checkable) {
                            tvPictures.lastClickTime = System.currentTimeMillis()
                            onClose(0)
                            dialog?.dismiss()
                        }
                    }
                    tvSelectAlbum.setOnClickListener {
                        if (System.currentTimeMillis() - tvSelectAlbum.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvSelectAlbum is Checkable) {
                            tvSelectAlbum.lastClickTime = System.currentTimeMillis()
                            onClose(1)
                            dialog?.dismiss()
                        }
                    }
                    tvCancel.setOnClickListener {
                        if (System.currentTimeMillis() - tvCancel.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvCancel is Checkable) {
                            tvCancel.lastClickTime = System.currentTimeMillis()
                            dialog?.dismiss()
                        }
                    }
                }
            }
        })

        dialog.setAllowInterceptTouch(false)
    }

    /**
     * Shows a year/month/day wheel and returns the chosen date to onContinue as "year-month-day"
     * text. Cancel calls onClose.
     */
    fun birthdaySelectDialog(
        onContinue: (String) -> Unit,
        onClose: () -> Unit,
    ) {
        var currentItemYMD = ""
        val builder = BottomDialog.show(null, null, object : OnBindView<BottomDialog>(R.layout.dialog_select_birthday) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                dialog?.let {
                    it.dialogImpl?.apply {
                        bkg.setBackgroundResource(com.norsadex.palm.meow.res.R.drawable.bg_white_solid_top_corner_12)
                        boxContent.setPadding(0, 0, 0, 0)
                        (imgTab?.parent as ViewGroup).removeView(imgTab)
                    }
                }
                v?.let {
                    val tvConfirm = it.findViewById<TextView>(R.id.tvConfirm)
                    val tvCancel = it.findViewById<TextView>(R.id.tvCancel)
                    val dateWheel = it.findViewById<DateWheelLayout>(R.id.wheelBirthday)
                    dateWheel.yearWheelView.setCurtainCorner(4)
                    dateWheel.dayWheelView.setCurtainCorner(5)
                    val today = DateEntity.today()
                    // Allows dates from the start of 1920 up to today and starts on today, so no
                    // future date can be picked.
                    dateWheel.setRange(DateEntity.target(1920, 1, 1), today, today)
                    // The default matches the wheel's start, so Confirm without scrolling returns
                    // today. The numbers are not zero-padded: a month of 3 and a day of 5 end the
                    // text with "-3-5".
                    currentItemYMD = "${today.year}-${today.month}-${today.day}"
                    dateWheel.setOnDateSelectedListener { year, month, day ->
                        currentItemYMD = "${year}-${month}-${day}"
                    }
                    tvConfirm.setOnClickListener {
                        if (System.currentTimeMillis() - tvConfirm.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvConfirm is Checkable) {
                            tvConfirm.lastClickTime = System.currentTimeMillis()
                            onContinue(currentItemYMD)
                            dialog?.dismiss()
                        }
                    }
                    tvCancel.setOnClickListener {
                        if (System.currentTimeMillis() - tvCancel.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvCancel is Checkable) {
                            tvCancel.lastClickTime = System.currentTimeMillis()
                            onClose()
                            dialog?.dismiss()
                        }
                    }
                }
            }
        })
        builder.setAllowInterceptTouch(false)
    }

    /**
     * Shows a searchable list of games. Tapping a game hides the keyboard, passes the game to
     * onContinue and dismisses. There is no cancel button.
     */
    fun moreGamesDialog(
        activity: Activity,
        data: List<WelfareGameBean>,
        onContinue: (WelfareGameBean) -> Unit,
    ) {

        val dialog = BottomDialog.show(null, null, object : OnBindView<BottomDialog>(R.layout.dialog_more_game) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                dialog?.let {
                    it.dialogImpl?.apply {
                        bkg.setBackgroundResource(com.norsadex.palm.meow.res.R.drawable.bg_white_solid_top_corner_12)
                        boxContent.setPadding(0, 0, 0, 0)
                        (imgTab?.parent as ViewGroup).removeView(imgTab)
                    }
                }
                v?.let {
                    val main = it.findViewById<LinearLayout>(R.id.main)
                    val rvMoreGame = it.findViewById<RecyclerView>(R.id.rvMoreGame)
                    val noView = it.findViewById<NoView>(R.id.noNetworkView)
                    val etText = it.findViewById<AppCompatEditText>(R.id.etText)
                    val imageClear = it.findViewById<ImageView>(R.id.ivClear)
                    val mAdapterMore = MoreGameAdapter()
                    // matchWord is static, so text from an earlier search would still apply. It is
                    // cleared before the full list is shown.
                    MoreGameAdapter.matchWord = ""
                    mAdapterMore.submitList(data)
                    rvMoreGame.adapter = mAdapterMore
                    val lp = main.layoutParams as ViewGroup.MarginLayoutParams
                    // Sets the sheet height to 67% of the screen height, cut down to a whole
                    // number: a 2400 px screen gives 1608 px.
                    lp.height = (AppUtils.getScreenHeightPixels(it.context) * 0.67f).toInt()
                    // Records a page display event each time the dialog is bound.
                    EventCollector.onPageDisPlay("福利中心-更多游戏", "福利中心")

                    // Brings back the full list and empties the field. Setting the text to "" also
                    // fires afterTextChanged with empty input, which clears matchWord.
                    imageClear.setOnClickListener {
                        if (System.currentTimeMillis() - imageClear.lastClickTime > VIEW_CLICK_INTERVAL_TIME || imageClear is Checkable) {
                            imageClear.lastClickTime = System.currentTimeMillis()
                            rvMoreGame.visibility = View.VISIBLE
                            noView.visibility = View.GONE
                            mAdapterMore.submitList(data)
                            etText.setText("")
                        }
                    }
                    etText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                        @SuppressLint("NotifyDataSetChanged")
                        override fun afterTextChanged(s: Editable?) {

                            // The input is trimmed, so text made only of spaces counts as empty
                            // and shows the whole list again.
                            val input = s.toString().trim()
                            if (input.isEmpty()) {
                                rvMoreGame.visibility = View.VISIBLE
                                noView.visibility = View.GONE
                                MoreGameAdapter.matchWord = ""
                                mAdapterMore.submitList(data)
                                mAdapterMore.notifyDataSetChanged()
                                return
                            }
                            // A game matches if its name contains the input, the input contains
                            // its name, or any entry of roleName appears in the input. With the
                            // input "Dragon Quest", a game named "Dragon" matches by the second
                            // rule.
                            val filterGame = data.filter { game ->
                                when {
                                    game.gameName.contains(input) -> true
                                    input.contains(game.gameName) -> true
                                    game.roleName.any { input.contains(it) } -> true
                                    else -> false
                                }
                            }
                            // Cleared first and set to the input only when there are matches, so
                            // the adapter never keeps a search word that found nothing.
                            MoreGameAdapter.matchWord = ""
                            if (filterGame.isNotEmpty()) {
                                rvMoreGame.visibility = View.VISIBLE
                                noView.visibility = View.GONE
                                MoreGameAdapter.matchWord = input
                                mAdapterMore.submitList(filterGame)
                                mAdapterMore.notifyDataSetChanged()
                            } else {
                                // With no matches, the list is hidden but keeps its previous
                                // items, and an empty-state image is shown instead.
                                rvMoreGame.visibility = View.GONE
                                noView.setImage(com.norsadex.palm.meow.res.R.mipmap.not_empty_game)
                                noView.visibility = View.VISIBLE
                            }


                        }
                    })
                    mAdapterMore.setOnItemClickListener { baseQuickAdapter, view, position ->
                        Logger.e("mAdapterMore" + GsonUtil.toJson(baseQuickAdapter.getItem(position)))
                        // Cleared before closing so the next list to use MoreGameAdapter does not
                        // start with this search word.
                        MoreGameAdapter.matchWord = ""
                        // If getItem returns null, the keyboard and onContinue are skipped, but
                        // the dialog is still dismissed below.
                        baseQuickAdapter.getItem(position)?.let { welfareGameBean ->
                            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(etText.windowToken, 0)
                            onContinue(welfareGameBean)
                        }
                        dialog?.dismiss()
                    }
                }
            }
        })
        dialog.setAllowInterceptTouch(false)
    }

    //充值金币
    @SuppressLint("SetTextI18n")
    fun onMoneyPayDialog(
        activity: Activity,
        price: Int,
        onContinue: (Int) -> Unit,
    ) {
        // Starts at 0, so submitting without touching either box reports 0. Whether a box starts
        // checked depends on the layout.
        var payType = 0

        val dialog = BottomDialog.show(null, null, object : OnBindView<BottomDialog>(R.layout.dialog_money_play_game) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                dialog?.let {
                    it.dialogImpl?.apply {
                        bkg.setBackgroundResource(com.norsadex.palm.meow.res.R.drawable.bg_white_solid_top_corner_12)
                        boxContent.setPadding(0, 0, 0, 0)
                        (imgTab?.parent as ViewGroup).removeView(imgTab)
                    }
                }
                v?.let {
                    val cbWechatPay = it.findViewById<AppCompatCheckBox>(R.id.cb_wechat_pay)
                    val cbAliPay = it.findViewById<AppCompatCheckBox>(R.id.cb_ali_pay)
                    val linearWechat = it.findViewById<LinearLayout>(R.id.liner_wechat)
                    val linearAlipay = it.findViewById<LinearLayout>(R.id.liner_alipay)
                    val tvSubmit = it.findViewById<AppCompatTextView>(R.id.tv_submit)
                    // The button label is the currency sign followed by the formatted string with
                    // the price filled in as text. For example, a price of 30 is inserted as "30".
                    val ssb = SpannableStringBuilder()
                    // 追加货币符号
                    ssb.append("￥")
                    // 追加文本
                    ssb.append(activity.getString(com.norsadex.palm.meow.res.R.string.remove_obstacles_from, price.toString()))
                    tvSubmit.text = SpannedString(ssb)

                    // Checking one box unchecks the other, which keeps at most one checked.
                    // Unchecking a box leaves payType unchanged.
                    cbAliPay.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listOf(cbWechatPay, cbAliPay).filter { it != cbAliPay }
                                .forEach { it.isChecked = false }
                            payType = 0
                        }
                    }
                    cbWechatPay.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listOf(cbWechatPay, cbAliPay).filter { it != cbWechatPay }
                                .forEach { it.isChecked = false }
                            payType = 1
                        }
                    }
                    // Tapping anywhere on a row checks its box, and that check triggers the
                    // listener above.
                    linearWechat.setOnClickListener {
                        cbWechatPay.isChecked = true
                    }
                    linearAlipay.setOnClickListener {
                        cbAliPay.isChecked = true
                    }
                    tvSubmit.setOnClickListener {
                        if (System.currentTimeMillis() - tvSubmit.lastClickTime > VIEW_CLICK_INTERVAL_TIME || tvSubmit is Checkable) {
                            tvSubmit.lastClickTime = System.currentTimeMillis()
                            onContinue(payType)
                            dialog?.dismiss()
                        }
                    }
                }
            }
        })
        dialog.setAllowInterceptTouch(false)
    }

    /**
     * Shows a modal confirmation that cannot be cancelled by tapping outside. Confirm runs
     * onContinue and closes the dialog; Cancel only closes it.
     */
    fun showExchange(
        context: Context,
        gameName: String,
        content: String,
        state: Int,
        onContinue: () -> Unit,
    ) {
        val dialog = MaterialDialog(context)
        dialog.cancelable(false)
        dialog.cornerRadius(8f)
        //获取绘制好的view
        val dialogLayout = dialog.customView(
            viewRes = R.layout.dialog_fig_submit, noVerticalPadding = true
        )

        val btnConfirm = dialogLayout.findViewById<AppCompatTextView>(R.id.btnConfirm)
        val tvTip = dialogLayout.findViewById<AppCompatTextView>(R.id.tvTip)
        // The prompt is the game name, then the content, then a question whose verb depends on
        // state: 0 gives 兑换 and any other value gives 领取.
        val s = gameName + content + "是否进行${if (state == 0) "兑换" else "领取"}"
        val span = SpannableString(s)
        // The offsets mark where each part ends. With a name of length 4 and content of length 6,
        // the first colour covers [0,4) and the second covers [4,10), leaving the question text
        // uncoloured.
        val gameNameEnd = gameName.length
        val contentEnd = gameNameEnd + content.length// content 子串的结束位置

        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.norsadex.palm.meow.res.R.color.color_ff3f1d)), 0, gameNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.norsadex.palm.meow.res.R.color.color_57a9fb)), gameNameEnd, contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTip.text = span
        // This timer is local to the dialog rather than using lastClickTime, and it accepts a tap
        // when the full interval has passed (>=). Starting at 0, the first tap is always accepted.
        var lastConfirmClickTime = 0L
        btnConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastConfirmClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                onContinue()
                dialogLayout.dismiss()
                lastConfirmClickTime = currentTimeMillis
            }
        }
        var lastCancelClickTime = 0L
        dialogLayout.findViewById<View>(R.id.btnCancel).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastCancelClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                dialogLayout.dismiss()
                lastCancelClickTime = currentTimeMillis
            }
        }
        // The dialog is only shown after all views and listeners are set up.
        dialog.show()
    }

}
