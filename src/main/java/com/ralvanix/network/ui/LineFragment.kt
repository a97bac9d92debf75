/*
 * Loads a list of lines into a RecyclerView and lets the user pick one. The list starts with a
 * fixed "智能选择" entry, followed by one entry for each element of the server response's data array.
 * Loading runs when the view is created, and again on each resume until a load succeeds. The
 * adapter's selection callback switches the activity's ViewPager to page 0 and asks the
 * activity-scoped view model to start the service.
 */
package com.ralvanix.network.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralvanix.network.R
import com.ralvanix.network.adapter.LineAdapter
import com.ralvanix.network.bean.LineItem
import com.ralvanix.network.databinding.FragmentLineBinding
import com.ralvanix.network.handler.PostCallback
import com.ralvanix.network.util.Requests
import com.ralvanix.network.viewmodel.MainViewModel
import org.json.JSONObject

class LineFragment : Fragment() {

    /**
     * Inflated once on first access, so onCreateView hands back the same root every time it runs.
     */
    private val binding by lazy { FragmentLineBinding.inflate(layoutInflater) }
    private val items = mutableListOf<LineItem>()

    val mainViewModel: MainViewModel by viewModels(ownerProducer = {
        requireActivity() // 关键！使用 Activity 的 ViewModelStore
    })

    /**
     * Set to true only after a response is fully parsed, and read by onResume to decide whether to
     * retry.
     */
    private var initState = false
    private lateinit var loadingLayout: LinearLayout
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayout = binding.serverLoadingLayout
        recyclerView = binding.lineRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        initLine()
    }

    override fun onResume() {
        super.onResume()
        if (!initState) {
            initLine()
        }
    }

    private fun initLine() {
        loadingLayout.visibility = View.VISIBLE
        // Clearing first stops a reload from duplicating rows, and keeps the fixed entry at index
        // 0.
        items.clear()
        items.add(LineItem("智能选择"))
        Requests.intServiceName(this, object : PostCallback {
            override fun onPostComplete(result: String) {
                try {
                    // A two-element data array gives three rows. A missing data key, or a
                    // non-array value, throws and falls into the catch block.
                    val jsonArray = JSONObject(result).getJSONArray("data")
                    for (i in 0 until jsonArray.length()) {
                        val obj = jsonArray.getJSONObject(i)
                        // optString gives an empty name rather than throwing when the key is
                        // absent.
                        val language = obj.optString("language")
                        items.add(LineItem(name = language))
                    }

                    val adapter = LineAdapter(items, { selectedItem ->
                        // 处理选择事件
                        Log.d("com.ralvanix.network", "当前选择: ${selectedItem.name}")
                        backHome()
                    },requireContext())

                    recyclerView.adapter = adapter
                    loadingLayout.visibility = View.GONE
                    initState = true
                } catch (e: Exception) {
                    Log.d("com.ralvanix.network", "初始化节点列表失败: ${e.message}")
                    // The loading layout stays visible, and the next onResume tries again.
                    initState = false
                }
            }
        })
    }

    /**
     * 返回首页
     */
    fun backHome() {
        // 回到首页并触发启动服务
        val viewPager = requireActivity().findViewById<ViewPager>(R.id.main_list_view)
        viewPager.setCurrentItem(0, true)
        mainViewModel.triggerStartService() // 触发启动
    }
}
