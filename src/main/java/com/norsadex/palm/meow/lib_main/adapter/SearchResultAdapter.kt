/*
 * Binds game rows for search results in a RecyclerView. In each game name and tag list it
 * highlights the search keyword, which every instance shares, and each row gets a download or
 * launch button. A full bind sets the static views and click listeners. It then launches a
 * main-thread coroutine that copies any stored download task's progress and state from
 * AppRepository into the item before drawing the button. A bind with payloads skips the static
 * views and only repeats that task lookup. updateDownloadState decides the button from install
 * status first and item state second, and the coroutine scope is cancelled when the adapter leaves
 * its RecyclerView.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.RankBean
import com.norsadex.palm.meow.lib_base.ext.VIEW_CLICK_INTERVAL_TIME
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.lastClickTime
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_main.databinding.ItemSearchResultBinding
import com.norsadex.palm.meow.lib_main.listener.OnItemSearchClickListener
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil

//搜索的适配器
class SearchResultAdapter : BaseQuickAdapter<RankBean, SearchResultAdapter.VH>() {


    companion object {
        /**
         * Held in the companion, so every SearchResultAdapter instance highlights the same word;
         * it must be set before rows are bound, because a change only reaches rows that bind
         * again.
         */
        var matchWord = ""
    }

    /**
     * Only one listener is kept; setOnItemClickListener replaces it.
     */
    private var mOnItemClickListener: OnItemSearchClickListener<RankBean>? = null


    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?) {
        // Passes an empty payload list so the full bind path runs.
        onBindViewHolder(holder, position, item, emptyList())
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches the item view itself.
     */
    class VH(parent: ViewGroup, val binding: ItemSearchResultBinding = ItemSearchResultBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false)) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?, payloads: List<Any>) {
        holder.binding.apply {
            item?.let{



                // An empty payload list means a full bind, so the static views are set as well; a
                // partial refresh goes to the else branch and only touches the download views.
                if (payloads.isEmpty()){
                    ivGameLogo.coilExt(item.headImg, cornerRadius = 12.toPx())



                    // The formatted online count gets the suffix "人在玩" ("people playing").
                    tvGameOnline.text = UnitTools.playingNumFormat(item.onlineNum) + "人在玩"
                    //高亮
                    ToolsSpan.spanColorClick(item.gameName, mutableListOf(matchWord), Color.parseColor("#FA6500"), tvGameName, false)


                    rvTag.linesFlexManager()
                    // A new tag adapter is made on every full bind and gets the same matchWord as
                    // its key.
                    val tagAdapter = RankLabelAdapter().apply {
                        key = matchWord
                    }
                    tagAdapter.submitList(item.labels)
                    rvTag.adapter = tagAdapter


                    // Debounce: a tap is ignored if it comes within VIEW_CLICK_INTERVAL_TIME of
                    // the last accepted tap on this view, unless the view is Checkable. An
                    // accepted tap stores its time. The circular progress bar below uses the same
                    // rule.
                    tvStart.setOnClickListener {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - it.lastClickTime  > VIEW_CLICK_INTERVAL_TIME || it is Checkable){
                            it.lastClickTime = currentTime
                            mOnItemClickListener?.onItemClick(item, position)
                        }
                    }

                    circularProgressBar.setOnClickListener {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - it.lastClickTime  > VIEW_CLICK_INTERVAL_TIME || it is Checkable){
                            it.lastClickTime = currentTime
                            mOnItemClickListener?.onItemClick(item, position)
                        }
                    }
                    val repository = AppRepository.get()
                    // The lookup runs asynchronously, so by the time it finishes the holder may
                    // have been recycled for another row.
                    scope.launch{
                        // The item's progress and state are overwritten only when a stored task
                        // exists for this gameId. Otherwise the item's own state is shown.
                        repository.getTaskById(item.gameId)?.let {
                            item.progress = it.progress
                            item.state = it.state
                        }
                        // This identity check stops a late result from drawing this item onto a
                        // holder that now shows another item. If the holder is unbound,
                        // bindingAdapterPosition is NO_POSITION, getOrNull returns null, and
                        // nothing is drawn.
                        if (items.getOrNull(holder.bindingAdapterPosition) === item) {
                            updateDownloadState(position, item,holder.binding)
                        }
                    }

                }else{
                    // Unlike the full bind, this path redraws nothing when no stored task exists
                    // for the gameId, so the views keep what they last showed.
                    scope.launch{
                        val repository = AppRepository.get()
                        repository.getTaskById(item.gameId)?.let {
                            item.progress = it.progress
                            item.state = it.state
                            if (items.getOrNull(holder.bindingAdapterPosition) === item) updateDownloadState(position, item, holder.binding)
                            Logger.e("执行刷新的是"+item.state)
                        }

                    }


                }

            }


        }

    }



    /**
     * Replaces any earlier listener; taps on rows bound before this call use the new one, because
     * the lambdas read the field when they fire.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemSearchClickListener<RankBean>){

        mOnItemClickListener = onItemClickListener

    }



    /**
     * Called on the main thread from the bind coroutines. It may change item.state as well as the
     * views.
     */
    private fun updateDownloadState(position: Int, item: RankBean,binding: ItemSearchResultBinding) {
        binding.apply {

            Logger.e("updateDownloadState=========" + GsonUtil.toJson(item))
            val context = root.context
            //已安装时显示启动按钮
            if (ApkUtils.isInstalled(item.packageName)) {
                // An installed package takes priority over the stored task state. The item is
                // marked 9 (installed) and shown with a launch button instead.
                item.state = MultiTaskDownloader.INSTALLED
                tvStart.text = context.getString(R.string.download_start_up)
                tvStart.setTextColor(Color.WHITE)
                tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
                circularProgressBar.visibility = View.GONE
                tvStart.visibility = View.VISIBLE
                // Replaces the listener set during bind, so a tap on an installed game launches it
                // and records a click event instead of calling the item listener.
                tvStart.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - it.lastClickTime  > VIEW_CLICK_INTERVAL_TIME || it is Checkable){
                        it.lastClickTime = currentTime
                        // The row position is sent as a string, for example "4" for the fifth row.
                        EventCollector.onResourcePositionClick("搜索", "搜索", "1", position.toString(), "3",item.gameId,item.gameName)
                        (it as TextView).apply {
                            ApkUtils.startApp(item.packageName)
                        }

                    }
                }
            } else {
                // This listener is set again because a recycled holder may still carry the launch
                // listener from an installed game bound earlier.
                tvStart.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - it.lastClickTime  > VIEW_CLICK_INTERVAL_TIME || it is Checkable){
                        it.lastClickTime = currentTime
                        mOnItemClickListener?.onItemClick(item, position)
                    }
                }
                // Marked 9 (installed) but the app is gone: the game offers the download again.
                if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
                // Any state not listed here falls to the empty else branch and leaves the views as
                // the holder last drew them.
                when (item.state) {
                    MultiTaskDownloader.IDLE -> {//待下载

                        tvStart.text = context.getString(R.string.download)
                        tvStart.setTextColor(ContextCompat.getColor(context,R.color.color_fa6500))
                        tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                        circularProgressBar.visibility = View.GONE
                        tvStart.visibility = View.VISIBLE

                    }
                    MultiTaskDownloader.DOWNLOADING -> {//下载中
                        tvStart.visibility = View.GONE
                        circularProgressBar.visibility = View.VISIBLE
                        // The downloading state and the three stopped states below differ only in
                        // the setCenterImage flag; both show the item's progress on the circular
                        // bar.
                        circularProgressBar.setCenterImage(true)
                        circularProgressBar.setProgress(item.progress)

                    }

                    MultiTaskDownloader.CANCELLED,MultiTaskDownloader.FAILED,MultiTaskDownloader.PAUSED ->{
                        tvStart.visibility = View.GONE
                        circularProgressBar.visibility = View.VISIBLE
                        circularProgressBar.setCenterImage(false)
                        circularProgressBar.setProgress(item.progress)
                    }

                    // A finished download shows the install label; taps still go to the item
                    // listener set above.
                    MultiTaskDownloader.COMPLETED -> { //安装
                        tvStart.text = context.getString(R.string.download_install)
                        tvStart.setTextColor(ContextCompat.getColor(context,R.color.color_fa6500))
                        tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                        circularProgressBar.visibility = View.GONE
                        tvStart.visibility = View.VISIBLE
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * A single scope serves every row's lookup, and it runs on the main thread so the coroutines
     * may touch views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling the scope stops pending lookups so they do not write to views after detach;
        // once it is cancelled, coroutines launched in this scope no longer run.
        scope.cancel()
    }

}
