/*
 * Shows selectable lines in a RecyclerView, each with a name, an icon and a check box. The chosen
 * name is kept in default MMKV under "select_server" and read on every bind, so the check marks
 * follow the stored value. A click is gated on "vip_grade": unless it equals 1, only "智能选择" can be
 * picked. An accepted click stores the name, updates every item's selected flag, redraws the list
 * and then calls onItemSelected.
 */
package com.ralvanix.network.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvanix.network.R
import com.ralvanix.network.bean.LineItem
import com.ralvanix.network.ui.CustomLongToast
import com.ralvanix.network.util.Utils
import com.tencent.mmkv.MMKV

class LineAdapter(
    private val lineItems: List<LineItem>,
    private val onItemSelected: (LineItem) -> Unit,
    private val context: Context
) : RecyclerView.Adapter<LineAdapter.ItemViewHolder>() {

    private val mmkv: MMKV = MMKV.defaultMMKV()

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val lineName: TextView = itemView.findViewById(R.id.line_name)
        val lineCheck: CheckBox = itemView.findViewById(R.id.line_check)
        val lineImg: ImageView = itemView.findViewById(R.id.line_img)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.line_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentItem = lineItems[position]
        // If nothing has been stored yet, the default "智能选择" makes that entry show as checked.
        val selectedName = mmkv.decodeString("select_server", "智能选择")
        holder.lineName.text = currentItem.name
        // The checked state compares names only, so two items with the same name would both show
        // as checked.
        holder.lineCheck.isChecked = currentItem.name == selectedName
        holder.lineImg.setImageResource(Utils.getImgResId(currentItem.name))

        holder.itemView.setOnClickListener {
            // MMKV returns 0 for a missing key. For example, grade 0 clicking any entry other than
            // "智能选择" only shows the toast, and the stored choice stays unchanged.
            val vipGrade = mmkv.decodeInt("vip_grade")
            if (vipGrade != 1 && currentItem.name != "智能选择") {
                val customToast = CustomLongToast()
                customToast.show(context, "超级会员才可以使用，请升级为超级会员")
                return@setOnClickListener
            }
            mmkv.encode("select_server", currentItem.name)
            // Item flags are kept in step with the stored name, but the check boxes themselves are
            // driven by the MMKV value at bind time.
            lineItems.forEach { item ->
                item.setSelected(item.name == currentItem.name)
            }
            // Every row is rebound so the previously checked row clears its check box.
            notifyDataSetChanged()
            // The callback runs after the MMKV write, so a receiver reading "select_server" sees
            // the new name.
            onItemSelected(currentItem)
            val customToast = CustomLongToast()
            customToast.show(context, "更换成功，正在重新连接")
        }
    }

    override fun getItemCount(): Int {
        return lineItems.size
    }
}
