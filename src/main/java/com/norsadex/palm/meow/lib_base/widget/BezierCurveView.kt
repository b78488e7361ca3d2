/*
 * Draws a row of labelled nodes along a downward-bending quadratic Bézier curve and scrolls them
 * so a chosen node sits at the horizontal centre. onSizeChanged builds the curve path, measures
 * the labels and creates the gradient stroke paint. onDraw then walks the path with PathMeasure,
 * placing each node at an arc-length distance that starts at the curve's midpoint plus
 * scrollOffset, and records every position in nodePositions. selectNode and centerSelectedNode
 * read those recorded positions to change scrollOffset and redraw, so they only act after at least
 * one draw. The node list is fixed at construction from mList.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.norsadex.palm.meow.lib_base.utils.Logger

class BezierCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    data class Node(
        val text: String,
        val index: Int
    )

    data class NodePosition(
        val x: Float,
        val y: Float,
        val width: Float,
        val height: Float,
        val circleX: Float,
        val circleY: Float,
        val isFixed: Boolean = false

    )

    // 可切换的节点列表
    private val switchableNodes = mutableListOf<Node>()
    /**
     * Arc-length spacing added after each label's own width when placing the next node, and
     * counted once per gap in totalTextSize.
     */
    private val nodeExtraGap = 50f  // 节点之间的额外间隔
    private val path = Path()

    /**
     * Shared by all unselected labels; drawNodeText overwrites its alpha for every node, so the
     * alpha left from the last node drawn never carries over.
     */
    private val textPaint = Paint().apply {
        color = 0xFFACB5B5.toInt() // 浅灰色
        textSize = 25f
        isAntiAlias = true
    }

    private val circlePaint = Paint().apply {
        color = 0xFFACB5B5.toInt() // 浅灰色
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val selectedCirclePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val selectedTextPaint = Paint().apply {
        color = Color.WHITE
        textSize = 25f
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    // 节点位置记录字典
    private val nodePositions: MutableMap<Int, NodePosition> = mutableMapOf()

    // 当前选中的节点
    private var currentIndex: Int = 0

    // 节点半径
    private val circleRadius = 12f

    // 节点与文字之间的间隔
    private val textCircleGap = 8f

    // 节点点击热区扩展
    private val clickAreaExpansion = 15f

    // 动画相关
    private var scrollOffset = 0f
    /**
     * Sum of all label widths plus one nodeExtraGap per gap; with 11 labels that adds 10 × 50 =
     * 500 to the measured widths.
     */
    private var totalTextSize : Float = 0f
    /**
     * Assigned only in createGradientPaint from onSizeChanged; onDraw reads it, so a draw before
     * the first size change would throw UninitializedPropertyAccessException.
     */
    private lateinit var curvePaint: Paint

    // 页面边缘留白
    private val edgePadding = 20f

    // 溜变曲线弧度
    var arcRatio = 0.7f
        set(value) {
            // Values are clamped, so 1.5 becomes 1; the path is rebuilt immediately, and before
            // layout the zero width and height give a degenerate path that onSizeChanged replaces.
            field = value.coerceIn(0f, 1f)
            buildCurvePath()
            invalidate()
        }

    /**
     * List order sets each node's index, which is also the key into nodePositions and the value of
     * currentIndex.
     */
    private val mList = mutableListOf("普通会员", "SVIP1", "SVIP2","SVIP3","SVIP4","SVIP5","SVIP6","SVIP7","SVIP8","SVIP9","SVIP10")

    private var onNodeChangeListener: ((Node) -> Unit)? = null

    init {

        for (i in 0 until mList.size) {
            switchableNodes.add(Node(mList[i], i))
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildCurvePath()
        calculateTotalTextSize()
        createGradientPaint()
    }

    /**
     * Both ends sit at half height, edgePadding in from each side, with the control point below
     * the centre; for width 1080, height 200 and arcRatio 0.7 the control point is (540, 170) and
     * the curve's midpoint dips to y = 0.25·100 + 0.5·170 + 0.25·100 = 135.
     */
    private fun buildCurvePath() {
        path.reset()
        path.moveTo(edgePadding, height / 2f)
        path.quadTo(
            width / 2f, height / 2f + height / 2f * arcRatio,
            width - edgePadding, height / 2f
        )
    }

    private fun createGradientPaint() {
        val colors = intArrayOf(
            Color.parseColor("#80C0C0C0"),  // 左侧浅灰
            Color.parseColor("#C0FFFFFF"),  // 中间白
            Color.parseColor("#80808080")   // 右侧灰
        )
        // CLAMP holds the last colour from 80 percent of the span to the right end, and the
        // gradient runs horizontally between the same x values as the curve's endpoints.
        val positions = floatArrayOf(0.0f, 0.5f, 0.8f)
        val gradient = LinearGradient(
            edgePadding, height / 2f,
            width - edgePadding, height / 2f,
            colors, positions, Shader.TileMode.CLAMP
        )
        curvePaint = Paint().apply {
            shader = gradient
            strokeWidth = 2.5f
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    private fun calculateTotalTextSize() {
        var totalWidth = 0f
        switchableNodes.forEach {
            totalWidth += textPaint.measureText(it.text)
        }
        totalWidth += nodeExtraGap * (switchableNodes.size - 1)
        totalTextSize = totalWidth
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, curvePaint)

        // PathMeasure.getPosTan pins distances below 0 or above the length to the path's ends, so
        // nodes scrolled past either end collect at an endpoint.
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length

        // 每个节点的间距
        val nodeSpacing = pathLength / (switchableNodes.size )

        // 计算初始偏移，第一个节点从路径中点开始
        var totalOffset = (pathLength / 2f) + scrollOffset
        for ((index, node) in switchableNodes.withIndex()) {
            val pos = FloatArray(2)

            pathMeasure.getPosTan(totalOffset, pos, null)
            val nodeWidth = textPaint.measureText(node.text)
            val nodeHeight = textPaint.textSize
            // Positions are stored even for nodes that are not drawn, so selectNode can centre a
            // node that is currently off screen.
            nodePositions[index] = NodePosition(pos[0], pos[1],nodeWidth,nodeHeight,pos[0],pos[1])
            // 如果节点在屏幕内，绘制
            if (isNodeInScreen(pos[0], nodeWidth) && !isEdgeNode(pos[0], nodeWidth)) {

                // Nodes pinned at an endpoint fail isEdgeNode: the left end x equals edgePadding,
                // which is at most the label width, and at the right end x plus the label width
                // reaches the view width.
                drawCircle(canvas, pos[0], pos[1], index == currentIndex)

                drawNodeText(canvas, node, nodePositions[index]!!, index == currentIndex)
            }
            // 累加距离
            if (index > 0 || pos[0] > 0) {
                // The next node's distance grows by this label's width plus 50, so spacing along
                // the curve follows label length rather than a fixed step.
                totalOffset += (nodeWidth + nodeExtraGap)
            }
        }
        // selectNode with the index already current changes nothing, so the initial centring comes
        // from centerSelectedNode, which uses the positions just recorded above.
        if (isFirstDraw) {
            selectNode(currentIndex)
           centerSelectedNode()
            isFirstDraw=false
        }
    }

    /**
     * Cleared after the first draw so the initial centring runs once per view instance.
     */
    private var isFirstDraw=true

    /**
     * Relies on positions from the previous onDraw; if the current node has none yet, scrollOffset
     * is left as it is.
     */
    private fun centerSelectedNode() {
        val nodePos = nodePositions[currentIndex]
        if (nodePos != null) {
            // With x = 300 and view width 1080, the offset is 540 - 300 = 240.
            val nodeCenterX = nodePos.x
            val targetX = width / 2f
            val offset = targetX - nodeCenterX
            scrollOffset += offset
            Logger.e("centerSelectedNode", "scrollOffset: $scrollOffset , offset: $offset")
            invalidate()
        }
    }

    /**
     * The last test also hides any node whose centre lies within one label width of the left edge;
     * with a label 60 wide, a node at x = 50 is skipped.
     */
    private fun isEdgeNode(nodeX: Float, nodeWidth: Float): Boolean {
        // 判断节点是否在屏幕左右边缘之外
        return nodeX <= 0 || nodeX + nodeWidth >= width || nodeX <= nodeWidth
    }

    /**
     * True when the span from nodeX to nodeX plus the label width overlaps the view's horizontal
     * range.
     */
    private fun isNodeInScreen(nodeX: Float, nodeWidth: Float): Boolean {
        return nodeX + nodeWidth > 0 && nodeX < width
    }

    /**
     * Centres the label under its circle; the baseline is circleRadius + textCircleGap (20) below
     * the circle centre plus the text-bounds height, so a circle at y 135 puts the baseline at 155
     * plus that height.
     */
    private fun drawNodeText(canvas: Canvas, node: Node, nodePos: NodePosition, isSelected: Boolean) {
        val textX = nodePos.circleX
        // 修正文字绘制位置，确保在节点下方
        val textY = nodePos.circleY + circleRadius + textCircleGap

        // 使用 getTextBounds 获取文字高度
        val textRect = android.graphics.Rect()
        textPaint.getTextBounds(node.text, 0, node.text.length, textRect)
        val adjustedTextY = textY + textRect.height()

        // 根据节点位置调整透明度
        val textAlpha = calculateTextAlpha(nodePos.circleX, nodePos.width )
        if (isSelected){
            selectedTextPaint.alpha = textAlpha
            // Width is measured with textPaint for both states; both paints use size 25, so the
            // centring matches.
            canvas.drawText(node.text, textX - textPaint.measureText(node.text) / 2, adjustedTextY, selectedTextPaint)

        }else {
            textPaint.alpha = textAlpha
            canvas.drawText(node.text, textX - textPaint.measureText(node.text) / 2, adjustedTextY, textPaint)
        }
    }

    /**
     * Alpha is 0 beyond edgePadding, 255 in the middle, and fades inside a band one label width
     * wide at each edge: for width 1080 and x = 80, the ratio is 1 − |80 − 540| / 520 ≈ 0.115,
     * giving alpha 29.
     */
    private fun calculateTextAlpha(x: Float, textWidth: Float): Int {
        // 根据节点 X 坐标计算透明度
        return when {
            x < edgePadding || x > width - edgePadding -> 0
            x < edgePadding + textWidth || width - x < edgePadding + textWidth -> {
                // 在边缘淡入淡出
                val fadeRatio = 1 - (Math.abs(x - width/2) / ((width - 2 * edgePadding) / 2))
                (255 * fadeRatio).toInt()
            }
            else -> 255
        }
    }



    private fun drawCircle(canvas: Canvas, x: Float, y: Float, isSelected: Boolean) {
        val paintToUse = if (isSelected) selectedCirclePaint else circlePaint
        canvas.drawCircle(x, y, circleRadius, paintToUse)
    }

    // 选择节点并居中
    fun selectNode(index: Int) {
        Logger.i("BezierCurveView----",index.toString())
        // Reselecting the current index or passing an index out of range does nothing.
        if (index != currentIndex && index in 0 until switchableNodes.size) {
            currentIndex = index

            // If no draw has recorded this node yet, currentIndex still changes but no scroll
            // happens and the listener is not called.
            val nodePos = nodePositions[index]
            if (nodePos != null){
                // Shift needed to bring the node's x to the centre; with width 1080, circleX 300
                // and scrollOffset 0 the new offset is 240.
                val targetX = width/2f - nodePos.circleX
                animateScroll(scrollOffset, (targetX + scrollOffset))

                onNodeChangeListener?.invoke(switchableNodes[currentIndex])
            }
        }
    }

    // 直接滚动到目标偏移并重绘
    private fun animateScroll(startOffset: Float, endOffset: Float) {
        // Jumps straight to endOffset without intermediate frames; the next onDraw lays out the
        // nodes from it.
        scrollOffset = endOffset
        invalidate()
    }

    /**
     * Only one listener is kept; a new one replaces the previous one.
     */
    fun setOnNodeChangeListener(listener: (Node) -> Unit) {
        onNodeChangeListener = listener
    }

    private fun toPx(value: Int): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (value * density + 0.5f).toInt()
    }
}
