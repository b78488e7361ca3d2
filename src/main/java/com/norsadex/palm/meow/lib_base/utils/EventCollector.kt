/*
 * Collects analytics events as JSON objects, queues them and uploads them in batches over HTTP.
 * Each event method builds its JSON on an IO coroutine, appends it to eventQueue and calls
 * checkAndFlush. Once at least BATCH_SIZE events wait, checkAndFlush signals the flushChannel
 * listener, and processEvents then drains and posts a batch. isProcessing lets only one
 * processEvents run send at a time, and held-back or failed batches go back to the queue.
 * minimizeApp and flushAndClose force runs that send whatever is queued, forceCleanup cancels the
 * scope (the next event call rebuilds it), and sent events are kept, capped at 1000, for
 * getReportedEvents.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.text.TextUtils
import com.norsadex.palm.meow.lib_base.bean.BaseResponseBean
import com.norsadex.palm.meow.lib_base.manager.UserManager
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

object EventCollector {

    private val TAG = EventCollector::class.simpleName

    /**
     * Written by onPageDisPlay and read by minimizeApp to fill page_name of the app_exit event;
     * both run on IO threads, hence volatile.
     */
    @Volatile
    private var lastSourcePageName: String? = null

    // 用队列存放待上报的事件
    private val eventQueue = ConcurrentLinkedQueue<JSONObject>()

    /**
     * Built on Dispatchers.IO with a SupervisorJob, so a failing child coroutine does not cancel
     * its siblings; a fresh one replaces it after forceCleanup cancels it.
     */
    @Volatile
    private lateinit var scope: CoroutineScope // 协程作用域

    /**
     * Capacity 1: while one signal is pending, further trySend calls fail, and checkAndFlush then
     * calls processEvents itself instead of queuing another signal.
     */
    @Volatile
    private lateinit var flushChannel: Channel<Unit>

    // 用于判断是否正在处理上报任务，保证并发安全
    private val isProcessing = AtomicBoolean(false)

    // Set when the send of the latest run of processEvents threw; cleared when a run starts.
    @Volatile
    private var lastReportFailed = false

    /**
     * Cleared at the start of each winning processEvents run and given the request body just
     * before the send, so it holds at most the latest payload and is empty after a run that sent
     * nothing.
     */
    var eventsToAll = mutableListOf<JSONObject>()

    /**
     * Runs on first access to the object; scope is never set before this, so the branch runs here
     * and builds the scope, the channel and its single listener.
     */
    init {
        if (!::scope.isInitialized) {
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            flushChannel = Channel(1)
            startChannelListener()
            Logger.i(TAG, "EventCollector初始化完成")
        }
    }


    /**
     * 初始化协程作用域
     */
    private fun initCoroutineScope() {
        // A cancelled job means forceCleanup ran and the old listener died with it, so the channel
        // and listener are rebuilt with the scope; an active scope is left alone, so event calls
        // do not pile up listeners.
        val job = scope.coroutineContext[Job]
        if (!::scope.isInitialized || job?.isCancelled == true) {
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            flushChannel = Channel(1)
            startChannelListener()
        }
    }

    /**
     * 触发器
     */
    private fun startChannelListener() {
        // Signals are handled one at a time here. The 10 ms wait lets the following run usually
        // win the CAS, but another caller can still take it first, and this run then just returns.
        scope.launch {
            for (signal in flushChannel) { // 串行接收
                while (isProcessing.get()) {
                    delay(10)
                }
                processEvents()
            }
        }
    }


    /**
     * 发起搜索事件
     */
    fun searchClick(searchTerm: String, searchType: Int) {
        initCoroutineScope()
        scope.launch {
            // Event times are whole Unix seconds, while report_time added in processEvents is in
            // milliseconds.
            val eventTime = System.currentTimeMillis() / 1000

            val eventJson =
                JSONObject().put("event_time", eventTime).put("event_en_name", "search_initiate")
                    .put("event_name", "发起搜索").put("search_term", searchTerm)
                    .put("search_term_type", searchType)
                    .put("event_tag", "search_initiate")
            Logger.i(TAG, "searchClick====${eventJson}")
            // Every event method follows this path: append, then checkAndFlush, which only acts
            // once the queue holds BATCH_SIZE events.
            eventQueue.add(eventJson)
            checkAndFlush()
        }
    }

    /**
     * 弹窗、弹窗点击事件
     */
    fun dialogClick(pageName: String, popType: Int, popOperation: Int) {
        initCoroutineScope()
        scope.launch {
            val eventTime = System.currentTimeMillis() / 1000

            val eventJson =
                JSONObject().put("event_time", eventTime).put("event_en_name", "popup_click")
                    .put("event_name", "弹窗点击").put("page_name", pageName)
                    .put("pop_type", popType).put("pop_operation", popOperation)
                    .put("event_tag", "popup_click")
            Logger.i(TAG, "dialogClick====${eventJson}")
            eventQueue.add(eventJson)
            checkAndFlush()
        }
    }

    /**
     * 按钮点击事件、无跳转
     */
    fun onButtonClick(pageName: String, buttonName: String) {
        initCoroutineScope()
        scope.launch {
            val eventTime = System.currentTimeMillis() / 1000

            // event_tag is an internal label used in logs; processEvents strips it from the object
            // that is sent, so the server sees event_en_name, here page_button_click.
            val eventJson =
                JSONObject().put("event_time", eventTime).put("event_en_name", "page_button_click")
                    .put("event_name", "页面按钮点击").put("page_name", pageName)
                    .put("button_name", buttonName)
                    .put("event_tag", "button_click")
            Logger.i(TAG, "onButtonClick====${eventJson}")
            eventQueue.add(eventJson)
            checkAndFlush()
        }
    }

    /**
     * 礼包码复制
     */
    fun onGiftClick(gifId: String) {
        initCoroutineScope()
        scope.launch {
            val eventTime = System.currentTimeMillis() / 1000

            val eventJson =
                JSONObject().put("event_time", eventTime).put("event_en_name", "gift_id_copy")
                    .put("event_name", "礼包码复制").put("gift_id", gifId)
                    .put("event_tag", "gift_click")
            Logger.i(TAG, "onGiftClick====${eventJson}")
            eventQueue.add(eventJson)
            checkAndFlush()
        }
    }

    /**
     * 页面显示
     */
    fun onPageDisPlay(pageName: String, sourcePageName: String) {
        initCoroutineScope()
        scope.launch {

            // Stores the page being shown, not sourcePageName, so minimizeApp reports the page the
            // user was on when leaving.
            lastSourcePageName = pageName
            val eventTime = System.currentTimeMillis() / 1000
            val eventJson = JSONObject().put("event_time", eventTime)
                .put("event_en_name", "page_display").put("event_name", "页面展示")
                .put("page_name", pageName).put("source_page_name", sourcePageName)
                .put("event_tag", "page_display")
            Logger.i(TAG, "onPageDisPlay====${eventJson}")
            eventQueue.add(eventJson)
            checkAndFlush()
        }
    }

    /**
     * 活动事件曝光
     */
    fun onActivityExpose(activityId: String, eventType: String, eventName: String) {
        initCoroutineScope()
        scope.launch {
            val eventTime = System.currentTimeMillis() / 1000
            // event_en_name and event_name come from the caller here, while activity_name is
            // fixed.
            val eventJson = JSONObject().put("event_time", eventTime)
                .put("event_en_name", eventType).put("event_name", eventName)
                .put("activity_id", activityId).put("activity_name", "平台会员日")
                .put("event_tag", "activity_expose")
            Logger.i(TAG, "onActivityExpose====${eventJson}")
            eventQueue.add(eventJson)
            checkAndFlush()
        }
    }

    /**
     * 离开app事件曝光 (activity_expose、app_exit)
     */
    fun minimizeApp() {
        initCoroutineScope()
        scope.launch {
            val eventTime = System.currentTimeMillis() / 1000
            // If no page has been shown yet, lastSourcePageName is null, and org.json's put
            // removes the key for a null value, so page_name is then absent.
            val eventJson = JSONObject().put("event_time", eventTime)
                .put("event_en_name", "app_exit").put("event_name", "离开app")
                .put("page_name", lastSourcePageName).put("event_tag", "activity_expose")
            Logger.i(TAG, "minimizeApp====${lastSourcePageName}")
            // The app_exit event is queued before the forced run so it goes out in the same final
            // batch. Another run can still take isProcessing between the wait and the forced run;
            // the forced run then returns without sending, and flushAndClose retries.
            eventQueue.add(eventJson)
            // 输出当前 isProcessing 状态（关键调试信息）
            Logger.i(TAG, "isProcessing----${isProcessing.get()}")

            // 等待任何正在执行的 processEvents 完成（避免并发冲突）
            while (isProcessing.get()) {
                delay(10) // 短暂等待，避免阻塞
            }

            // 第一步：强制把所有剩余事件上报（不管数量多少）
            processEvents(forceFlush = true)
            // 第二步：上报剩余事件
            flushAndClose()
        }
    }

    /**
     * 打开app事件曝光 (activity_expose)
     */
    fun startUpAppEvent() {
        initCoroutineScope()
        scope.launch {
            val eventTime = System.currentTimeMillis() / 1000
            val eventJson = JSONObject().put("event_time", eventTime)
                .put("event_en_name", "app_open").put("event_name", "打开app")
                .put("event_tag", "activity_expose")
            Logger.i(TAG, "startUpAppEvent====${eventJson}")
            eventQueue.add(eventJson)
            checkAndFlush()
        }
    }

    /**
     * 资源位曝光
     * 事件事件： resource_position_expose --- 点击事件: resource_position_click
     */
    fun onResourcePositionExpose(
        pageName: String, columnName: String, columnPosition: Int, resourcePosition: Int
    ) {
        initCoroutineScope()
        scope.launch {
            // Unlike the other event methods, errors while building or queueing are caught and
            // logged here, and the event is dropped.
            try {
                val eventTime = System.currentTimeMillis() / 1000
                val eventJson = JSONObject().put("event_time", eventTime)
                    .put("event_en_name", "resource_position_expose")
                    .put("event_name", "资源位置曝光").put("page_name", pageName)
                    .put("column_name", columnName)
                    .put("column_position", columnPosition)
                    .put("resource_position", resourcePosition)
                    .put("event_tag", "resource_expose")
                Logger.i(TAG, "onResourcePositionExpose====${eventJson}")
                eventQueue.add(eventJson)
                checkAndFlush()
            } catch (e: Exception) {
                Logger.e("onResourcePositionExpose: 构建JSON出错: ${e.message}")
            }
        }

    }

    /**
     * 资源位点击
     */
    fun onResourcePositionClick(
        pageName: String, columnName: String, columnPosition: String, resourcePosition: String,
        jumpType: String, jumpToId: String, jumpToName: String
    ) {
        initCoroutineScope()
        scope.launch {
            try {
                val eventTime = System.currentTimeMillis() / 1000
                // Positions and jump fields arrive as strings here, so they are sent as JSON
                // strings, while onResourcePositionExpose sends positions as numbers.
                val eventJson = JSONObject().put("event_time", eventTime)
                    .put("event_en_name", "resource_position_click")
                    .put("event_name", "资源位置点击")
                    .put("page_name", pageName)
                    .put("column_name", columnName)
                    .put("column_position", columnPosition)
                    .put("resource_position", resourcePosition)
                    .put("jump_type", jumpType)
                    .put("jump_to_id", jumpToId)
                    .put("jump_to_name", jumpToName)
                    .put("event_tag", "resource_click")
                Logger.i(TAG, "onResourcePositionClick====${eventJson}")
                eventQueue.add(eventJson)
                checkAndFlush()
            } catch (e: Exception) {
                Logger.e("onResourcePositionClick: 构建JSON出错: ${e.message}")
            }
        }

    }

    /**
     * 核心事件处理方法：批量上报事件
     * 逻辑：事件≥10条才上报（每次10条）
     * forceFlush = true：强制上报所有剩余事件（即使不足10条）
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun processEvents(forceFlush: Boolean = false) {
        // CAS校验：确保同一时间只有一个协程在处理上报任务
        if (!isProcessing.compareAndSet(false, true)) {
            Logger.i(TAG, "isProcessing已有上报任务在执行，本次处理跳过")
            // A skipped run neither re-queues nor retries; callers such as flushAndClose loop to
            // cover it.
            return
        }
        try {
            eventsToAll.clear()
            lastReportFailed = false
            // batchToReport holds the polled objects, which lose event_tag and are sent;
            // batchToReportCopy holds tagged copies used for logs, re-queueing and
            // reportedEventsStore.
            val batchToReport = mutableListOf<JSONObject>()

            val batchToReportCopy = mutableListOf<JSONObject>()
            // 从队列中取事件加入批量列表
            while ((forceFlush || batchToReport.size < BATCH_SIZE) && eventQueue.isNotEmpty()) {
                // Forced runs drain the whole queue, including events added while draining; normal
                // runs stop at BATCH_SIZE. Example: with 13 queued, a normal run takes 10 and
                // leaves 3, a forced run takes all 13.
                val event = eventQueue.poll()
                // A null poll result is skipped.
                event?.let {
                    // 深拷贝（构造新对象），确保移除event_tag不影响副本
                    val js1 = JSONObject(it.toString())
                    batchToReportCopy.add(js1)
                    it.remove("event_tag")
                    batchToReport.add(it)
                }

            }
            // 只有在强制上报时 或 事件数量达到10条时，才执行上报
            val shouldReport = when {
                // 事件为空，不处理
                batchToReport.isEmpty() -> false

                // 强制上报模式：只要有事件就上报（无论数量多少）
                forceFlush -> true

                // 普通模式：必须满足10条才上报
                batchToReport.size == BATCH_SIZE -> true

                // 普通模式下事件不足10条：放回队列等待
                else -> false
            }
            // Example: with 7 queued, a normal run polls 7, 7 is not 10, so the 7 tagged copies go
            // back to the tail of the queue, behind any events added meanwhile, and nothing is
            // sent.
            if (!shouldReport) {
                // 事件不足10条且不是强制模式，放回队列等待
                if (batchToReport.isNotEmpty() && !forceFlush) {
                    Logger.i(
                        TAG,
                        "事件不足${BATCH_SIZE}条（当前${batchToReport.size}条），放回队列等待凑齐"
                    )
                    eventQueue.addAll(batchToReportCopy)
                }
                return
            }
            // 执行上报
            val currentTimeLong = System.currentTimeMillis()
            // Only the copies get report_time, so the sent objects lack it; but a failed batch is
            // re-queued as these copies, so a later send of those events carries the report_time
            // stamped here.
            for (json in batchToReportCopy) {
                json.put("report_time", currentTimeLong)
            }
            // 提取事件ID用于日志打印
            val eventIds = batchToReportCopy.map { it.getString("event_tag") }
            Logger.i(TAG, if (forceFlush) "processEvents强制上报所有事件（${batchToReport.size}条）: $eventIds"
            else "processEvents批量上报（${BATCH_SIZE}条）: $eventIds")

            try {
                // 上报到服务器
                val eventArray = JSONArray()
                for (json in batchToReport) {
                    eventArray.put(json)
                }
                // 用 "events" 包裹 JSONArray，输出 {"events": [...]}
                val finalJson = JSONObject().put("events", eventArray)
                eventsToAll.add(finalJson)
                // TextUtils.isEmpty is true for null or empty, so without a phone in UserManager
                // the batch goes to the guest endpoint.
                val url = if (TextUtils.isEmpty(UserManager.getPhone())) {
                    "app/report/eventGuest"
                } else {
                    "app/report/eventTracking"
                }
                // Any exception from the request or from parsing the BaseResponseBean reply lands
                // in the catch below and counts as a failed send.
                RxHttp.postJson(url).addAll(finalJson.toString())
                    .toAwait(BaseRxHttp.wrapResponseParser<BaseResponseBean>(typeOf<BaseResponseBean>().javaType))
                    .await()
                Logger.i(TAG, "${batchToReport.size}条事件上报成功: $finalJson")
                // 记录已上报事件
                batchToReportCopy.forEach { reportedEventsStore.add(it) }

            } catch (e: Exception) {
                // 上报失败，放回队列
                Logger.e("上报失败: ${e.message}，事件ID: $eventIds")
                lastReportFailed = true
                // The copies rejoin the tail of the queue for a later run; the flag makes
                // flushAndClose stop looping instead of resending at once.
                eventQueue.addAll(batchToReportCopy)
            }
        } finally {
            // 无论成功失败，都重置处理标志，允许后续任务执行
            isProcessing.set(false)

            // 若不是强制上报，且队列中还有≥10条事件，触发下一次批量上报
            if (!forceFlush) {
                // Normal runs chain: if 10 or more events piled up meanwhile, another batch is
                // signalled. Forced runs skip this because they already drained the queue.
                checkAndFlush() // 检查队列，为下一轮批量上报做准备
            }
        }
    }


    /**
     * 检查并触发批量上报
     *
     */
    private fun checkAndFlush() {
        // Size and isProcessing are read without taking the flag, so two callers can both pass;
        // the extra trigger then fails trySend or loses the CAS in processEvents and returns.
        val queueSize = eventQueue.size
        val isJobActive = scope.coroutineContext[Job]?.isActive == true
        Logger.i(
            TAG,
            "checkAndFlush: 队列大小=${queueSize}，处理中=${isProcessing.get()}，协程活跃=${isJobActive}"
        )
        if (!isProcessing.get() && queueSize >= BATCH_SIZE && isJobActive) {
            // 安全启动协程
            scope.launch {
                // Checked again inside the coroutine, since a run may have drained the queue after
                // the first check.
                if (eventQueue.size >= BATCH_SIZE) {
                    // 尝试触发上报
                    val result = flushChannel.trySend(Unit)
                    // trySend返回失败（如通道已关闭），直接处理事件
                    if (result.isFailure) {
                        // trySend fails when a signal is already pending; processEvents then
                        // returns at once if another run holds isProcessing.
                        Logger.i(TAG, "通道繁忙，直接触发上报处理")
                        processEvents()
                    }
                }
            }
        }
    }


    /**
     * 关闭前强制上报所有剩余事件
     */
    fun flushAndClose() {
        // A forced run drains everything queued at that moment. If it loses the CAS it returns,
        // and the loop retries after 50 ms until the queue is empty or a send fails.
        if (!::scope.isInitialized || (scope.coroutineContext[Job]?.isCancelled == true)) {
            // Rebuilds the scope after forceCleanup so the forced upload has somewhere to run.
            initCoroutineScope()
        }

        scope.launch {
            Logger.i(TAG, "flushAndClose: 开始处理剩余事件（强制上报）")
            // 循环处理剩余事件，直到队列为空
            while (eventQueue.isNotEmpty()) {
                // 强制上报所有剩余事件（即使不足10条）
                processEvents(forceFlush = true)
                if (lastReportFailed) break
                // 短暂延迟，给其他任务执行机会
                delay(50)
            }

            // The 100 ms wait only delays the completion log.
            delay(100) // 确保所有操作完成
            Logger.i(TAG, "flushAndClose: 剩余事件处理完成（所有事件已强制上报）")
        }
    }

    /**
     * 包括取消所有未完成的协程、清空队列
     */
    fun forceCleanup() {
        Logger.i(TAG, "forceCleanup: 执行强制清理")
        if (::scope.isInitialized) {
            // Cancelling stops the listener and pending event coroutines, so events not yet queued
            // are lost; the next event method rebuilds the scope.
            scope.cancel()
        }
        eventQueue.clear()
        reportedEventsStore.clear()
    }

    /**
     * 已上报事件的存储队列（上限1000条，自动淘汰最早加入的事件）
     * 注意：这是静态成员，进程存活期间保留数据，进程被回收后清空
     */
    private const val MAX_REPORTED_EVENTS = 1000 // 上限1000条
    /**
     * Only add is overridden, and the store is only filled through add. Example: with 1000 stored,
     * add removes the oldest first and the size stays at 1000.
     */
    private val reportedEventsStore = object : LinkedList<JSONObject>() {
        // 重写add方法：超过上限时自动淘汰最早加入的事件
        override fun add(element: JSONObject): Boolean {
            if (size >= MAX_REPORTED_EVENTS) {
                removeFirst() // 淘汰最早加入的事件
            }
            return super.add(element)
        }
    }

    /**
     * 获取已上报的事件列表（外部可调用，只读）
     */
    fun getReportedEvents(): List<JSONObject> {
        // The list is new, but its JSONObject elements are the same instances held in the store.
        return ArrayList(reportedEventsStore) // 返回副本，避免内部集合被外部修改
    }

    // 清空已上报事件缓存
    fun clean() {
        Logger.i(TAG, "clean: 清空已上报事件记录")
        reportedEventsStore.clear()
    }

    private fun generateEventId(): String {
        // The id is event_, the current millis and a random number from 0 to 9999.
        return "event_${System.currentTimeMillis()}_${Random().nextInt(10000)}"
    }


    private const val TAG_SEARCH_INITIATE = "search_initiate"    // 搜索发起
    private const val TAG_POPUP_CLICK = "popup_click"           // 弹窗点击
    private const val TAG_BUTTON_CLICK = "button_click"         // 按钮点击
    private const val TAG_GIFT_CLICK = "gift_click"             // 礼包点击
    private const val TAG_PAGE_DISPLAY = "page_display"         // 页面展示
    private const val TAG_ACTIVITY_EXPOSE = "activity_expose"   // 活动曝光
    private const val TAG_RESOURCE_EXPOSE = "resource_expose"   // 资源曝光
    private const val TAG_RESOURCE_CLICK = "resource_click"     // 资源点击

    /**
     * A normal run sends only when exactly this many events were polled, and checkAndFlush
     * triggers at this queue size.
     */
    private const val BATCH_SIZE = 10
    private const val FIELD_EVENT_TAG = "event_tag"
    private const val FIELD_REPORT_TIME = "report_time"


}
