package com.ralvanix.network.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralvanix.network.handler.PostCallback
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * 网络请求。
 *
 * Wire format (the backend stand-in follows it):
 * - API calls go to [domain] + "api/v1/...". POST bodies are form-encoded (`a=1&b=2`, UTF-8,
 *   values URL-encoded), listed below per call. Every request carries
 *   `Authorization: Bearer <token>` when a token is stored (login or device login gave it), so
 *   logOut, modifyPwd and deleteAccount name the user by the token alone.
 * - Answers are JSON {"code":1000,"msg":"...","data":"<AESCrypto text>"}; 1000 is success.
 * - Node calls (prepareService, prepareTransfer, uploadNodeData and intServiceName) go to the node
 *   addresses that getNodeUrl stored (each ends with "?"), with the query from [hashSignUrl].
 * - The log upload (api/v1/auth/log) is Utils.uploadLogNow; update info is at UrlProvider's addresses.
 * - A call whose request fails (no answer, or an HTTP status other than 2xx) answers "-1".
 *   Callbacks run on the main thread, on the caller's lifecycle scope.
 */
object Requests {

    /** 默认接口地址（与 MainActivity 写入的默认值一致） */
    private const val DEFAULT_A = "https://api.example/"

    val mmkv: MMKV get() = MMKV.defaultMMKV()

    /** 接口地址：DNS TXT / 云函数得到的 FIRST_A，总以 "/" 结尾 */
    val domain: String get() = mmkv.decodeString("FIRST_A", DEFAULT_A) ?: DEFAULT_A

    val requestUtil = RequestUtil()

    class RequestUtil {
        private val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()

        fun get(url: String): String = execute(Request.Builder().url(url))

        fun post(url: String, body: String): String = execute(
            Request.Builder().url(url)
                .post(body.toRequestBody("application/x-www-form-urlencoded".toMediaType()))
        )

        private fun execute(builder: Request.Builder): String {
            val token = Utils.getToken()
            if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                return response.body?.string() ?: ""
            }
        }
    }

    /**
     * 签名：postData + "&time=<unix seconds>&sign=<sha256 hex of (postData + "&time=<t>" + AESCrypto.KEY)>"
     */
    fun hashSignUrl(postData: String): String {
        val signed = postData + "&time=" + System.currentTimeMillis() / 1000
        val digest = MessageDigest.getInstance("SHA-256").digest((signed + AESCrypto.KEY).toByteArray())
        return signed + "&sign=" + digest.joinToString("") { "%02x".format(it) }
    }

    internal fun form(vararg fields: Pair<String, Any?>): String =
        fields.joinToString("&") { it.first + "=" + URLEncoder.encode((it.second ?: "").toString(), "UTF-8") }

    @SuppressLint("HardwareIds")
    private fun androidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: Utils.getDeviceID()

    /** Runs [request] on IO; the body, or "-1" on failure, goes to [callback] on the main thread. */
    internal fun call(owner: LifecycleOwner, callback: PostCallback, request: () -> String) {
        owner.lifecycleScope.launch {
            val result = try {
                withContext(Dispatchers.IO) { request() }
            } catch (e: Exception) {
                e.printStackTrace()
                "-1"
            }
            callback.onPostComplete(result)
        }
    }

    /** Fire and forget (error reports, node data): failures are printed. */
    private fun send(owner: LifecycleOwner, url: String, body: String) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                requestUtil.post(url, body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** POST api/v1/auth/<path>  android, device_id, error (a start-up address lookup's failure) */
    private fun uploadError(owner: LifecycleOwner, path: String, error: String?, context: Context) =
        send(owner, domain + "api/v1/auth/" + path,
            form("android" to androidId(context), "device_id" to Utils.getDeviceID(), "error" to error))

    /** The TXT lookup's failure, to api/v1/auth/upload_txt */
    fun uploadTXT(owner: LifecycleOwner, error: String?, context: Context) = uploadError(owner, "upload_txt", error, context)

    /** The cloud-function answer's failure, to api/v1/auth/upload_cloud */
    fun uploadCloud(owner: LifecycleOwner, error: String?, context: Context) = uploadError(owner, "upload_cloud", error, context)

    /** The cloud function (getAResult): answers {"A","B","isUpdate"[,"updateUrl"]} as plain JSON. */
    fun getA(owner: LifecycleOwner, callback: PostCallback) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getA(callback) }
    }

    /** GET api/v1/node/query -> data {NodeUrlAll, NodeUrlCountry, NodeAllName, NodeUploadUrl, NodeTransfer} */
    fun getNodeUrl(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getNodeUrl() }
    }

    /** GET the outside IP service (fails here; user_ip stays unset) */
    fun initIP(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { fetchIp() }
    }

    /** GET api/v1/auth/question -> data [ FAQ entries ] */
    fun getQuestion(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getQuestion() }
    }

    /** GET api/v1/auth/query/ad -> data {shendu_ad_img:{show,url,intent_url[,url_2,intent_url_2]}} */
    fun getAdUrl(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getAdUrl() }
    }

    /** POST api/v1/auth/install  android, channel=001, ip (InstalledPostCallback); code 1000 -> first_open */
    fun initInstalled(context: Context, owner: LifecycleOwner) {
        val androidID = androidId(context)
        owner.lifecycleScope.launch { fetchIpWithCallback(InstalledPostCallback(androidID, owner)) }
    }

    /**
     * GET [url] (an UrlProvider address, e.g. domain + "api/v1/app/version"). The body itself is the
     * AESCrypto text (key "08090a0b0c0d0e0f") of {"message":bool,"data":{update_content,
     * download_link,is_mandatory}}; "-1" when the address fails.
     */
    fun updateData(owner: LifecycleOwner, url: String, callback: PostCallback) =
        call(owner, callback) { requestUtil.get(url) }

    /**
     * POST api/v1/auth/login  username, password, device_id, channel, version, ip, is_app (true/false)
     * -> code 1000, data {token, name, password, package_type, expired_time, excess_time,
     *    member_desc, phase, devices[]}; codes 4012/4014/5000: logged in elsewhere.
     */
    fun login(
        owner: LifecycleOwner, username: String, password: String, deviceID: String,
        channel: String, version: String, ip: String, isApp: Boolean, callback: PostCallback
    ) = call(owner, callback) {
        requestUtil.post(domain + "api/v1/auth/login", form(
            "username" to username, "password" to password, "device_id" to deviceID,
            "channel" to channel, "version" to version, "ip" to ip, "is_app" to isApp))
    }

    /** POST api/v1/auth/register  username, password, device_id -> code 1000 or msg */
    fun register(owner: LifecycleOwner, username: String, password: String, deviceID: String, callback: PostCallback) =
        call(owner, callback) {
            requestUtil.post(domain + "api/v1/auth/register",
                form("username" to username, "password" to password, "device_id" to deviceID))
        }

    /** POST api/v1/user/delete  password (user by token) -> code 1000 or msg */
    fun deleteAccount(owner: LifecycleOwner, password: String, callback: PostCallback) =
        call(owner, callback) { requestUtil.post(domain + "api/v1/user/delete", form("password" to password)) }

    /** POST api/v1/user/modify_password  password (the new one; user by token) -> code 1000 or msg */
    fun modifyPwd(owner: LifecycleOwner, password: String, callback: PostCallback) =
        call(owner, callback) { requestUtil.post(domain + "api/v1/user/modify_password", form("password" to password)) }

    /** POST api/v1/user/logout  (empty body; user by token) -> code 1000 or msg */
    fun logOut(owner: LifecycleOwner, callback: PostCallback) =
        call(owner, callback) { requestUtil.post(domain + "api/v1/user/logout", "") }

    /** GET api/v1/user/message -> data [ {message_title, message_content, message_type} ] */
    fun getMessage(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getMessage() }
    }

    /** GET api/v1/auth/official_uri?phase= -> plain {customer_url, website_link, play_url, server_url} */
    fun getUrl(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getUrl() }
    }

    /**
     * POST api/v1/order/create  item_index (VipItem.itemIndex), pay_type ("支付宝", "微信", "U支付")
     * -> code 1000, data {pay_url, pay_channel ("UPay" for USDT), order_number}
     */
    fun payOrder(owner: LifecycleOwner, itemIndex: Int, type: String, callback: PostCallback) =
        call(owner, callback) {
            requestUtil.post(domain + "api/v1/order/create", form("item_index" to itemIndex, "pay_type" to type))
        }

    /** GET api/v1/order/status?&order_id= -> data {order_status} (1 paying, 2 paid, 5 wrong amount) */
    fun getOrderResult(owner: LifecycleOwner, orderId: String, callback: PostCallback) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getOrderResult(callback, orderId) }
    }

    /** GET api/v1/auth/recharge/packages -> data [ {itemIndex, vipType, price, cnyCurPrice, originalPrice, uPrice, discount, isSuperVip} ] */
    fun getVipList(owner: LifecycleOwner, callback: PostCallback) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getVipList(callback) }
    }

    /** GET node_name_url + hashSignUrl("act=GetCountries") -> plain {"data":[{"language": line name}]} */
    fun intServiceName(owner: LifecycleOwner, callback: PostCallback) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.intServiceName(callback) }
    }

    /**
     * Auto line: GET node_url + hashSignUrl("act=GetNodes");
     * a chosen line: GET node_url_country + hashSignUrl("act=GetNodes&language=<line name>").
     * -> plain {"code":1000,"data":{"data":[{content (Utils.decode), porxy, host, language}]}},
     *    or {"code":...,"msg":"用户已过期"}; "-1" on failure.
     */
    fun prepareService(owner: LifecycleOwner, callback: PostCallback) = call(owner, callback) {
        val line = mmkv.decodeString("select_server") ?: "智能选择"
        if (line == "智能选择") {
            requestUtil.get(mmkv.decodeString("node_url")!! + hashSignUrl("act=GetNodes"))
        } else {
            requestUtil.get(mmkv.decodeString("node_url_country")!! + hashSignUrl(form("act" to "GetNodes", "language" to line)))
        }
    }

    /** GET node_transfer + hashSignUrl("act=GetTransfer") -> plain {"data":[{"server": transfer address}]} */
    fun prepareTransfer(owner: LifecycleOwner, callback: PostCallback) = call(owner, callback) {
        requestUtil.get(mmkv.decodeString("node_transfer")!! + hashSignUrl("act=GetTransfer"))
    }

    /** POST node_upload_url, body hashSignUrl("act=UploadNode&host=<node host>&device_id=&ip=") */
    fun uploadNodeData(owner: LifecycleOwner, host: String) {
        val url = mmkv.decodeString("node_upload_url") ?: return
        send(owner, url, hashSignUrl(form("act" to "UploadNode", "host" to host,
            "device_id" to Utils.getDeviceID(), "ip" to Utils.getIP())))
    }

    /** GET api/v1/user/events -> data [ {title, message, start, end ("yyyy-MM-dd HH:mm:ss")} ] */
    fun getActiveEvent(owner: LifecycleOwner, callback: PostCallback) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getActiveEvent(callback) }
    }

    /** GET api/v1/auth/event -> data {is_new_event, message, page_message} */
    fun getActiveNewEvent(owner: LifecycleOwner, callback: PostCallback) {
        owner.lifecycleScope.launch { com.ralvanix.network.util.getActiveNewEvent(callback) }
    }

    /**
     * POST api/v1/auth/device_login  device_id, android, channel, version, ip
     * -> data {token, device_id, expired_time, member_desc, package_type, phase}
     */
    fun initVisitor(owner: LifecycleOwner, context: Context, callback: PostCallback) {
        val postData = form("device_id" to Utils.getDeviceID(), "android" to androidId(context),
            "channel" to "001", "version" to "2.1", "ip" to Utils.getIP())
        owner.lifecycleScope.launch { deviceLogin(callback, postData) }
    }
}
