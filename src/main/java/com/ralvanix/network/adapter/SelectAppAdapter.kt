/*
 * Lists apps with check boxes so the user can build a set of package names, exposed as blacklist.
 * Apps are split once, at construction, into non-system and system groups. Rows are all non-system
 * apps, then one divider row, then all system apps. getItemViewType, onBindViewHolder and
 * getItemCount all rely on that layout. Clicking an app row toggles its package name in blacklist
 * and flips its check box; the caller reads the set back from this property.
 */
package com.ralvanix.network.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvanix.network.bean.AppInfo
import com.ralvanix.network.databinding.ItemDividerBinding
import com.ralvanix.network.databinding.ItemSelectAppBinding

class SelectAppAdapter(
    private val apps: List<AppInfo>,
    blacklist: Set<String>?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_NON_SYSTEM = 1

        private const val VIEW_TYPE_SYSTEM = 2

        private const val VIEW_TYPE_DIVIDER = 3
    }

    /**
     * The given set is copied, so toggles never change the caller's set; null starts an empty set.
     */
    val blacklist = if (blacklist == null) HashSet<String>() else HashSet(blacklist)

    private val nonSystemApps = mutableListOf<AppInfo>()

    private val systemApps = mutableListOf<AppInfo>()

    init {
        separateApps()
    }

    /**
     * Each group keeps the order of apps. This is only called from init, so the split reflects
     * apps at construction.
     */
    private fun separateApps() {
        nonSystemApps.clear()
        systemApps.clear()

        for (app in apps) {
            if (app.isSystemApp) {
                systemApps.add(app)
            } else {
                nonSystemApps.add(app)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppViewHolder) {
            // For example, with 3 non-system apps, positions 0 to 2 map to them, 3 is the divider,
            // and position 4 maps to systemApps[4 - 3 - 1] = systemApps[0].
            val appInfo = if (position < nonSystemApps.size) {
                nonSystemApps[position]
            } else {
                systemApps[position - nonSystemApps.size - 1]
            }
            holder.bind(appInfo)
        }
    }

    /**
     * The extra 1 is the divider row, which is always present; an empty app list still yields 1
     * row.
     */
    override fun getItemCount(): Int = nonSystemApps.size + 1 + systemApps.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        return when (viewType) {
            VIEW_TYPE_NON_SYSTEM, VIEW_TYPE_SYSTEM -> {
                val binding = ItemSelectAppBinding.inflate(LayoutInflater.from(context), parent, false)
                AppViewHolder(binding)
            }
            VIEW_TYPE_DIVIDER -> {
                val binding = ItemDividerBinding.inflate(LayoutInflater.from(context), parent, false)
                DividerViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int = when {
        position < nonSystemApps.size -> VIEW_TYPE_NON_SYSTEM
        position == nonSystemApps.size -> VIEW_TYPE_DIVIDER
        else -> VIEW_TYPE_SYSTEM
    }

    open class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class AppViewHolder(private val itemSelectAppBinding: ItemSelectAppBinding): BaseViewHolder(itemSelectAppBinding.root), View.OnClickListener {

        private lateinit var appInfo: AppInfo

        /**
         * Membership is by package name, so entries with the same package share one check state.
         */
        private fun getInBlacklist(): Boolean = blacklist.contains(appInfo.packageName)

        fun bind(appInfo: AppInfo) {
            this.appInfo = appInfo
            itemSelectAppBinding.apply {
                icon.setImageDrawable(appInfo.appIcon)
                // System apps get a "** " prefix so they stand out from user apps.
                name.text = if (appInfo.isSystemApp) "** %s".format(appInfo.appName) else appInfo.appName
                checkBox.isChecked = getInBlacklist()
            }
            // Holders are reused, so the listener is set again and appInfo is replaced on each
            // bind, making a click act on the app currently shown.
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val inBlacklist = getInBlacklist()
            // Only this row's check box is updated directly; no notify call is made, and other
            // rows read the set again when rebound.
            if (inBlacklist) {
                blacklist.remove(appInfo.packageName)
                itemSelectAppBinding.checkBox.isChecked = false
            } else {
                blacklist.add(appInfo.packageName)
                itemSelectAppBinding.checkBox.isChecked = true
            }
        }


    }

    inner class DividerViewHolder(private val binding: ItemDividerBinding): BaseViewHolder(binding.root) {
        init {
            // The divider label is fixed text set once when the holder is created.
            binding.dividerText.text = "系统应用"
        }
    }

}
