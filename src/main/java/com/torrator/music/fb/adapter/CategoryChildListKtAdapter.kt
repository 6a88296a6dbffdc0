/*
 * Shows a list of media items followed by one footer row that reflects the paging load state.
 * getItemCount adds one to the data size, and getItemViewType marks the position equal to
 * datas.size as the footer, so onCreateViewHolder inflates a footer holder there and an item
 * holder elsewhere. Callers set loadState and onItemClick from outside; loadState is read only
 * while the footer is bound, so a change appears once that row is rebound. The constructor's type
 * picks which image URL loads and whether the play icon shows.
 */
package com.torrator.music.fb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hhjz.adlib.HHADSDK
import com.torrator.music.fb.R
import com.torrator.music.fb.bean.MediaDetailsInfo
import helper.ApiHelper

class CategoryChildListKtAdapter(
    val context: Context,
    val type: Int,
    var datas: List<MediaDetailsInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Footer state read in onBindViewHolder: 2 shows the spinner and a loading text, 4 shows only
     * the no-more-data text, and 3 or any other value hides both.
     */
    var loadState: Int = 0
    /**
     * Receives the adapter position of a tapped item; taps do nothing while this is null.
     */
    var onItemClick: ((Int) -> Unit)? = null

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1 //脚布局
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty list still yields a count of 1, the footer
        // alone at position 0.
        return datas.size+1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == datas.size) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Type 0 shows the play icon and loads visitUrl; any other type hides the icon and
            // loads imgUrl instead.
            holder.imgPlay.visibility = if (type == 0) View.VISIBLE else View.GONE
            ApiHelper.loadImage(
                context, 11, if (type == 0) datas[position].visitUrl else datas[position].imgUrl,
                holder.imgCover
            )
            holder.tvTitle.text = "${datas[position].title}"
            holder.tvLikeCount.text = "${datas[position].likeCount}"
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(position)
            }

            // The container is shown only for layoutType 1 when the SDK's all-switch is on and its
            // server value for infoStreamAd equals "1"; every other case hides it.
            if (datas[position].layoutType == 1) {
                if (HHADSDK.getAllSwitch(context)
                    && "1" == HHADSDK.getServerValueByKey(context, "infoStreamAd")) {
                    //前端可以显示广告。
                    holder.frameLayout.visibility = View.VISIBLE


                } else {
                    //不显示广告位
                    holder.frameLayout.visibility = View.GONE

                }
            } else {
                //不显示容器
                holder.frameLayout.visibility = View.GONE
            }

            // Only layoutType 0 shows the cover, so a layoutType 1 row shows no cover image.
            holder.imgCover.visibility = if (datas[position].layoutType == 0) View.VISIBLE else View.GONE

            if (datas[position].layoutType == 1 && HHADSDK.getAllSwitch(context) && "1" == HHADSDK.getServerValueByKey(
                    context,
                    "infoStreamAd"
                )) {

            }

        }

        if (holder is FooterHolder) {
            when (loadState) {
                2 -> {
                    holder.progressBar.visibility = View.VISIBLE
                    holder.tvLoad.visibility = View.VISIBLE
                    holder.tvLoad.text = "加载中..."
                }
                3 -> {
                    holder.progressBar.visibility = View.GONE
                    holder.tvLoad.visibility = View.GONE
                }
                4 -> {
                    holder.progressBar.visibility = View.GONE
                    holder.tvLoad.visibility = View.VISIBLE
                    holder.tvLoad.text = "没有更多数据啦"
                }
                else -> {
                    holder.progressBar.visibility = View.GONE
                    holder.tvLoad.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_category_child_kt, parent, false)
            ItemHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.foot_view, parent, false)
            FooterHolder(view)
        }
    }

    /**
     * Looks up the item row's views once by id, so binds reuse them without further searches.
     */
    class ItemHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val frameLayout: FrameLayout = rootView.findViewById(R.id.frameLayout)
        val imgPlay: ImageView = rootView.findViewById(R.id.img_play)
        val imgCover: ImageView = rootView.findViewById(R.id.img_cover)
        val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
        val tvLikeCount: TextView = rootView.findViewById(R.id.tv_like_count)
    }

    class FooterHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
        val tvLoad: TextView = rootView.findViewById(R.id.tv_load)
    }
}
