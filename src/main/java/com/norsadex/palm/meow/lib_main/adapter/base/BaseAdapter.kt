/*
 * Drives a RecyclerView whose adapter positions are fixed: a header slot at 0, an empty-state slot
 * at 1, data items from 2, and, when the footer flag is on, one footer slot at the end. Header and
 * footer are each one vertical LinearLayout container, created lazily and reused across holders.
 * The add/remove methods change the children of those containers, switch the show flags and call
 * notifyDataSetChanged. Subclasses implement bindViewHolder and may override
 * onCreateDataViewHolder and getDataItemViewType, which work with data indices rather than adapter
 * positions. Click handlers are attached during binding.
 */
package com.norsadex.palm.meow.lib_main.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.holder.BaseHolder

/**
 * T is the element type of the backing list, and every holder is typed with it.
 */
abstract class BaseAdapter<T>(context: Context) : RecyclerView.Adapter<BaseHolder<T>>() {

    /**
     * Used for every inflation and to build the header and footer containers.
     */
    var context: Context
    private var layoutId = 0
    /**
     * 0 means no custom layout, so onCreateViewHolder inflates R.layout.item_empty_layout_default.
     */
    private var emptyLayoutId = 0
    /**
     * Read only when the empty slot is bound: the empty view is visible only when this is true and
     * the list is empty.
     */
    var isShowEmptyLayout = true
    /**
     * Position 0 is a header slot whatever this holds, because getItemCount and getItemViewType do
     * not read it.
     */
    var isShowHeadLayout = false
    /**
     * When true, getItemCount adds one position and getItemViewType maps the last position to
     * FOOTER_VIEW.
     */
    var isShowFooterLayout = false
    /**
     * 头部视图
     */
    private var headerViewParentLayout: LinearLayout? = null

    /**
     * 尾部视图
     */
    private var footerViewParentLayout: LinearLayout? = null
    private var customData: String? = null

    /**
     * 各种视图类型
     */
    private val HEADER_VIEW = 1
    private val FOOTER_VIEW = 2
    /**
     * Subclasses that override getDataItemViewType should not return 1, 2 or 4.
     * onCreateViewHolder would route those to the header, footer or empty view instead of
     * onCreateDataViewHolder.
     */
    private val DATA_VIEW = 3
    /**
     * Returned only for adapter position 1.
     */
    private val EMPTY_VIEW = 4

    /**
     * 数据源
     */
    private var baseData: MutableList<T>

    /**
     * 需要点击的Views的Id
     */
    private var listenerViewsIds: List<Int>? = null

    /**********************************************点击事件的监听与回调****************************************************/
    private var onHeadAndFootClickListener: OnHeadAndFootClickListener? = null
    /**
     * Listener fields are read when the event fires, not when the item is bound, so the root item
     * view reacts to whatever listener is set at click time.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemClickForDataListener: OnItemClickForDataListener<T>? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    private var onItemLongClickForDataListener: OnItemLongClickForDataListener<T>? = null
    /**
     * Holds the most recently created empty-view holder. onBindViewHolder toggles this holder's
     * visibility rather than that of the holder it is given.
     */
    private var emptyHolder: BaseHolder<T>? = null

    init {
        this.context = context
        // Starts as an empty list. setData later replaces this reference with the caller's own
        // list.
        baseData = ArrayList()
    }

    /**
     * Example: 3 items with the footer on gives 3 + 3 = 6 positions (header, empty, three data
     * rows, footer). With the footer off it gives 5.
     */
    override fun getItemCount(): Int {
        return if (isShowFooterLayout) {
            baseData.size + 3
        } else {
            //2,因为有头和空视图
            baseData.size + 2
        }
    }

    /**
     * Trace with 3 items and the footer on (itemCount 6): 0 is the header, 1 the empty view, 2 to
     * 4 go to getDataItemViewType with data indices 0 to 2, and 5 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                HEADER_VIEW
            }
            1 -> {
                EMPTY_VIEW
            }
            else -> {
                if (isShowFooterLayout) {
                    // Only the last position, itemCount - 1, is the footer. Every position before
                    // it is data.
                    if (position < itemCount - 1) {
                        getDataItemViewType(position - 2)
                    } else {
                        FOOTER_VIEW
                    }
                } else {
                    getDataItemViewType(position - 2)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<T> {
        return if (viewType == HEADER_VIEW) {
            // RecyclerView may create the header holder more than once. Android will not add a
            // view that already has a parent, so the shared container is detached from its
            // previous parent before it is wrapped in a new holder.
            if (headerViewParentLayout == null) {
                initHeaderView()
            } else {
                //复用HeaderView前先从原来的父布局中移除
                (headerViewParentLayout!!.parent as? ViewGroup)?.removeView(
                    headerViewParentLayout
                )
            }
            BaseHolder(headerViewParentLayout!!)
        } else if (viewType == EMPTY_VIEW) {
            // Inflated fresh for each holder, with attachToRoot false so that RecyclerView does
            // the attaching.
            val holder: BaseHolder<T> = BaseHolder(
                LayoutInflater.from(context).inflate(
                    if (emptyLayoutId == 0) R.layout.item_empty_layout_default else emptyLayoutId,
                    parent, false
                )
            )
            emptyHolder = holder
            holder
        } else if (viewType == FOOTER_VIEW) {
            // Same reuse rule as the header: one shared container, detached before it is
            // rewrapped.
            if (footerViewParentLayout == null) {
                initFooterView()
            } else {
                (footerViewParentLayout!!.parent as? ViewGroup)?.removeView(
                    footerViewParentLayout
                )
            }
            BaseHolder(footerViewParentLayout!!)
        } else {
            // Any other type, including types a subclass returns from getDataItemViewType, gets a
            // data holder.
            onCreateDataViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int) {
        try {
            if (holder.itemViewType == FOOTER_VIEW) {
                val footerViewCount = getFooterViewCount()
                // A null count means there is no footer container. Zero means the container exists
                // but has no children, so the whole footer slot is hidden.
                if (footerViewCount != null && footerViewCount == 0) {  //尾部没有View的时候隐藏尾部的Layout
                    holder.setVisibility(false)
                    return
                }
            }

            when {
                // Visibility is recomputed on every bind of the empty slot, so
                // notifyDataSetChanged after data changes shows or hides it.
                holder.itemViewType == EMPTY_VIEW && emptyHolder != null -> {
                    if (isShowEmptyLayout && baseData.size == 0) {
                        emptyHolder!!.setVisibility(true)
                    } else {
                        emptyHolder!!.setVisibility(false)
                    }
                }
                // Header and footer content lives in their containers and needs no binding. An
                // empty slot without a stored holder is skipped as well.
                holder.itemViewType == HEADER_VIEW || holder.itemViewType == FOOTER_VIEW || holder.itemViewType == EMPTY_VIEW -> {
                    return
                }
                else -> {
                    // Converts the adapter position to a data index by removing the header and
                    // empty slots.
                    val newPosition = position - 2
                    // Stops the footer position, or a stale position after the list shrank, from
                    // indexing past the data.
                    if (newPosition < baseData.size) {
                        // The subclass receives the whole list plus the index rather than a single
                        // element.
                        bindViewHolder(holder, baseData, newPosition)

                        // 给父条目设置点击和长按点击
                        setOnClick(holder.itemView, newPosition)
                        // The root item view always gets both handlers. Each handler calls only
                        // the listeners present when the event fires.
                        setOnLongClick(holder.itemView, newPosition)

                        // 给指定条目的子View设置点击和长按监听
                        if (listenerViewsIds != null && listenerViewsIds!!.isNotEmpty()) {
                            // Each id is looked up in the holder on every bind. Ids with no
                            // matching view are skipped.
                            for (id: Int in listenerViewsIds!!) {
                                val view = holder.getView<View>(id)
                                if (view != null) {
                                    // Child views get a handler only if a matching listener is
                                    // already set when the row is bound.
                                    if (onItemClickListener != null || onItemClickForDataListener != null) {
                                        setOnClick(view, newPosition)
                                    }
                                    if (onItemLongClickListener != null || onItemLongClickForDataListener != null) {
                                        setOnLongClick(view, newPosition)
                                    }
                                }
                            }
                        }

                        // Called after the subclass binding and the listener wiring, with the same
                        // list and index.
                        holder.bindViewData(baseData, newPosition)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during binding is printed and swallowed, so the row can stay partly
            // bound.
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int, payloads: MutableList<Any>) {
        // The default three-argument version delegates to the two-argument onBindViewHolder, so
        // the full bind always runs before the payload hook.
        super.onBindViewHolder(holder, position, payloads)
        onBindPayloads(holder, position, payloads)
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param data
     * @param position
     */
    protected abstract fun bindViewHolder(holder: BaseHolder<T>, data: MutableList<T>?, position: Int)

    /**
     * 创建绑定数据
     *
     */
    open fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<T> {
        // layoutId stays 0 until setLayoutId is called, so it must be set before data rows are
        // created unless a subclass overrides this method.
        return BaseHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    /**
     * 获取条目视图类型
     *
     * @param position 数据中的位置
     * @return
     */
    open fun getDataItemViewType(position: Int): Int {
        // Receives a data index. The default gives every data row the single type 3.
        return DATA_VIEW
    }

    /**
     * 绑定局部刷新数据
     *
     */
    open fun onBindPayloads(holder: BaseHolder<T>, position: Int, payloads: MutableList<Any>) {

    }

    /**
     * 设置每条条目的布局
     */
    open fun setLayoutId(layoutId: Int): BaseAdapter<T> {
        // Setters return the adapter so calls can be chained.
        this.layoutId = layoutId
        return this
    }

    /**
     * 设置空条目的布局
     */
    fun setEmptyLayoutId(emptyLayoutId: Int): BaseAdapter<T> {
        this.emptyLayoutId = emptyLayoutId
        return this
    }

    /**
     * 是否显示EmptyLayout
     */
    fun isShowEmptyLayout(isShow: Boolean): BaseAdapter<T> {
        this.isShowEmptyLayout = isShow
        // Refreshes all positions so the empty slot is rebound with the new flag.
        notifyDataSetChanged()
        return this
    }

    /**
     * 是否显示尾部的Layout
     */
    fun isShowFooter(isShow: Boolean): BaseAdapter<T> {
        this.isShowFooterLayout = isShow
        notifyDataSetChanged()
        return this
    }

    /**
     * 是否显示头部的Layout
     */
    fun isShowHeader(isShow: Boolean): BaseAdapter<T> {
        this.isShowHeadLayout = isShow
        notifyDataSetChanged()
        return this
    }

    /**
     * 设置给指定条目添加点击事件的指定View的ID
     */
    fun setListenerViewsIds(listenerViewsIds: MutableList<Int>?): BaseAdapter<T> {
        // The ids are applied on the next bind of each data row. Rows already on screen keep their
        // old handlers until they are rebound.
        this.listenerViewsIds = listenerViewsIds
        return this
    }

    fun setCustomData(customData: String?): BaseAdapter<T> {
        this.customData = customData
        return this
    }

    /**
     * 设置数据
     */
    open fun setData(data: MutableList<T>?): BaseAdapter<T> {
        if (data != null) {
            // Stores the caller's list itself, not a copy. A null argument is ignored and triggers
            // no refresh.
            baseData = data
            notifyDataSetChanged()
        }
        return this
    }

    /**
     * 添加单个数据
     */

    open fun addData(data: T?) {
        // A null item adds nothing but still triggers a full refresh.
        data?.apply {
            baseData.add(this)
        }
        notifyDataSetChanged()
    }

    /**
     * 添加多个数据
     */
    open fun addData(data: MutableList<T>) {
        // Appends all elements to the current list, which may be the caller's list passed to
        // setData.
        baseData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 获得所有数据
     */
    open fun getData(): MutableList<T> {
        // Returns the live backing list. Changing it changes what the adapter shows on the next
        // refresh.
        return baseData
    }

    /**
     * 获取所有的FooterView
     */
    open fun getAllFooterView(): Sequence<View>? {
        // Null until a footer container has been created.
        return footerViewParentLayout?.children
    }

    /**
     * 获取所有的HeaderView
     */
    open fun getAllHeaderView(): Sequence<View>? {
        return headerViewParentLayout?.children
    }

    /**
     * 获得HeaderView的个数*
     */
    open fun getHeaderViewCount(): Int? {
        // Null means no container exists yet. checkHeaderChildCount and the footer checks treat
        // null and 0 differently.
        return headerViewParentLayout?.childCount
    }

    /**
     * 获得FooterView的个数*
     */
    open fun getFooterViewCount(): Int? {
        return footerViewParentLayout?.childCount
    }

    /**
     * 将View添加到FooterView
     */
    open fun addFooterView(@LayoutRes layoutId: Int): View {
        // An index of -1 makes ViewGroup.addView append at the end.
        return addFooterView(layoutId, -1)
    }


    /**
     * 将View添加到FooterView
     */
    open fun addFooterView(@LayoutRes layoutId: Int, index: Int): View {
        if (footerViewParentLayout == null) {
            initFooterView()
        }
        // Inflating against the container gives the view its layout params. attachToRoot is false
        // so that addView can place it at the given index.
        val footerView = LayoutInflater.from(context).inflate(layoutId, footerViewParentLayout, false)
        footerViewParentLayout!!.addView(footerView, index)
        // The footer is only ever switched on here. If it was already shown, no refresh is issued.
        if (isShowFooterLayout.not()) {
            //如果原本没有FooterView,则进行动态更改，刷新布局
            if (getFooterViewCount()!! > 0) {
                isShowFooterLayout = true
                notifyDataSetChanged()
            }
        }
        return footerView
    }

    /**
     * 给一个已经添加的FooterLayout的View传递所需要监听的Id,添加到FooterView,（主要用于：给已有的footerView 中的某些View设置点击事件用）
     */
    open fun addFooterAndClickListener(@LayoutRes layoutId: Int, viewIds: List<Int>): View {
        // Each id must exist in the inflated footer layout. The callback receives the clicked
        // view.
        val footerView = addFooterView(layoutId)
        for (id in viewIds) {
            footerView.findViewById<View>(id).setOnClickListener { onHeadAndFootClickListener?.headAndFootClick(it) }
        }
        return footerView
    }

    /**
     * 将View添加到HeaderView
     */
    open fun addHeaderView(@LayoutRes layoutId: Int): View {
        // -1 appends the new header view after the existing ones.
        return addHeaderView(layoutId, -1)
    }

    /**
     * 将View添加到HeaderView
     */
    open fun addHeaderView(@LayoutRes layoutId: Int, index: Int): View {
        //新增HeaderView前，设置HeaderView显示
        isShowHeadLayout = true
        if (headerViewParentLayout == null) {
            initHeaderView()
        }
        val headerView = LayoutInflater.from(context).inflate(layoutId, headerViewParentLayout, false)
        headerViewParentLayout!!.addView(headerView, index)
        // Refreshes on every call, even when the header was already visible.
        notifyDataSetChanged()
        return headerView
    }

    /**
     * 给一个已经添加的HeaderView的View传递所需要监听的Id，添加到HeaderView上
     */
    open fun addHeaderAndClickListener(@LayoutRes layoutId: Int, viewIds: List<Int>): View {
        val headerView = addHeaderView(layoutId)
        for (id in viewIds) {
            headerView.findViewById<View>(id).apply {
                // `this` is the found child view, so the callback receives the clicked view.
                this.setOnClickListener { onHeadAndFootClickListener?.headAndFootClick(this) }
            }
        }
        return headerView
    }

    open fun removeFooterView(view: View?) {
        footerViewParentLayout?.apply {
            //移除FooterView后，判断剩余几个FooterView
            this.removeView(view)
            val footerViewCount = getFooterViewCount()
            // Hides the footer slot and refreshes only when the last footer view is gone and the
            // footer was showing.
            if ((footerViewCount != null && footerViewCount == 0) && isShowFooterLayout) { //尾部没有View的时候隐藏尾部的Layout
                isShowFooterLayout = false
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 移除指定索引处的View
     */
    open fun removeFooterView(viewIndex: Int?) {
        // A null index or a missing container leaves everything unchanged.
        footerViewParentLayout?.apply {
            if (viewIndex != null) {
                //移除FooterView后，判断剩余几个FooterView
                removeViewAt(viewIndex)
                val footerViewCount = getFooterViewCount()
                if ((footerViewCount != null && footerViewCount == 0) && isShowFooterLayout) { //尾部没有View的时候隐藏尾部的Layout
                    isShowFooterLayout = false
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 移除所有的footerView
     */
    open fun removeAllFooterView() {
        // After removeAllViews the count is 0, so a visible footer is always switched off here.
        footerViewParentLayout?.apply {
            //移除FooterView后，判断剩余几个FooterView
            this.removeAllViews()
            val footerViewCount = getFooterViewCount()
            if ((footerViewCount != null && footerViewCount == 0) && isShowFooterLayout) { //尾部没有View的时候隐藏尾部的Layout
                isShowFooterLayout = false
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 移除指定的HeaderView
     */
    open fun removeHeaderView(view: View?) {
        headerViewParentLayout?.apply {
            this.removeView(view)
        }
        // Runs even with no container. A null count leaves the flag and the list untouched.
        checkHeaderChildCount()
    }


    /**
     * 移除指定索引处的View
     */
    open fun removeHeaderView(viewIndex: Int?) {
        headerViewParentLayout?.apply {
            if (viewIndex != null) {
                removeViewAt(viewIndex)
            }
        }
        checkHeaderChildCount()
    }

    /**
     * 移除所有的HeaderView
     */
    open fun removeAllHeaderView() {
        headerViewParentLayout?.apply {
            this.removeAllViews()
        }
        checkHeaderChildCount()
    }

    /**
     * 检查HeaderView的个数
     */
    private fun checkHeaderChildCount() {
        val headerViewCount = getHeaderViewCount()
        // Only an existing, empty container switches the header flag off.
        if (headerViewCount != null && headerViewCount == 0) {
            //已经没有HeaderView时隐藏头部，刷新布局
            isShowHeadLayout = false
            notifyDataSetChanged()
        }

    }

    /**
     * 初始化头部布局
     */
    private fun initHeaderView() {
        // Uses RecyclerView.LayoutParams at full width and wrapped height so the container can
        // serve directly as a holder's itemView.
        headerViewParentLayout = LinearLayout(context)
        headerViewParentLayout!!.orientation = LinearLayout.VERTICAL
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        headerViewParentLayout!!.layoutParams = layoutParams
    }

    /**
     * 初始化尾部布局
     */
    private fun initFooterView() {
        // Keeps the existing container, and the footer views already added to it.
        if (footerViewParentLayout != null) {
            return
        }
        footerViewParentLayout = LinearLayout(context)
        footerViewParentLayout!!.orientation = LinearLayout.VERTICAL
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        footerViewParentLayout!!.layoutParams = layoutParams
    }

    /************************************************事件操作********************************************************/

    fun setOnHeadAndFootClickListener(onHeadAndFootClick: OnHeadAndFootClickListener?) {
        this.onHeadAndFootClickListener = onHeadAndFootClick
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemClickForDataListener(onItemClickForDataListener: OnItemClickForDataListener<T>) {
        this.onItemClickForDataListener = onItemClickForDataListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    fun setOnItemLongClickForDataListener(onItemLongClickForDataListener: OnItemLongClickForDataListener<T>) {
        this.onItemLongClickForDataListener = onItemLongClickForDataListener
    }

    /**
     * 设置点击事件
     */
    private fun setOnClick(view: View, position: Int) {
        // The position is captured at bind time but baseData[position] is read at click time. An
        // index that is now out of range throws, and the exception is printed and swallowed.
        view.setOnClickListener {
            try {
                onItemClickListener?.itemClick(view, position)
                onItemClickForDataListener?.itemClickForData(view, position, baseData[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置长按点击事件
     */
    private fun setOnLongClick(v: View, position: Int) {
        v.setOnLongClickListener {
            try {
                onItemLongClickListener?.itemLongClick(v, position)
                onItemLongClickForDataListener?.itemLongClickForData(v, position, baseData[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    /**********************************************************监听回调***************************************************************/
    interface OnHeadAndFootClickListener {
        /**
         * Receives the child view inside a header or footer that was clicked.
         */
        fun headAndFootClick(view: View)
    }

    interface OnItemClickListener {
        /**
         * Position is the data index, not the adapter position.
         */
        fun itemClick(view: View?, position: Int)
    }

    interface OnItemLongClickListener {
        fun itemLongClick(view: View?, position: Int)
    }

    interface OnItemClickForDataListener<T> {
        /**
         * Data is the element at the clicked index, read when the click happens.
         */
        fun itemClickForData(view: View, position: Int, data: T)
    }

    interface OnItemLongClickForDataListener<T> {
        //带数据
        fun itemLongClickForData(view: View, position: Int, data: T?)
    }
}
