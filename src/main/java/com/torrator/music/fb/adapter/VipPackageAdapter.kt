/*
 * Adapter for VIP package rows, each inflated through a data-binding layout. Its bind work is in
 * the payload overload: when the first payload is an Int, each rebound row sets its selected state
 * by comparing its position with selectedPosition. A caller therefore changes selectedPosition and
 * then notifies the affected rows with an Int payload. An empty payload falls through to the full
 * bind.
 */
package com.torrator.music.fb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrator.music.fb.R
import com.torrator.music.fb.databinding.ListitemVipPackageBinding

class VipPackageAdapter : RecyclerView.Adapter<VipPackageAdapter.CustomViewHolder>() {
    val context: Context? = null
    /**
     * Index of the highlighted package, starting at the first row; the payload bind compares it
     * with each row's position.
     */
    var selectedPosition: Int = 0


    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding: ListitemVipPackageBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.listitem_vip_package,
                parent,
                false
            )
        return CustomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onBindViewHolder(
        holder: CustomViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // Empty payloads mean a full rebind, which the superclass hands to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads[0] is Int) {
                holder.itemLayout.isSelected = selectedPosition == position
            }
        }
    }

    class CustomViewHolder(val binding: ListitemVipPackageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemLayout: ConstraintLayout = binding.vItem
        val tvName: TextView = binding.tvName
        val tvPrice: TextView = binding.tvPrice
        val tvOriginal: TextView = binding.tvOriginal
        val tvSave: TextView = binding.tvSave
        val tvTag: TextView = binding.tvTag
    }
}
