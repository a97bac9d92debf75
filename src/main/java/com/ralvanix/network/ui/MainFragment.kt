/*
 * Runs the main connect screen. A tap on the connect area checks login and VPN consent, then
 * fetches a node list and real-pings up to five nodes. The first node that answers within three
 * seconds starts the tunnel; if none does, a transfer server is used instead. Connection state
 * comes from the activity-scoped MainViewModel: its isRunning flag sets the status text and Lottie
 * animation, starts a one-minute upload loop and may show an ad dialog. Each resume refreshes the
 * account through a login or visitor request and writes the reply into the activity's member views
 * and MMKV.
 */
package com.ralvanix.network.ui

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.ralvanix.network.R
import com.ralvanix.network.activity.LoginActivity
import com.ralvanix.network.databinding.FragmentMainBinding
import com.ralvanix.network.dto.ProfileItem
import com.ralvanix.network.handler.AngConfigManager
import com.ralvanix.network.handler.MmkvManager
import com.ralvanix.network.handler.PingCallBack
import com.ralvanix.network.handler.PostCallback
import com.ralvanix.network.handler.SettingsManager
import com.ralvanix.network.handler.SpeedtestManager
import com.ralvanix.network.handler.V2RayServiceManager
import com.ralvanix.network.handler.V2rayConfigManager
import com.ralvanix.network.util.AESCrypto
import com.ralvanix.network.util.ImageCacheManager
import com.ralvanix.network.util.PaymentSuccessEvent
import com.ralvanix.network.util.Requests
import com.ralvanix.network.util.Utils
import com.ralvanix.network.viewmodel.MainViewModel
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class MainFragment : Fragment() {
    /**
     * Inflated lazily once per fragment instance, so every call to onCreateView returns this same
     * root view.
     */
    private val binding by lazy { FragmentMainBinding.inflate(layoutInflater) }
    /**
     * Assigned in onViewCreated before any observer or click can use it; touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var startLottie:LottieAnimationView
    /**
     * Holds the current repeating upload runnable so it can be removed from the handler before it
     * is replaced, when the service stops, or when the view is destroyed.
     */
    private var uploadTask: Runnable? = null
    // Vpn请求回调
    private val requestVpnPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_OK means the user accepted the system VPN consent screen, so the connect flow
            // continues; any other result shows the reauthorization dialog.
            if (it.resultCode == RESULT_OK) {
                startService()
            }else{
                noVpnPermissionDialog()
            }
        }
    /**
     * The notification permission result is only logged, and the screen behaves the same whether
     * it is granted or denied.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Log.d("com.ralvanix.network", "权限被授予")
        } else {
            Log.d("com.ralvanix.network", "权限被拒绝")
        }
    }
    private val mmkv = MMKV.defaultMMKV()
    /**
     * Scoped to the host activity, so other fragments of that activity observe and change the same
     * isRunning and startServiceEvent.
     */
    val mainViewModel: MainViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Main-looper handler that drives the upload loop; callbacks posted here run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Host of the node last read in startService; the upload loop sends it with each node-data
     * upload.
     */
    private var host = ""
    private val customLongToast = CustomLongToast()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each creation of the view writes the speed setting as true and calls the preset reset
        // with index 0, so earlier values of these settings do not carry over.
        MmkvManager.encodeSettings("pref_speed_enabled", true)
        SettingsManager.resetRoutingRulesetsFromPresets(
            requireContext(),
            0
        )
        startLottie = binding.startServer
        binding.startServerLayout.setOnClickListener {
            checkVpnPermission()
        }
        // openViewPage switches the activity's ViewPager. The server card jumps to page 1 without
        // animation, while the event banner scrolls to page 2 and then hides itself.
        binding.selectServerCard.setOnClickListener {
            openViewPage(1,false)
        }
        binding.mainTopEventLayout.setOnClickListener {
            openViewPage(2,true)
            binding.mainTopEventLayout.visibility = View.GONE
        }
        // 初始化ViewModel
        setupViewModel()
        showActiveEvent()
        showActiveNewEvent()
        initAdImg()
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that the
        // check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Shows the connecting state and speeds up the animation, then asks Requests.prepareService
     * for nodes. A result of "-1" from that callback is treated as a network failure. Otherwise
     * the nodes are real-pinged in parallel, and the first success starts the V2Ray service with
     * the transfer flag false.
     */
    private fun startService(){
        binding.serverStatusTv.text = "正在连接"
        startLottie.speed = 2f
        // These vars are shared with the timer and ping callbacks, which read them when they run,
        // not when they were created. After the loop they hold the values of the last node read.
        var coun = "";    var code = "";     var sort = "";
        Requests.prepareService(this, object : PostCallback {
            override fun onPostComplete(result: String) {
                Log.d("com.ralvanix.network", "节点结果: $result")
                if (result == "-1") {
                    Log.d("com.ralvanix.network", "onPostComplete: 获取失败")
                    customLongToast.show(requireContext(),"网络异常，请重新连接")
                    serviceNoConnect()
                }else {
                    try {
                        var isResolved = false
                        var isTimeOut = false
                        // The timer is posted before the JSON is parsed, so it still fires if
                        // parsing throws. In that case startTransfer returns at once, because coun
                        // is still empty.
                        val handler = Handler(Looper.getMainLooper())
                        // 3秒内没有节点ping通则改用中转
                        handler.postDelayed({
                            isTimeOut = true
                            if (!isResolved) startTransfer(coun,code, sort)
                        }, 3000)
                        val jsonObject = JSONObject(result)
                        val getJSONObject = jsonObject.getJSONObject("data")
                        val getJSONObject2 = getJSONObject.getJSONArray("data")
                        // Only the first entries of data.data are pinged. For example, 8 nodes
                        // gives 5 pings, and 3 nodes gives 3 pings.
                        val maxNodes = 5
                        val numNodesToProcess = minOf(getJSONObject2.length(), maxNodes)
                        for (i in 0 until numNodesToProcess) {
                            val jsonObject: JSONObject = getJSONObject2.getJSONObject(i)
                            coun = jsonObject.getString("content")
                            code = jsonObject.getString("porxy")
                            host = jsonObject.getString("host")
                            sort = jsonObject.getString("language")
                            realPingTest(coun, object : PingCallBack {
                                override fun onPostComplete(result: Long) {
                                    // Both flags change only on the main thread (the ping callback
                                    // arrives through withContext(Main) and the timer runs on the
                                    // main looper), so exactly one path wins. For example, a ping
                                    // that returns at 1200 ms starts the service, while a ping
                                    // that returns at 3500 ms is ignored because the timer has
                                    // already set isTimeOut.
                                    if (result != -1L && !isResolved && !isTimeOut) {
                                        Log.d("com.ralvanix.network", "真连接ping值: $result")
                                        isResolved = true
                                        V2RayServiceManager.startVService(requireContext(),coun, sort, code, "", false)
                                    }
                                }
                            })
                        }
                    } catch (e: Exception) {
                        // The UI is reset to disconnected first. The same body is then read for
                        // "msg": the expiry message opens a renewal dialog that goes to page 2,
                        // any other msg is shown in a toast, and a body without msg shows the
                        // parse-error toast.
                        serviceNoConnect()
                        Log.d("com.ralvanix.network", "解析节点json失败: ${e.message}")
                        try {
                            val jsonObject = JSONObject(result)
                            val message = jsonObject.getString("msg")
                            if (message == "用户已过期") {
                                Utils.showDialog(requireContext(), "会员已到期", "请前往续费后继续使用；\n现在续费享受超高优惠；","续费"){openViewPage(2,false)}
                            }else{
                                customLongToast.show(requireContext(),"连接失败，$message")
                            }
                        }catch (e:Exception){
                            customLongToast.show(requireContext(),"解析异常，请重新连接")
                        }
                    }
                }
            }
        })
    }
    /**
     * Observers use the activity as lifecycle owner, so they follow the activity's lifecycle
     * rather than this fragment's view.
     */
    private fun setupViewModel() {
        mainViewModel.isRunning.observe(requireActivity()) { isRunning ->
            if (isRunning) {
                serviceIsConnect()
                // The old runnable is removed before a new one is made, so repeated true emissions
                // do not stack several upload loops on the handler.
                uploadTask?.let { handler.removeCallbacks(it) }
                uploadTask = object : Runnable {
                    override fun run() {
                        // Each tick launches the upload on IO and reschedules itself 60000 ms
                        // later only while isRunning is still true. The loop therefore ends by
                        // itself after a disconnect, and removeCallbacks ends it at once.
                        lifecycleScope.launch(Dispatchers.IO) {
                            Requests.uploadNodeData(requireActivity(),host)
                        }
                        if (mainViewModel.isRunning.value == true) {
                            handler.postDelayed(this, 60000L)
                        }
                    }
                }
                // The first upload runs immediately on connect, and later uploads run each minute.
                handler.post(uploadTask!!)
                showAdDialog()
            } else {
                serviceNoConnect()
                uploadTask?.let {
                    handler.removeCallbacks(it)
                    uploadTask = null
                }
            }
        }
        // isLoggedOut may be null, so the observer is attached only when it exists; a true value
        // re-reads the account so the member views change.
        mainViewModel.isLoggedOut?.observe(requireActivity()) { isLoggedOut ->
            if (isLoggedOut == true) {
                updateUserData()
            }
        }
        onReturnToMain()
        mainViewModel.startListenBroadcast()
        mainViewModel.initAssets(requireActivity().assets)
    }
    /**
     * Decodes the node string into a ProfileItem and runs the ping off the main thread. If the
     * config is null or any step throws, the callback is never called, and only the three-second
     * timer moves the connect flow on.
     */
    private fun realPingTest(coun :String, pingCallBack: PingCallBack){
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val config = AngConfigManager.getConfig(Utils.decode(coun))
                if (config != null ) {
                    val pingTime = startRealPing(config)    //进行真ping
                    withContext(Dispatchers.Main) {
                        pingCallBack.onPostComplete(pingTime)
                    }
                }else {
                    Log.d("com.ralvanix.network", "realPingTest: config为null")
                }
            }catch (e:Exception){e.printStackTrace()}
        }
    }
    /**
     * Returns -1 when no speedtest config can be built, which is the same value the ping callback
     * rejects.
     */
    private fun startRealPing(config: ProfileItem): Long {
        val result = V2rayConfigManager.getV2rayConfig4Speedtest(requireContext(), config)
        if (!result.status) {
            return -1
        }
        return SpeedtestManager.realPing(result.content)
    }
    /**
     * An empty coun means no node was read, so nothing happens. Otherwise the first "server" entry
     * from prepareTransfer starts the service with the transfer flag true. Parse errors are only
     * logged, and the status text stays in the connecting state.
     */
    private fun startTransfer(coun :String, code :String, sort :String){
        if (coun == "") return
        Log.d("com.ralvanix.network", "onPostComplete: 执行中转")
        Requests.prepareTransfer(this, object : PostCallback {
            override fun onPostComplete(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    val jsonArray = jsonObject.getJSONArray("data")
                    Log.d("com.ralvanix.network", "中转数据: $jsonArray")
                    val maxNodes = 1
                    val numNodesToProcess = minOf(jsonArray.length(), maxNodes)
                    for (i in 0 until numNodesToProcess) {
                        val jsonObject1 = jsonArray.getJSONObject(i)
                        val server = jsonObject1.getString("server")
                        V2RayServiceManager.startVService(requireContext(),coun, sort, code,server, true)
                    }
                }catch (e:Exception){
                    Log.d("com.ralvanix.network", "onPostComplete: 中转解析json失败")
                    e.printStackTrace()
                }
            }
        })
    }
    override fun onResume() {
        super.onResume()
        // When nothing is stored the value falls back to the auto-select name, which shows the
        // auto-select label and icon; any other name shows its own icon from Utils.getImgResId.
        val getServerName = mmkv.decodeString("select_server")?:"智能选择"
        if (getServerName == "智能选择") {
            binding.tvRegion.text = getString(R.string.auto_select)
            binding.img.setImageResource(R.drawable.auto_select_line)
        }else{
            binding.tvRegion.text = getServerName
            binding.img.setImageResource(Utils.getImgResId(getServerName))
        }
        // The account is refreshed from the server on every resume, not only on first display.
        updateUserData()
    }
    override fun onStart() {
        super.onStart()
        // onStart can run many times while the view lives, so the check prevents a second
        // registration; unregistering happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the upload loop so the handler does not keep posting after the view is gone, and
        // stops the animation.
        uploadTask?.let {
            handler.removeCallbacks(it)
            uploadTask = null
        }
        startLottie.cancelAnimation()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * Delivered on the main thread, so updateUserData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentSuccessEvent(event: PaymentSuccessEvent) {
        updateUserData()
    }
    /**
     * Finds the activity's ViewPager by id; the boolean is passed as setCurrentItem's
     * smooth-scroll flag.
     */
    private fun openViewPage(index:Int,boolean: Boolean){
        val mainViewPager = requireActivity().findViewById<ViewPager>(R.id.main_list_view)
        mainViewPager.setCurrentItem(index,boolean)
    }
    /**
     * Updates views that live in the activity layout. A logged-in user is sent through
     * Requests.login with stored credentials, and a reply code of 4012, 4014 or 5000 ends the
     * session: local data is cleared, the view model logs out, the service stops and a dialog is
     * shown. Any other code has its data field decrypted into the user object. A logged-out user
     * goes through the visitor request instead.
     */
    private fun updateUserData() {
        val mainExpireTimeTv =
            requireActivity().findViewById<TextView>(R.id.user_time_show_tv)
        val drawerShowMember =
            requireActivity().findViewById<TextView>(R.id.drawer_member_show_tv)
        val memberCard =
            requireActivity().findViewById<CardView>(R.id.fragment_member_show_card)
        val fragmentShowMember =
            requireActivity().findViewById<TextView>(R.id.fragment_member_show_tv)

        if (Utils.getLoginStatus()) {
            memberCard.visibility = View.VISIBLE
            var getUsername: String;var password: String;var grade: Int;var exp: String
            var memberDesc: String;var phase: String?;var devices: JSONArray
            Requests.login(
                requireActivity(),
                Utils.getUsername(),
                Utils.getPassword(),
                Utils.getDeviceID(),
                "001",
                "2.1",
                Utils.getIP(),
                true,
                object : PostCallback {
                    override fun onPostComplete(result: String) {
                        try {
                            val root = JSONObject(result)
                            val code = root.getInt("code")
                            if (code != 4012 && code != 4014 && code != 5000) {
                                val data = root.getString("data")
                                val user = AESCrypto.decrypt(data) as JSONObject
                                // A copy of the user without password and token is used only for
                                // the log line; the full object is read below.
                                val logged = JSONObject(user.toString()).apply { remove("password"); remove("token") }
                                Log.d("com.ralvanix.network", "用户: $logged")
                                devices = user.getJSONArray("devices")
                                val token = user.getString("token")
                                grade = user.getInt("package_type")
                                exp = user.getString("expired_time")
                                getUsername = user.getString("name")
                                password = user.getString("password")
                                memberDesc = user.getString("member_desc")
                                phase = user.optString("phase")
                                mainExpireTimeTv.text = getString(R.string.user_expired_date, exp)
                                // A positive excess_time counts as active: package_type 1 uses the
                                // vip_1_bg_start colour, other types use white, and a value of
                                // zero or less shows the expired label in both views.
                                if (user.getInt("excess_time") > 0) {
                                    if (grade == 1) {
                                        setMemberDisplay(
                                            drawerShowMember,
                                            "超级会员",
                                            R.color.vip_1_bg_start
                                        )
                                        setMemberDisplay(
                                            fragmentShowMember,
                                            "超级会员",
                                            R.color.vip_1_bg_start
                                        )
                                    } else {
                                        setMemberDisplay(
                                            drawerShowMember,
                                            "普通会员",
                                            R.color.white
                                        )
                                        setMemberDisplay(
                                            fragmentShowMember,
                                            "普通会员",
                                            R.color.white
                                        )
                                    }
                                } else {
                                    setMemberDisplay(drawerShowMember, "已到期", R.color.white)
                                    setMemberDisplay(fragmentShowMember, "已到期", R.color.white)
                                }
                                // Saved to MMKV so later reads of these keys see the refreshed
                                // account, including the device count from the devices array
                                // length.
                                mmkv.encode("username", getUsername)
                                mmkv.encode("password", password)
                                mmkv.encode("vip_grade", grade)
                                mmkv.encode("expire_time", exp)
                                mmkv.encode("device_number", devices.length())
                                mmkv.encode("member_desc", memberDesc)
                                // On Android, optString returns the string "null" for a JSON null
                                // and "" for a missing key. An explicit null therefore keeps the
                                // stored phase, while a missing key writes "".
                                if (phase != "null") {
                                    mmkv.encode("phase", phase)
                                }
                                Utils.setLoginStatus(true)
                                Utils.setToken(token)
                                Requests.getMessage(requireActivity())
                                Requests.getUrl(requireActivity())
                            }else{
                                Utils.clearUserInform()
                                mainViewModel.logout()
                                V2RayServiceManager.stopVService(requireContext())
                                Utils.showDialog(requireContext(),"已在别处登录","账号最多可登录两台设备，如不是本人操作，请立即修改密码！","知道了"){
                                }
                            }
                        }catch (e:Exception) {
                            Log.d("com.ralvanix.network", "用户登录报错: ${e.message}")
                        }
                    }
                }
            )
        }else{
            // Visitors never see the member card. Only the expiry time comes from the reply, and
            // both member labels show the expired text.
            memberCard.visibility = View.GONE
            Requests.initVisitor(requireActivity(), requireContext(), object : PostCallback {
                override fun onPostComplete(result: String) {
                    Log.d("com.ralvanix.network", "访客: $result")
                    try {
                        val json = JSONObject(result)
                        mainExpireTimeTv.text =
                            getString(R.string.user_expired_date, json.getString("expired_time"))
                        fragmentShowMember.text = "已到期"
                        drawerShowMember.text = "已到期"
                        Requests.getMessage(requireActivity())
                        Requests.getUrl(requireActivity())
                    }catch (e:Exception){
                        Log.d("com.ralvanix.network","访客登录报错: ${e.message}")
                    }
                }
            })
        }
    }
    /**
     * Resolves the colour resource against the current context before it is applied.
     */
    private fun setMemberDisplay(textView: TextView, text: String, colorRes: Int) {
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }
    /**
     * Connected state: a disconnect prompt, the start animation at normal speed, and a reset of
     * the 2x speed set by startService.
     */
    private fun serviceIsConnect(){
        binding.serverStatusTv.text = "点击断开"
        binding.serverStatusTv.setTextColor(Color.parseColor("#12e5e9"))
        startLottie.setAnimation(R.raw.start)
        startLottie.playAnimation()
        startLottie.speed = 1f
    }
    /**
     * Disconnected state, used both on stop and on every failure path of the connect flow.
     */
    private fun serviceNoConnect(){
        binding.serverStatusTv.text = "点击连接"
        binding.serverStatusTv.setTextColor(Color.parseColor("#e7055d"))
        startLottie.setAnimation(R.raw.stop)
        startLottie.playAnimation()
        startLottie.speed = 1f
    }
    /**
     * Decrypts the data field into a JSONArray. Every entry whose start–end window contains the
     * current time opens its own dialog, so two active entries give two dialogs, and each button
     * goes to page 2.
     */
    private fun showActiveEvent(){
        Requests.getActiveEvent(requireActivity(),object :PostCallback{
            override fun onPostComplete(result: String) {
                try {
                    val json = JSONObject(result)
                    val encryptedData = json.getString("data")
                    val decryptedData = AESCrypto.decrypt(encryptedData) as JSONArray
                    for (i in 0 until decryptedData.length()) {
                        val jsonObject: JSONObject = decryptedData.getJSONObject(i)
                        val title = jsonObject.getString("title")
                        val message = jsonObject.getString("message")
                        val startTime = jsonObject.getString("start")
                        val endTime = jsonObject.getString("end")
                        if (Utils.isCurrentTimeBetween(startTime, endTime)) {
                            Utils.showEventDialog(
                                requireContext(),
                                title,
                                message,
                                "知道了") {
                                openViewPage(2,true)
                            }
                        }
                    }
                }catch (e:Exception){
                    Log.d("com.ralvanix.network", "获取活动事件报错: ${e.message}")
                }
            }
        })
    }
    /**
     * Bound to viewLifecycleOwner. When the event asks for a start while already running, the
     * service is stopped and the fragment waits 200 ms before connecting again. triggerStopService
     * is then called in both branches.
     */
    private fun onReturnToMain(){
        mainViewModel.startServiceEvent.observe(viewLifecycleOwner) { shouldStart ->
            if (shouldStart == true) {
                if (mainViewModel.isRunning.value == true) {
                    V2RayServiceManager.stopVService(requireContext())
                    lifecycleScope.launch {
                        delay(200)
                        startService()
                    }
                }else{
                    startService()
                }
                mainViewModel.triggerStopService()
            }
        }
    }
    /**
     * Without login, LoginActivity opens with the boot_login extra and nothing else runs. A tap
     * while running disconnects. In VPN mode, which is the default when pref_mode is unset,
     * VpnService.prepare returns null once consent exists; other modes skip consent entirely.
     */
    private fun checkVpnPermission() {
        if (!Utils.getLoginStatus()) {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            intent.putExtra("boot_login", true)
            requireActivity().startActivity(intent)
            return
        }
        if (mainViewModel.isRunning.value == true) {
            V2RayServiceManager.stopVService(requireContext())
        } else if ((MmkvManager.decodeSettingsString("pref_mode") ?: "VPN") == "VPN") {
            val intent = VpnService.prepare(requireContext())
            if (intent == null) {
                startService()
            } else {
                requestVpnPermission.launch(intent)
            }
        } else {
            startService()
        }
    }
    /**
     * The dialog button asks for VPN consent again through the same launcher, so its result goes
     * back through requestVpnPermission.
     */
    private fun noVpnPermissionDialog(){
        Utils.showDialog(requireContext(),
            getString(R.string.Tips),
            getString(R.string.vpn_tip,getString(R.string.app_name)),
            getString(R.string.Reauthorization)
        ){
            val intent = VpnService.prepare(requireContext())
            requestVpnPermission.launch(intent)
        }
    }
    /**
     * Shown on each connect only when ad_show is non-zero and ad_start is true; MMKV returns 0 and
     * false for missing keys, so an unset pair shows nothing. Utils.getCurrentState picks which
     * image and link key pair is used, and the dialog can only be closed with its buttons.
     */
    private fun showAdDialog(){
        if (mmkv.decodeInt("ad_show") == 0 || !(mmkv.decodeBool("ad_start"))){
            return
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.ad_dialog)
        val imageView = dialog.findViewById<ImageView>(R.id.closeImageView)
        val qrImage = dialog.findViewById<ImageView>(R.id.qr_save_img)
        val currentState = Utils.getCurrentState()
        Log.d("com.ralvanix.network", "showAdDialog: $currentState")
        if (currentState){
            val imageUrl = mmkv.decodeString("ad_url")?:""
            loadImage(imageUrl, qrImage)
        }else{
            val imageUrl2 = mmkv.decodeString("ad_url_2")?:""
            loadImage(imageUrl2, qrImage)
        }
        imageView.setOnClickListener {
            dialog.dismiss()
        }
        qrImage.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = if (currentState){
                Uri.parse(mmkv.decodeString("ad_intent_url"))
            }else{
                Uri.parse(mmkv.decodeString("ad_intent_url_2"))
            }
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The window background is set after show(), when the dialog's window is in place.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
    /**
     * A cached file is handed to Glide directly. Otherwise the image is downloaded on IO and
     * loaded on the main thread only when the download returns a file.
     */
    private fun loadImage(imageUrl: String, imageView: ImageView) {
        val cachedPath = ImageCacheManager.getCachedImagePath(requireContext(), imageUrl)
        if (cachedPath != null) {
            Glide.with(this)
                .load(File(cachedPath))
                .into(imageView)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val imageFile = ImageCacheManager.cacheImage(requireContext(), imageUrl)
                withContext(Dispatchers.Main) {
                    imageFile?.let {
                        Glide.with(requireContext())
                            .load(it)
                            .into(imageView)
                    }
                }
            }
        }
    }
    /**
     * Pre-caches the image that showAdDialog will pick when the view is created, so a later
     * connect can usually load it from the cache.
     */
    private fun initAdImg(){
        lifecycleScope.launch(Dispatchers.IO) {
            val currentState = Utils.getCurrentState()
            val imageUrl = if (currentState){
                mmkv.decodeString("ad_url")
            }else{
                mmkv.decodeString("ad_url_2")
            }
            ImageCacheManager.cacheImage(requireContext(), imageUrl?:"")
        }
    }
    /**
     * Decrypts a single JSONObject. A true is_new_event shows the top banner with message, while
     * the flag and page_message are written to MMKV in every case. If any field is missing,
     * nothing is stored and the error is logged.
     */
    private fun showActiveNewEvent(){
        Requests.getActiveNewEvent(requireActivity(),object :PostCallback{
            override fun onPostComplete(result: String) {
                try {
                    val json = JSONObject(result)
                    val encryptedData = json.getString("data")
                    val decryptedData = AESCrypto.decrypt(encryptedData) as JSONObject
                    Log.d("com.ralvanix.network", "showActiveNewEvent: $decryptedData")
                    val isNewEvent: Boolean = decryptedData.getBoolean("is_new_event")
                    val message = decryptedData.getString("message")
                    val pageMessage = decryptedData.getString("page_message")
                    if (isNewEvent){
                        binding.mainTopEventLayout.visibility = View.VISIBLE
                        binding.eventTv.text = message
                    }
                    mmkv.encode("is_new_event",isNewEvent)
                    mmkv.encode("new_event_message",pageMessage)
                }catch (e:Exception){
                    Log.d("com.ralvanix.network", "获取折扣活动事件报错: ${e.message}")
                }
            }
        })
    }

}
