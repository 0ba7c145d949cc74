package app.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Fragment 基类：按布局 ID 创建视图，并在 onResume 时检查网络是否可用。
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {

    /** 日志标签，取具体 Fragment 的类名 */
    val logTag: String = javaClass.simpleName

    /** 回调给 [onResultReceived] 的请求码 */
    private var pendingRequestCode: Int = 0

    /**
     * Registration happens in the property initializer, during construction, because
     * activity-result launchers must be registered before the fragment is STARTED. Every result is
     * forwarded with the current pendingRequestCode.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultReceived(pendingRequestCode, result.resultCode, result.data)
        }

    /**
     * 子类提供布局 ID；返回 null 时不在 onCreateView 中 inflate。
     */
    open fun getLayoutId(): Int? = null

    /** The fragment's view when it builds it itself (a view binding's root); else the layout is inflated. */
    open fun getRootView(): View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null layout ID makes this return null, so the fragment has no view and onViewCreated
        // is not called.
        return getRootView() ?: getLayoutId()?.let { inflater.inflate(it, container, false) }
    }

    /**
     * 依次调用 [setupViews]、[loadData]、[bindListeners]。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        // Views are set up before data loads, and listeners are bound last, so each hook can use
        // what the earlier one prepared.
        setupViews()
        loadData()
        loadRemoteState()
        loadRemoteConfig()
        bindListeners()
        // The same steps under the names the remote fragments give them.
        initViews()
        initData()
        initListeners()
        setupListeners()
        setupClickListeners()
    }

    open fun initViews() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun setupListeners() {}

    open fun setupClickListeners() {}

    /** The id of the fragment's root view, for the fragments that give one. */
    open fun getRootViewId(): Int = View.NO_ID

    open fun getViewId(): Int = getRootViewId()

    open fun setupViews() {}

    open fun loadData() {}

    /** The remote fragments' data step, under their names. */
    open fun loadRemoteState() {}

    open fun loadRemoteConfig() {}

    open fun bindListeners() {}

    override fun onClick(v: View) {
    }

    open fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    open fun onResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * 网络可用时由 [checkNetworkState] 调用
     */
    open fun onNetworkAvailable() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so onNetworkAvailable can fire many times over the fragment's
        // life.
        checkNetworkState()
    }

    /**
     * 当前网络具备 INTERNET 与 VALIDATED 能力时触发 [onNetworkAvailable]
     */
    private fun checkNetworkState() {
        // A missing service, no active network or no capabilities skips the callback without
        // reporting unavailability.
        val connectivityManager = getHostActivity()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val network = connectivityManager.activeNetwork ?: return
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return

        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val isInternetAvailable = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        // VPN over Wi-Fi passes. A validated Ethernet network without VPN passes. A VPN with
        // neither Wi-Fi nor cellular fails.
        val isWifiOrCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // 仅有 VPN 而没有 WiFi / 蜂窝传输时不算可用
        if (isValidated && isInternetAvailable && (isWifiOrCellular || !isVpn)) {
            onNetworkAvailable()
        }
    }
}
