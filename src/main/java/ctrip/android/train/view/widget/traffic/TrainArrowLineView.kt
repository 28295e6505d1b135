/*
 * Draws a light grey line across the view's bottom edge with a solid triangular arrowhead at its
 * right end, both sized from the view's current bounds.
 */
package ctrip.android.train.view.widget.traffic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class TrainArrowLineView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#E0E4EB")
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 6.0f
        val path = Path()
        // The 6px stroke is centred on the bottom edge, so only its upper 3px lies inside the
        // view.
        path.moveTo(0.0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        canvas?.drawPath(path, paint)

        //绘制右箭头
        paint.strokeWidth = 0.5f
        path.moveTo(width.toFloat(), height - 3.0f)
        path.lineTo(width - height.toFloat(), 0.0f)
        // The triangle's base is as wide as the view is tall, so a 100x20 view puts it between x
        // 80 and 100.
        path.lineTo(width - height.toFloat(), height - 3.0f)
        canvas?.drawPath(path, paint)
    }
}
