// Stand-in for com.zhpan.indicator.IndicatorView (the viewpagerindicator library, served by JitPack
// only), written from the app's callers: a row of dots, one per page, the current page's dot filled
// in the checked colour.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotSize = 8 * resources.displayMetrics.density
    private var pageSize = 0
    private val normalColor = Color.parseColor("#D5D9E0")
    private val checkedColor = Color.parseColor("#3269FF")

    /** The page whose dot is filled. */
    private var currentPosition = 0

    fun setPageSize(size: Int) = apply { pageSize = size }

    fun notifyDataChanged() {
        requestLayout()
        invalidate()
    }

    /** The pager moved: past half way the next page's dot fills. */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (pageSize == 0) return
        currentPosition = (if (positionOffset > 0.5f) position + 1 else position) % pageSize
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (dotSize * (2 * pageSize - 1).coerceAtLeast(0)).toInt() + paddingLeft + paddingRight
        val height = dotSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = dotSize / 2
        for (i in 0 until pageSize) {
            paint.color = if (i == currentPosition) checkedColor else normalColor
            canvas.drawCircle(paddingLeft + radius + i * 2 * dotSize, paddingTop + radius, radius, paint)
        }
    }
}
