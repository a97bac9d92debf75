/*
 * Keeps the user's state in a key-value store reached through Requests.mmkv, and offers helpers
 * for dialogs, the clipboard, opening links, decoding node links, flag lookup, time windows and
 * log upload. Getters fall back to defaults when a key is absent, so callers get an empty string
 * or false rather than null. The device ID is generated on its first read and stored, so every
 * later read, and every request that sends it, uses the same value. clearUserInform drops the
 * login keys but leaves device_id, user_ip, server_url, is_new_event and ad_state in place.
 * uploadLogNow runs its request inside Requests.call, which is given the owner and the callback.
 */
package com.ralvanix.network.util

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ralvanix.network.R
import com.ralvanix.network.handler.PostCallback
import com.ralvanix.network.ui.CustomDialog
import com.ralvanix.network.ui.EventCustomDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 用户状态（MMKV）与通用工具。
 * Keys: is_login, token, username, password, expire_time, device_id, user_ip, server_url, ad_state.
 */
object Utils {

    /**
     * A getter rather than a stored field, so each access reads Requests.mmkv at that moment
     * instead of holding the instance from first use.
     */
    private val mmkv get() = Requests.mmkv

    fun getLoginStatus(): Boolean = mmkv.decodeBool("is_login", false)

    fun setLoginStatus(status: Boolean) {
        mmkv.encode("is_login", status)
    }

    /**
     * With no stored username this answers the prompt text 点击登录 instead of an empty string, so an
     * empty check cannot tell whether a user is stored.
     */
    fun getUsername(): String = mmkv.decodeString("username") ?: "点击登录"

    fun getPassword(): String = mmkv.decodeString("password") ?: ""

    fun setPassword(password: String) {
        mmkv.encode("password", password)
    }

    fun getToken(): String = mmkv.decodeString("token") ?: ""

    fun setToken(token: String) {
        mmkv.encode("token", token)
    }

    /** 设备ID：首次生成后保存 */
    fun getDeviceID(): String = mmkv.decodeString("device_id")
        ?: UUID.randomUUID().toString().replace("-", "").also { mmkv.encode("device_id", it) }

    fun getIP(): String = mmkv.decodeString("user_ip") ?: ""

    fun getExpireTime(): String = mmkv.decodeString("expire_time") ?: ""

    fun getServerUrl(): String = mmkv.decodeString("server_url") ?: ""

    /** 清除用户信息（退出登录 / 注销 / 在别处登录） */
    fun clearUserInform() {
        // device_id survives this, so after logging out the app keeps sending the same device ID.
        listOf("is_login", "token", "username", "password", "vip_grade", "expire_time",
            "device_number", "member_desc", "phase", "select_server").forEach { mmkv.remove(it) }
    }

    /** 单按钮对话框 */
    fun showDialog(context: Context, title: String?, content: String?, button: String?, listener: View.OnClickListener?) =
        showDialog(context, title, content, null, button, null, listener)

    /** 双按钮对话框 */
    fun showDialog(
        context: Context, title: String?, content: String?, leftText: String?, rightText: String?,
        leftListener: View.OnClickListener?, rightListener: View.OnClickListener?
    ) {
        // Both dialog overloads end here; the one-button form passes null for the left text and
        // listener, and what CustomDialog does with null is up to it.
        CustomDialog(context, R.style.AlertDialogStyle).apply {
            setTitle(title)
            setContent(content)
            setLeftButtonText(leftText)
            setRightButtonText(rightText)
            setLeftButtonClickListener(leftListener)
            setRightButtonClickListener(rightListener)
        }.showDialog()
    }

    /** 活动对话框（今日勿弹） */
    fun showEventDialog(context: Context, title: String?, content: String?, button: String?, listener: View.OnClickListener?) {
        // The left text is set to null and only the right button gets a listener, so the single
        // action sits on the right.
        EventCustomDialog(context, R.style.AlertDialogStyle).apply {
            setTitle(title)
            setContent(content)
            setLeftButtonText(null)
            setRightButtonText(button)
            setRightButtonClickListener(listener)
        }.showDialog()
    }

    fun clipboardUtil(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever clip was there; the clip label is the fixed string "label", not the
        // copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
    }

    fun openUri(context: Context, uri: String) {
        try {
            // When no app can handle the URI, the ActivityNotFoundException is printed and the
            // call returns normally, so the caller gets no sign of failure; other exceptions still
            // propagate.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 节点内容：node "content" is the share link (vmess://, vless://, ...) as standard Base64 of
     * its UTF-8 text; this answers the link.
     */
    fun decode(content: String): String = String(Base64.decode(content, Base64.DEFAULT), Charsets.UTF_8)

    /** 线路名（中文国家/地区名）对应的国旗，未知用 un */
    fun getImgResId(name: String): Int = when (name) {
        "智能选择" -> R.drawable.auto_select_line
        "阿联酋" -> R.drawable.ae; "阿富汗" -> R.drawable.af; "阿根廷" -> R.drawable.ar
        "奥地利" -> R.drawable.at; "澳大利亚" -> R.drawable.au; "阿塞拜疆" -> R.drawable.az
        "孟加拉" -> R.drawable.bd; "比利时" -> R.drawable.be; "巴林" -> R.drawable.bh
        "巴西" -> R.drawable.br; "白俄罗斯" -> R.drawable.by; "加拿大" -> R.drawable.ca
        "瑞士" -> R.drawable.ch; "智利" -> R.drawable.cl; "中国" -> R.drawable.cn
        "哥斯达黎加" -> R.drawable.cr; "古巴" -> R.drawable.cu; "捷克" -> R.drawable.cz
        "德国" -> R.drawable.de; "丹麦" -> R.drawable.dk; "厄瓜多尔" -> R.drawable.ec
        "埃及" -> R.drawable.egy; "厄立特里亚" -> R.drawable.er; "西班牙" -> R.drawable.es
        "埃塞俄比亚" -> R.drawable.et; "芬兰" -> R.drawable.fi; "法国" -> R.drawable.fr
        "英国" -> R.drawable.gb; "希腊" -> R.drawable.gr; "香港" -> R.drawable.hk
        "匈牙利" -> R.drawable.hu; "印度尼西亚" -> R.drawable.id; "爱尔兰" -> R.drawable.ie
        "以色列" -> R.drawable.il; "印度" -> R.drawable.`in`; "伊朗" -> R.drawable.ir
        "意大利" -> R.drawable.it; "日本" -> R.drawable.jp; "肯尼亚" -> R.drawable.ke
        "柬埔寨" -> R.drawable.kh; "朝鲜" -> R.drawable.kp; "韩国" -> R.drawable.kr
        "老挝" -> R.drawable.la; "立陶宛" -> R.drawable.lt; "卢森堡" -> R.drawable.lu
        "利比亚" -> R.drawable.ly; "缅甸" -> R.drawable.mm; "澳门" -> R.drawable.mo
        "马耳他" -> R.drawable.mt; "毛里求斯" -> R.drawable.mu; "马尔代夫" -> R.drawable.mv
        "墨西哥" -> R.drawable.mx; "马来西亚" -> R.drawable.my; "尼日利亚" -> R.drawable.ng
        "尼加拉瓜" -> R.drawable.ni; "荷兰" -> R.drawable.nl; "挪威" -> R.drawable.no
        "新西兰" -> R.drawable.nz; "巴拿马" -> R.drawable.pa; "秘鲁" -> R.drawable.pe
        "菲律宾" -> R.drawable.ph; "巴基斯坦" -> R.drawable.pk; "波兰" -> R.drawable.pl
        "葡萄牙" -> R.drawable.pt; "塞尔维亚" -> R.drawable.rs; "俄罗斯" -> R.drawable.ru
        "卢旺达" -> R.drawable.rw; "沙特阿拉伯" -> R.drawable.sa; "苏丹" -> R.drawable.sd
        "瑞典" -> R.drawable.se; "新加坡" -> R.drawable.sg; "斯洛伐克" -> R.drawable.sk
        "叙利亚" -> R.drawable.sy; "泰国" -> R.drawable.th; "塔吉克斯坦" -> R.drawable.tj
        "土库曼斯坦" -> R.drawable.tm; "突尼斯" -> R.drawable.tn; "土耳其" -> R.drawable.tr
        "台湾" -> R.drawable.tw; "乌克兰" -> R.drawable.ua; "乌干达" -> R.drawable.ug
        "美国" -> R.drawable.us; "乌拉圭" -> R.drawable.uy; "乌兹别克斯坦" -> R.drawable.uz
        "委内瑞拉" -> R.drawable.ve; "越南" -> R.drawable.vn; "南非" -> R.drawable.za
        else -> R.drawable.un
    }

    /** 当前时间是否在 start 与 end（"yyyy-MM-dd HH:mm:ss"）之间 */
    fun isCurrentTimeBetween(start: String, end: String): Boolean {
        // A new formatter on each call, because SimpleDateFormat keeps parse state and is not
        // thread-safe; it parses in the device's default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val now = Date()
            // Both bounds are inclusive: a current time equal to start or to end counts as inside.
            // If start is later than end, no time passes both tests, so the answer is false.
            !now.before(format.parse(start)) && !now.after(format.parse(end))
        } catch (e: Exception) {
            // Malformed or empty time text makes parse throw, and that is reported as false,
            // meaning not in the window, rather than as an error.
            false
        }
    }

    /** 折扣活动是否开始（getActiveNewEvent 存的 is_new_event） */
    fun isStartNewEvent(): Boolean = mmkv.decodeBool("is_new_event", false)

    /** 两张广告图中当前显示哪一张：true 为 ad_url，false 为 ad_url_2 */
    fun getCurrentState(): Boolean = mmkv.decodeBool("ad_state", true)

    /** 每次启动切换广告图 */
    fun toggle() {
        // With nothing stored, getCurrentState reads true, so the first toggle stores false and
        // the next one stores true again.
        mmkv.encode("ad_state", !getCurrentState())
    }

    /**
     * 上传日志：POST api/v1/auth/log  device_id, log (the recorded log, its last 256 KB)
     * -> {"code":1000,"msg":...}; "-1" on failure.
     */
    fun uploadLogNow(owner: LifecycleOwner, callback: PostCallback) = Requests.call(owner, callback) {
        // A null log file, a missing file, or no recorder output all send an empty log rather than
        // failing.
        val text = LogcatRecorder.logFile?.takeIf { it.exists() }?.readText() ?: ""
        // takeLast counts characters, not bytes: from a 300000-character log it sends the last
        // 262144, dropping the first 37856.
        Requests.requestUtil.post(Requests.domain + "api/v1/auth/log",
            Requests.form("device_id" to getDeviceID(), "log" to text.takeLast(256 * 1024)))
    }
}
