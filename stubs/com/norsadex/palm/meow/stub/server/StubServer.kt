/*
 * STAND-IN: a plain stand-in for the game platform's backend server, which can't be had here.
 * It is not that service: an in-process HTTP server (OkHttp's MockWebServer on 127.0.0.1) that
 * answers every path the app calls (lib_base/net/Api.kt, CustomCacheManager, DownLoadLog,
 * BuryIngPointManager, EventCollector, the download URLs it hands out) with the envelope
 * {"status_code":1,"msg":"","data":…}, computed from the request and its own small state seeded
 * from seed.json beside this file. status_code -100: the auth-token is unknown where a login is
 * needed; 0 with a message: the request is refused.
 * Payment stays unpaid: createOrder records an unpaid order; couponPay and the pay page grant nothing.
 *
 * Start:  Url.baseUrl = StubServer.start()   // "http://127.0.0.1:<port>/"
 *         AppConfig.API_H5REEASE = StubServer.start().trimEnd('/')   // optional: H5 pages and the pay page
 */
package com.norsadex.palm.meow.stub.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object StubServer {

    /** An event reported to app/report/eventGuest or app/report/eventTracking. */
    data class Event(val path: String, val userId: String, val body: JsonObject)

    /** An order from app/order/createOrder; nothing here ever makes it paid. */
    data class Order(
        val orderId: String, val userId: String, val payType: String, val cardType: String,
        val amount: String, val couponId: String, val orderType: String, val status: String = "unpaid"
    )

    /** Bytes per second for download bodies; 0 sends at full speed (set it to test pause/resume). */
    @Volatile
    var downloadBytesPerSecond = 0L

    val events: List<Event> get() = synchronized(this) { eventList.toList() }
    val orders: List<Order> get() = synchronized(this) { orderList.toList() }

    /** The last SMS code issued for [mobile] (there is no SMS here), or null. */
    fun smsCode(mobile: String): String? = synchronized(this) { smsList.lastOrNull { it.mobile == mobile }?.code }

    /** Publishes a new app release (until reset): app/common/appInfo offers it to clients of an older version. */
    @Synchronized
    fun release(version: String, msg: String) {
        seed.obj("app").apply { addProperty("version", version); addProperty("msg", msg) }
    }

    /** Starts the server once (loopback, free port) and returns its base URL with a trailing slash. */
    @Synchronized
    fun start(): String {
        server?.let { return base }
        if (!::seed.isInitialized) reset()
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        base = "http://127.0.0.1:${s.port}/"
        return base
    }

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Restores the state from the seed (users, tokens, codes, claims, coupons, orders, events). */
    @Synchronized
    fun reset() {
        seed = loadSeed()
        users.clear(); tokens.clear(); coupons.clear(); claims.clear(); smsList.clear()
        verified.clear(); orderList.clear(); eventList.clear(); uploads.clear()
        for (s in seed.arr("users")) {
            val u = newUser(s.s("mobile"), "")
            u.password = s.s("password"); u.nickname = s.s("nickname"); u.sex = s.s("sex")
            u.birthday = s.s("birthday"); u.vipLevel = s.i("vip_level", 0)
            u.experience = s.i("experience", 0); u.score = s.i("score", 0); u.createTime = s.s("create_time")
            s.arr("games").forEach { u.games += it }
            for (c in s.arr("coupons")) {
                coupons += Coupon(++lastId, u.id, c.s("coupon_id"), c.s("name"), c.s("amount"), c.s("end_time"), c.i("status", 1))
            }
            for (b in s.arr("balance_log")) {
                u.balanceLog += b
                val coin = BigDecimal(b.s("coin"))
                u.balance = if (b.s("type") == "1") u.balance.add(coin) else u.balance.subtract(coin)
            }
        }
    }

    // ---- state ----

    private const val SIGN_SALT = "API_SIGN_SALT_PLACEHOLDER" // the app's ApiMd5 signs with this
    private const val NEED_LOGIN = "登录已失效，请重新登录"

    private class User(val id: Int, var mobile: String, val deviceId: String) {
        var password = ""; var payPassword = ""; var nickname = ""; var sex = ""; var birthday = ""
        var avatar = ""; var realName = ""; var certNumber = ""; var vipLevel = 0; var experience = 0
        var score = 0; var balance = BigDecimal("0.00"); var cardType = "1"; var cardExpire = ""
        var createTime = now(); var signDay = ""
        val games = mutableListOf<JsonObject>() // {game_id, role_name, server, amount}, latest last
        val read = mutableSetOf<String>()
        val vipReceived = mutableSetOf<Int>()
        val balanceLog = mutableListOf<JsonObject>()
        val accountId get() = (10000000 + id).toString()
    }

    private class Coupon(val id: Int, val userId: Int, val couponId: String, val name: String, val amount: String, val endTime: String, var status: Int)
    private class Claim(val ruleId: String, val userId: Int, val code: String, val time: String)
    private class Sms(val key: String, val mobile: String, val code: String)
    private class Refuse(val code: Int, override val message: String) : Exception(message)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = Random()
    private var server: MockWebServer? = null
    private var base = ""
    private lateinit var seed: JsonObject
    private var lastId = 0
    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, Int>()
    private val coupons = mutableListOf<Coupon>()
    private val claims = mutableListOf<Claim>()
    private val smsList = mutableListOf<Sms>()
    private val verified = mutableSetOf<Int>()
    private val orderList = mutableListOf<Order>()
    private val eventList = mutableListOf<Event>()
    private val uploads = mutableMapOf<String, ByteArray>()

    private fun loadSeed(): JsonObject {
        val text = StubServer::class.java.getResourceAsStream("seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: listOf("stubs", "../stubs").map { File(it, "com/norsadex/palm/meow/stub/server/seed.json") }
                .firstOrNull { it.isFile }?.readText()
            ?: error("seed.json not found: add stubs/ as a resource directory")
        return JsonParser.parseString(text).asJsonObject
    }

    private fun newUser(mobile: String, deviceId: String) = User(++lastId, mobile, deviceId).also { users += it }

    // ---- dispatch ----

    @Synchronized
    private fun handle(r: RecordedRequest): MockResponse = try {
        val url = r.requestUrl!!
        val path = url.encodedPath.split('/').filter { it.isNotEmpty() }.joinToString("/")
        if (path.startsWith("app/")) ok(api(path, r)) else get(path, url.queryParameter("order_id").orEmpty(), r)
    } catch (e: Refuse) {
        json(gson.toJson(mapOf("status_code" to e.code, "msg" to e.message)))
    } catch (e: Exception) {
        json(gson.toJson(mapOf("status_code" to 0, "msg" to "服务器错误: $e")))
    }

    private fun api(path: String, r: RecordedRequest): Any? {
        checkSign(r)
        val p = params(r)
        val me = tokens[r.getHeader("auth-token").orEmpty()]?.let { id -> users.find { it.id == id } }
        val user by lazy { me?.takeIf { it.mobile.isNotEmpty() } ?: throw Refuse(-100, NEED_LOGIN) }
        val account by lazy { me ?: throw Refuse(-100, NEED_LOGIN) }
        return when (path) {
            // home, search, details
            "app/recommend/getBannerInfos" -> wrap(seed.arr("banners").mapNotNull { b ->
                game(b.s("game_id"))?.let { mapOf("game_id" to it.s("game_id"), "game_name" to it.s("game_name"), "image" to abs(b.s("image")), "labels" to it["labels"]) }
            })
            "app/recommend/getIndexInfos", "app/recommend/getRecommendGames" -> wrap(page(games().filter { it.b("recommend") }, p).map(::gameRow))
            "app/recommend/getRankInfos" -> wrap(page(games().sortedBy { it.i("rank", 99) }, p).map(::gameRow))
            "app/recommend/getHotSearchInfos" -> wrap(page(games().filter { it.b("hot") }, p).map(::gameRow))
            "app/recommend/getNewServerInfos" -> wrap(page(seed.arr("new_servers"), p).mapNotNull { n ->
                game(n.s("game_id"))?.let {
                    mapOf("game_id" to it.s("game_id"), "game_name" to it.s("game_name"), "image" to img("banner_" + it.s("game_id")),
                        "open_server_time" to n.s("open_server_time"), "labels" to it["labels"])
                }
            })
            "app/game/getGameList" -> {
                val word = p.s("keyword").ifEmpty { p.s("game_name") }
                wrap(page(games().filter { it.s("game_name").contains(word) }, p).map(::gameRow))
            }
            "app/recommend/findMoreGames" -> wrap(page(games().filter { g -> me?.games?.none { it.s("game_id") == g.s("game_id") } ?: true }, p).map(::gameRow))
            "app/game/getGameInfo" -> {
                val g = game(p.s("game_id")) ?: throw Refuse(0, "游戏不存在")
                val id = g.s("game_id")
                wrap(gameRow(g) + mapOf("introduce" to g.s("introduce"), "description" to g.s("description"), "open_server" to g.s("open_server"),
                    "gift_num" to gifts().count { it.s("game_id") == id && !expired(it) }.toString(),
                    "images" to listOf(img("banner_$id"), img("shot_${id}_1"), img("shot_${id}_2"))))
            }
            "app/game/downloadNewGame" -> {
                val g = game(p.s("game_id")) ?: throw Refuse(0, "游戏不存在")
                if (me != null && me.games.none { it.s("game_id") == g.s("game_id") }) {
                    me.games += JsonObject().apply { addProperty("game_id", g.s("game_id")); addProperty("role_name", ""); addProperty("server", ""); addProperty("amount", "0.00") }
                }
                str(wrap(true))
            }
            "app/game/ownGameList" -> wrap(page(account.games.reversed(), p).mapNotNull { a ->
                game(a.s("game_id"))?.let {
                    mapOf("game_id" to it.s("game_id"), "game_name" to it.s("game_name"), "package_name" to it.s("package_name"),
                        "download_url" to downloadUrl(it), "open_server" to it.s("open_server"), "head_img" to img("game_" + it.s("game_id")),
                        "last_login_server" to a.s("server"), "role_name" to a.s("role_name"))
                }
            })
            "app/game/recentGame" -> {
                val a = me?.games?.lastOrNull()
                val g = a?.let { game(it.s("game_id")) } ?: games().first()
                wrap(welfareGame(g, me) + mapOf("main_game_id" to g.s("game_id")))
            }
            "app/game/getMoreGames" -> wrap(games().map { welfareGame(it, me) })
            "app/playlet_demo/list", "app/playlet/recentList" -> emptyList<Any>()

            // config
            "app/auth/getConfig" -> {
                val c = seed.obj("config")
                wrap(mapOf("card" to c.s("card"), "activity" to c.s("activity"), "no_read" to (me?.let(::unread) ?: 0),
                    "member_info" to levels().map { mapOf("vip_level" to it.s("vip_level"), "coupon" to it.s("coupon"), "total" to it.s("total"),
                        "level_experience" to it.s("level_experience"), "benefits" to it["benefits"]) }))
            }
            "app/common/getConfig" -> mapOf("privacy_policy" to base + "private.html", "user_agreement" to base + "agreement.html",
                "licenses" to mapOf("business_license" to img("license_business"), "television_license" to img("license_television"), "culture_license" to img("license_culture")))
            "app/common/appInfo" -> {
                val a = seed.obj("app")
                mapOf("is_show" to if (newer(a.s("version"), r.getHeader("version").orEmpty())) 1 else 0, "msg" to a.s("msg"),
                    "down_url" to base + "download/app.apk", "version" to a.s("version"), "update_type" to a.i("update_type", 2))
            }
            "app/user/getCustomer" -> seed.obj("customer").let { wrap(mapOf("link" to abs(it.s("link")), "image" to abs(it.s("image")))) }
            "app/activity/getActivities" -> str(wrap(seed.arr("activities").map { a -> a.keySet().associateWith { if (it == "image") abs(a.s(it)) else a.s(it) } }))

            // login
            "app/captcha/sendForLogin" -> {
                val sms = Sms(UUID.randomUUID().toString().replace("-", ""), phone(p.s("mobile")), (100000 + random.nextInt(900000)).toString())
                smsList += sms
                println("StubServer: SMS code ${sms.code} for ${sms.mobile}")
                wrap(mapOf("key" to sms.key))
            }
            "app/login/deviceLogin" -> {
                val device = p.s("device_id").ifEmpty { throw Refuse(0, "缺少设备ID") }
                login(users.find { it.deviceId == device && it.mobile.isEmpty() } ?: newUser("", device))
            }
            "app/auth/loginWithMobileVerify" -> {
                val mobile = checkSms(p)
                login(users.find { it.mobile == mobile } ?: newUser(mobile, ""))
            }
            "app/auth/loginWithMobilePassword" -> {
                val u = users.find { it.mobile == p.s("mobile") }
                if (u == null || u.password.isEmpty() || u.password != p.s("password")) throw Refuse(0, "手机号或密码错误")
                login(u)
            }
            "app/auth/loginWithMobile" -> {
                if (p.s("token").ifEmpty { p.s("login_token") }.isEmpty()) throw Refuse(0, "一键登录token无效")
                val mobile = seed.s("one_click_mobile")
                login(users.find { it.mobile == mobile } ?: newUser(mobile, ""))
            }
            "app/auth/forgetPasswordWithMobileVerify" -> {
                val mobile = checkSms(p)
                val u = users.find { it.mobile == mobile } ?: throw Refuse(0, "该手机号未注册")
                verified += u.id
                mapOf("data" to mapOf("id" to u.id.toString(), "mobile" to u.mobile), "code" to "1")
            }
            "app/auth/forgetPassword" -> {
                val u = users.find { it.id.toString() == p.s("id") && it.id in verified } ?: throw Refuse(0, "请先验证手机号")
                u.password = password(p); verified -= u.id
                wrap(true)
            }
            "app/login/logout" -> {
                tokens.remove(r.getHeader("auth-token").orEmpty())
                wrap(mapOf("is_login" to 0))
            }
            "app/auth/logOff" -> {
                val u = user
                users -= u; tokens.values.removeAll { it == u.id }; coupons.removeAll { it.userId == u.id }
                wrap(true)
            }

            // user
            "app/user/info" -> wrap(info(user))
            "app/user/editInfo" -> {
                val u = user
                p.s("nickname").takeIf { it.isNotBlank() }?.let { if (it.length > 16) throw Refuse(0, "昵称不能超过16个字"); u.nickname = it }
                p.s("sex").takeIf { it.isNotBlank() }?.let { if (it !in listOf("1", "2", "3")) throw Refuse(0, "性别参数错误"); u.sex = it }
                p.s("birthday").takeIf { it.isNotBlank() }?.let { u.birthday = it }
                p.s("avatar").takeIf { it.isNotBlank() }?.let { u.avatar = it }
                str(wrap(true))
            }
            "app/upload/uploadAvatar" -> {
                val u = user
                val bytes = avatarPart(r) ?: throw Refuse(0, "请选择图片")
                val name = "avatar_${u.id}_${++lastId}.jpg"
                uploads[name] = bytes
                u.avatar = base + "uploads/" + name
                u.avatar
            }
            "app/user/setRealName" -> {
                val u = user
                if (u.realName.isNotEmpty()) throw Refuse(0, "已完成实名认证")
                val name = p.s("real_name").trim()
                val cert = p.s("cert_number").trim().uppercase()
                if (name.length !in 2..20) throw Refuse(0, "请输入真实姓名")
                if (!Regex("\\d{17}[\\dX]").matches(cert)) throw Refuse(0, "身份证号格式错误")
                u.realName = name; u.certNumber = cert
                wrap(true)
            }
            "app/user/setLoginPassword" -> { user.password = password(p); wrap(true) }
            "app/user/setPayPassword" -> { user.payPassword = password(p); wrap(true) }
            "app/user/bindMobile" -> {
                val u = user
                val mobile = checkSms(p)
                if (users.any { it.mobile == mobile && it !== u }) throw Refuse(0, "该手机号已绑定其他账号")
                u.mobile = mobile
                wrap(true)
            }
            "app/task/sign" -> {
                val u = user
                if (u.signDay == today()) throw Refuse(0, "今日已签到")
                val score = seed.i("sign_score", 10)
                u.signDay = today(); u.score += score
                wrap(mapOf("score" to score.toString()))
            }
            "app/user/getRegGameList" -> wrap(user.games.reversed().mapNotNull { a ->
                game(a.s("game_id"))?.let {
                    val id = it.s("game_id")
                    mapOf("game_id" to id, "game_name" to it.s("game_name"), "total_amount" to a.s("amount"), "head_img" to img("game_$id"),
                        "package_name" to it.s("package_name"), "download_url" to downloadUrl(it), "config_url" to "", "is_expanded" to false,
                        "members" to listOf(mapOf("member_id" to "${user.id}$id", "total_amount" to a.s("amount"),
                            "username" to a.s("role_name").ifEmpty { user.accountId }, "package_name" to it.s("package_name"))))
                }
            })
            "app/user/getUserCouponList" -> {
                val status = p.i("status", 1)
                wrap(page(coupons.filter { it.userId == user.id && couponStatus(it) == status }.reversed(), p).map {
                    mapOf("id" to it.id.toString(), "user_id" to it.userId.toString(), "coupon_id" to it.couponId, "name" to it.name,
                        "end_time" to it.endTime, "preferential_amount" to it.amount, "status" to status.toString(),
                        "status_name" to listOf("", "待使用", "已使用", "已过期")[status.coerceIn(0, 3)])
                })
            }
            "app/user/getUserBalanceList" -> wrap(page(user.balanceLog.reversed(), p).map {
                mapOf("user_id" to user.id.toString(), "current_recharge_coin" to it.s("coin"), "type" to it.s("type"),
                    "remark" to it.s("remark"), "create_time" to it.s("create_time"))
            })
            "app/user/viewCard" -> user.let { str(mapOf("card_type" to it.cardType, "expire_time" to it.cardExpire)) }
            "app/user/getVipRewardStatus" -> wrap(levels().map {
                val l = it.i("vip_level", 0)
                mapOf("vip_level" to l.toString(), "receive_reward" to (l in user.vipReceived))
            })
            "app/user/receiveVipCoupon" -> {
                val u = user
                val l = p.i("vip_level", -1)
                val level = levels().getOrNull(l)?.takeIf { it.arr("coupons").isNotEmpty() } ?: throw Refuse(0, "该等级没有代金券")
                if (u.vipLevel < l) throw Refuse(0, "VIP等级不足")
                if (l in u.vipReceived) throw Refuse(0, "本等级代金券已领取")
                u.vipReceived += l
                for (c in level.arr("coupons")) {
                    val end = SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.CHINA).format(Date(System.currentTimeMillis() + c.i("days", 30) * 86_400_000L))
                    coupons += Coupon(++lastId, u.id, c.s("coupon_id"), c.s("name"), c.s("amount"), end, 1)
                }
                str(wrap(true))
            }

            // messages
            "app/user/unreadMessageCount" -> wrap(mapOf("unread_count" to unread(account)))
            "app/user/getMessageList" -> wrap(messages().sortedByDescending { it.s("send_time") }.map {
                mapOf("id" to it.s("id"), "title" to it.s("title"), "user_id" to account.id.toString(), "type" to it.s("type"),
                    "content" to it.s("content"), "is_read" to if (it.s("id") in account.read) "1" else "0",
                    "send_time" to it.s("send_time"), "create_time" to it.s("send_time"), "is_delete" to "0")
            })
            "app/user/readMessage" -> {
                val u = account
                when (p.s("read_type")) {
                    "2" -> messages().forEach { u.read += it.s("id") }
                    else -> u.read += messages().find { it.s("id") == p.s("id") }?.s("id") ?: throw Refuse(0, "消息不存在")
                }
                wrap(mapOf("unread_count" to unread(u)))
            }

            // gifts
            "app/gift_code/giftList" -> {
                val list = gifts().filter { it.s("game_id") == p.s("game_id") && !expired(it) }
                wrap(listOf("1" to "普通礼包", "2" to "积分兑换", "3" to "VIP礼包").map { (type, name) ->
                    val items = list.filter { it.s("type") == type }.map { giftChild(it, me) }
                    mapOf("type" to type, "type_name" to name, "count" to items.size.toString(), "list" to items)
                })
            }
            "app/gift_code/moreGiftList" -> {
                val ofGame = gifts().filter { it.s("game_id") == p.s("game_id") }
                if (p.i("receive_type", 1) == 2) {
                    val u = user
                    wrap(page(claims.filter { it.userId == u.id }.reversed().mapNotNull { c -> ofGame.find { it.s("id") == c.ruleId }?.let { myGift(it, c) } }, p))
                } else {
                    wrap(page(ofGame.filter { g -> !expired(g) && claims.none { it.ruleId == g.s("id") && it.userId == me?.id } }, p).map { myGift(it, null) })
                }
            }
            "app/gift_code/myGiftlList" -> {
                val u = user
                val wantExpired = p.i("use_type", 1) == 2
                wrap(page(claims.filter { it.userId == u.id }.reversed().mapNotNull { c ->
                    gifts().find { it.s("id") == c.ruleId }?.takeIf { expired(it) == wantExpired }?.let { myGift(it, c) }
                }, p))
            }
            "app/gift_code/receiveCode" -> {
                val u = user
                val g = gifts().find { it.s("id") == p.s("rule_id") } ?: throw Refuse(0, "礼包不存在")
                if (expired(g)) throw Refuse(0, "礼包已过期")
                if (claims.any { it.ruleId == g.s("id") && it.userId == u.id }) throw Refuse(0, "已领取过该礼包")
                if (remain(g) <= 0) throw Refuse(0, "礼包已领完")
                if (u.vipLevel < g.i("vip_level", 0)) throw Refuse(0, "VIP等级不足")
                val cost = price(g, u)
                if (u.score < cost) throw Refuse(0, "积分不足")
                u.score -= cost
                val c = Claim(g.s("id"), u.id, "GC%03d%05d".format(g.i("id", 0), claims.count { it.ruleId == g.s("id") } + 1), now())
                claims += c
                wrap(mapOf("id" to g.s("id"), "rule_id" to g.s("id"), "code" to c.code, "title_name" to g.s("title_name"), "receive_time" to c.time))
            }

            // payment: orders stay unpaid
            "app/order/createOrder" -> {
                val u = user
                val payType = p.s("pay_type")
                if (payType !in listOf("alipay", "wechatpay", "couponpay")) throw Refuse(0, "支付方式错误")
                val amount = p.s("amount").toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw Refuse(0, "金额错误")
                val orderType = p.s("order_type").ifEmpty { "1" }
                if (orderType == "1" && amount < BigDecimal(30)) throw Refuse(0, "充值金额不能小于30")
                if (orderType == "2" && p.s("card_type") !in listOf("1", "2", "3")) throw Refuse(0, "卡类型错误")
                val couponId = p.s("coupon_id")
                if (couponId.isNotEmpty() && coupons.none { it.id.toString() == couponId && it.userId == u.id && couponStatus(it) == 1 }) throw Refuse(0, "优惠券不可用")
                val o = Order("SO" + System.currentTimeMillis() + (++lastId), u.id.toString(), payType, p.s("card_type"), amount.toPlainString(), couponId, orderType)
                orderList += o
                wrap(mapOf("pay_url" to base + "pay?order_id=" + o.orderId + "&pay_type=" + payType, "order_id" to o.orderId, "pay_type" to payType))
            }
            "app/pay/couponPay" -> {
                val u = user
                orderList.find { it.orderId == p.s("order_id") && it.userId == u.id.toString() } ?: throw Refuse(0, "订单不存在")
                throw Refuse(0, "订单未支付")
            }

            // events
            "app/report/eventGuest" -> report(path, p, me)
            "app/report/eventTracking" -> report(path, p, user)
            else -> throw Refuse(404, "接口不存在: $path")
        }
    }

    // ---- plain GETs: downloads, images, uploads, H5 pages ----

    private fun get(path: String, orderId: String, r: RecordedRequest): MockResponse {
        val name = path.substringAfterLast('/')
        return when {
            path == "download/app.apk" -> file(apk(200 * 1024, 7), r, "application/vnd.android.package-archive")
            path.startsWith("download/game_") -> {
                val g = game(name.removePrefix("game_").removeSuffix(".apk")) ?: return MockResponse().setResponseCode(404)
                file(apk(g.i("size_kb", 300) * 1024, g.i("game_id", 0)), r, "application/vnd.android.package-archive")
            }
            path.startsWith("img/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(name)))
            path.startsWith("uploads/") -> uploads[name]?.let { MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(it)) }
                ?: MockResponse().setResponseCode(404)
            path == "pay" -> {
                val o = orderList.find { it.orderId == orderId }
                html("收银台", if (o == null) "订单不存在" else "订单 ${o.orderId}，金额 ¥${o.amount}：此环境无法完成支付，订单保持未支付。")
            }
            else -> html(name.ifEmpty { "首页" }, "页面内容：$path")
        }
    }

    private fun file(bytes: ByteArray, r: RecordedRequest, type: String): MockResponse {
        val total = bytes.size
        var start = 0
        var end = total - 1
        val range = r.getHeader("Range")?.removePrefix("bytes=")?.substringBefore(',')
        if (range != null) {
            val a = range.substringBefore('-').trim()
            val b = range.substringAfter('-', "").trim()
            if (a.isEmpty()) start = total - (b.toIntOrNull() ?: 0) else {
                start = a.toIntOrNull() ?: 0
                end = b.toIntOrNull()?.coerceAtMost(total - 1) ?: (total - 1)
            }
            if (start !in 0 until total || start > end) return MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */$total")
        }
        val res = MockResponse().setResponseCode(if (range != null) 206 else 200).setHeader("Content-Type", type)
            .setHeader("Accept-Ranges", "bytes").setBody(Buffer().write(bytes, start, end - start + 1))
        if (range != null) res.setHeader("Content-Range", "bytes $start-$end/$total")
        val rate = downloadBytesPerSecond
        if (rate > 0) res.throttleBody(maxOf(1L, rate / 10), 100, TimeUnit.MILLISECONDS)
        return res
    }

    private fun apk(size: Int, salt: Int) = ByteArray(size) { i -> if (i < 4) "PK\u0003\u0004"[i].code.toByte() else (i * 31 + salt).toByte() }

    /** A small one-colour PNG, its colour from the name. */
    private fun png(name: String): ByteArray {
        val w = 64
        val rgb = (name.hashCode() and 0x9F9F9F) or 0x404040
        val raw = ByteArrayOutputStream()
        repeat(w) { raw.write(0); repeat(w) { raw.write(rgb shr 16 and 255); raw.write(rgb shr 8 and 255); raw.write(rgb and 255) } }
        val zipped = ByteArrayOutputStream().also { o -> DeflaterOutputStream(o).use { it.write(raw.toByteArray()) } }.toByteArray()
        val out = ByteArrayOutputStream()
        val d = DataOutputStream(out)
        d.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val td = type.toByteArray() + data
            d.writeInt(data.size); d.write(td); d.writeInt(CRC32().apply { update(td) }.value.toInt())
        }
        chunk("IHDR", ByteArrayOutputStream().also { o -> DataOutputStream(o).apply { writeInt(w); writeInt(w); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        chunk("IDAT", zipped)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun html(title: String, text: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$text</p></body></html>")

    // ---- request ----

    private fun checkSign(r: RecordedRequest) {
        val ts = r.getHeader("timestamp") ?: return
        val md5 = MessageDigest.getInstance("MD5").digest((ts + SIGN_SALT).toByteArray()).joinToString("") { "%02X".format(it) }
        if (r.getHeader("sign") != md5.substring(1, 17)) throw Refuse(0, "签名错误")
    }

    private fun params(r: RecordedRequest): JsonObject {
        val type = r.getHeader("Content-Type").orEmpty()
        val text = r.body.clone().readUtf8()
        if (type.startsWith("multipart/") || text.isBlank()) return JsonObject()
        if (type.contains("x-www-form-urlencoded")) {
            val q = ("http://form/?$text").toHttpUrl()
            return JsonObject().apply { q.queryParameterNames.forEach { addProperty(it, q.queryParameter(it)) } }
        }
        return try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { throw Refuse(0, "参数格式错误") }
    }

    private fun avatarPart(r: RecordedRequest): ByteArray? {
        val boundary = r.getHeader("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return null
        MultipartReader(r.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: return null
                if (part.headers["Content-Disposition"].orEmpty().contains("name=\"file\"")) return part.body.readByteArray().takeIf { it.isNotEmpty() }
            }
        }
    }

    private fun phone(mobile: String) = mobile.trim().also { if (!Regex("1\\d{10}").matches(it)) throw Refuse(0, "手机号格式错误") }

    private fun checkSms(p: JsonObject): String {
        val mobile = phone(p.s("mobile"))
        val sms = smsList.lastOrNull { it.mobile == mobile && (p.s("key").isEmpty() || it.key == p.s("key")) }
        if (sms == null || sms.code != p.s("code").trim()) throw Refuse(0, "验证码错误")
        smsList -= sms
        return mobile
    }

    private fun password(p: JsonObject): String {
        val pw = p.s("password")
        if (pw.length !in 6..20) throw Refuse(0, "密码长度为6-20位")
        if (pw != p.s("confirm_password")) throw Refuse(0, "两次密码不一致")
        return pw
    }

    private fun login(u: User): Any {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.id
        return wrap(mapOf("token" to token, "account_id" to u.accountId, "mobile" to u.mobile, "id" to u.id.toString(),
            "is_login" to if (u.mobile.isEmpty()) 0 else 1))
    }

    private fun report(path: String, p: JsonObject, me: User?): Any {
        val list = if (p.has("events")) (p["events"] as? JsonArray ?: throw Refuse(0, "事件参数错误")).map { it.asJsonObject } else listOf(p)
        if (list.isEmpty() || list.any { it.s("event_en_name").isEmpty() || it.s("event_time").isEmpty() }) throw Refuse(0, "事件参数错误")
        list.forEach { eventList += Event(path, me?.id?.toString().orEmpty(), it) }
        return wrap(true)
    }

    // ---- answers ----

    private fun info(u: User): Map<String, Any?> {
        val day = 86_400_000L
        val joined = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(u.createTime.take(10))!!.time }.getOrDefault(System.currentTimeMillis())
        val couponSum = coupons.filter { it.userId == u.id && couponStatus(it) == 1 }.fold(BigDecimal.ZERO) { s, c -> s + (c.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
        return mapOf("nickname" to u.nickname, "sex" to u.sex, "vip_level" to u.vipLevel, "expire_time" to u.cardExpire,
            "experience" to u.experience.toString(), "birthday" to u.birthday,
            "cert_number" to if (u.certNumber.isEmpty()) "" else u.certNumber.take(4) + "*".repeat(10) + u.certNumber.takeLast(4),
            "avatar" to u.avatar, "create_time" to u.createTime, "is_pay_password" to flag(u.payPassword.isNotEmpty()),
            "mobile" to u.mobile, "account_id" to u.accountId, "card_type" to u.cardType, "id" to u.id.toString(),
            "is_real_name" to flag(u.realName.isNotEmpty()), "is_password" to flag(u.password.isNotEmpty()),
            "game_count" to u.games.size.toString(), "join_days" to ((System.currentTimeMillis() - joined) / day + 1).toString(),
            "member_name" to levelName(u.vipLevel), "is_today_sign" to flag(u.signDay == today()),
            "vip_level_name" to levelName(u.vipLevel), "coupon_amount" to couponSum.stripTrailingZeros().toPlainString(),
            "balance_amount" to u.balance.setScale(2).toPlainString(), "is_first_week" to "1")
    }

    private fun gameRow(g: JsonObject) = mapOf("game_id" to g.s("game_id"), "game_name" to g.s("game_name"), "head_img" to img("game_" + g.s("game_id")),
        "package_name" to g.s("package_name"), "online_num" to g.s("online_num"), "download_url" to downloadUrl(g), "labels" to g["labels"])

    private fun welfareGame(g: JsonObject, me: User?): Map<String, Any?> {
        val a = me?.games?.find { it.s("game_id") == g.s("game_id") }
        return mapOf("game_id" to g.s("game_id"), "game_name" to g.s("game_name"), "head_img" to img("game_" + g.s("game_id")),
            "role_name" to a?.s("role_name").orEmpty(), "last_login_server" to a?.s("server").orEmpty())
    }

    private fun giftChild(g: JsonObject, me: User?): Map<String, Any?> {
        val claimed = claims.any { it.ruleId == g.s("id") && it.userId == me?.id }
        return mapOf("id" to g.s("id"), "config_id" to g.s("id"), "main_game_id" to g.s("game_id"), "title_name" to g.s("title_name"),
            "use_score" to g.s("use_score"), "type" to g.s("type"), "vip_level" to g.s("vip_level"), "vip_level_name" to levelName(g.i("vip_level", 0)),
            "num" to g.s("num"), "remind_num" to remain(g).toString(), "start_date" to g.s("start_date"), "end_date" to g.s("end_date"),
            "content" to g.s("content"), "cover_image" to img("gift_" + g.s("id")), "status" to if (claimed) "2" else if (remain(g) <= 0) "3" else "1",
            "gift_sort" to g.s("id"), "create_time" to g.s("start_date") + " 00:00:00", "discount_score" to price(g, me).toString(),
            "is_vip" to flag((me?.vipLevel ?: 0) > 0))
    }

    private fun myGift(g: JsonObject, c: Claim?) = mapOf("id" to g.s("id"), "use_type" to if (expired(g)) "2" else "1", "rule_id" to g.s("id"),
        "code" to c?.code.orEmpty(), "main_game_id" to g.s("game_id"), "user_id" to c?.userId?.toString().orEmpty(), "receive_time" to c?.time.orEmpty(),
        "gift_use_start_date" to g.s("start_date"), "gift_use_end_date" to g.s("end_date"), "cover_image" to img("gift_" + g.s("id")),
        "title_name" to g.s("title_name"), "content" to g.s("content"), "end_date" to g.s("end_date"), "type" to g.s("type"),
        "vip_level_name" to levelName(g.i("vip_level", 0)), "num" to g.s("num"), "remind_num" to remain(g).toString(), "start_date" to g.s("start_date"),
        "use_score" to g.s("use_score"), "receive_type" to if (c != null) "2" else "1", "vip_level" to g.s("vip_level"))

    private fun remain(g: JsonObject) = g.i("num", 0) - claims.count { it.ruleId == g.s("id") }
    private fun expired(g: JsonObject) = g.s("end_date") < today()
    private fun price(g: JsonObject, u: User?) = g.i("use_score", 0).let { if ((u?.vipLevel ?: 0) > 0) it * 8 / 10 else it }
    private fun couponStatus(c: Coupon) = if (c.status == 1 && c.endTime < now()) 3 else c.status
    private fun unread(u: User) = messages().count { it.s("id") !in u.read }
    private fun levelName(l: Int) = levels().getOrNull(l)?.s("name") ?: "普通会员"
    private fun flag(b: Boolean) = if (b) "1" else "0"
    private fun newer(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) if (x.getOrElse(i) { 0 } != y.getOrElse(i) { 0 }) return x.getOrElse(i) { 0 } > y.getOrElse(i) { 0 }
        return false
    }

    private fun games() = seed.arr("games")
    private fun game(id: String) = games().find { it.s("game_id") == id }
    private fun gifts() = seed.arr("gifts")
    private fun levels() = seed.arr("vip_levels")
    private fun messages() = seed.arr("messages")
    private fun downloadUrl(g: JsonObject) = base + "download/game_" + g.s("game_id") + ".apk"
    private fun img(name: String) = base + "img/$name.png"
    private fun abs(url: String) = if (url.startsWith("http")) url else base + url.trimStart('/')
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
    private fun today() = now().take(10)

    private fun <T> page(list: List<T>, p: JsonObject): List<T> {
        if (!p.has("page") || p["page"].isJsonNull) return list
        val size = p.i("page_size", 20).coerceIn(1, 100)
        return list.drop((p.i("page", 1).coerceAtLeast(1) - 1) * size).take(size)
    }

    private fun wrap(x: Any?) = mapOf("data" to x)
    private fun str(x: Any?) = gson.toJson(x)
    private fun ok(data: Any?) = json(gson.toJson(mapOf("status_code" to 1, "msg" to "", "data" to data)))
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun JsonObject.s(k: String): String = get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
    private fun JsonObject.i(k: String, def: Int) = s(k).toIntOrNull() ?: def
    private fun JsonObject.b(k: String) = s(k) == "true"
    private fun JsonObject.obj(k: String): JsonObject = getAsJsonObject(k) ?: JsonObject()
    private fun JsonObject.arr(k: String): List<JsonObject> = (get(k) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()
}
