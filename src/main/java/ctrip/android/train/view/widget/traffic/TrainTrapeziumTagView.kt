/*
 * Paints a filled trapezium tag with a vertical left edge and a right edge that slants inward
 * toward the bottom by offset pixels. Offset and colour are read once from styled attributes, and
 * setBgColor swaps the colour and asks for a redraw.
 */
package ctrip.android.train.view.widget.traffic

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout

import ctrip.android.train.R
import ctrip.business.util.DeviceInfoUtil

import kotlin.properties.Delegates

class TrainTrapeziumTagView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  private var offset by Delegates.notNull<Int>()
  private var fillColor by Delegates.notNull<Int>()

  init {
    val array = context?.obtainStyledAttributes(attrs, R.styleable.TrainTrapeziumTagView)
    // Indexes 0 and 1 are the styleable's first two attributes; missing values give offset 0, a
    // plain rectangle, and colour 0, fully transparent.
    offset = array!!.getInteger(0, 0)
    fillColor = array.getColor(1, 0)
    array.recycle()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.isAntiAlias = true
    paint.color = fillColor
    paint.style = Paint.Style.FILL
    //左上角使用较大的圆角
    val path = Path()
    path.moveTo(0f, height.toFloat())
    path.lineTo(0f, 0f)
    path.lineTo(width.toFloat(), 0f)
    paint.pathEffect = CornerPathEffect(DeviceInfoUtil.getPixelFromDip(8f).toFloat())
    // Filling this open path closes it back to the bottom-left, so this pass covers the upper-left
    // triangle with a rounded top-left corner.
    canvas?.drawPath(path, paint)
    //补全右侧斜边，形成梯形
    path.moveTo(width.toFloat(), 0f)
    // With width 100 and offset 20, the bottom edge ends at x 80.
    path.lineTo((width - offset).toFloat(), height.toFloat())
    path.lineTo(0f, height.toFloat())
    paint.pathEffect = CornerPathEffect(DeviceInfoUtil.getPixelFromDip(6f).toFloat())
    canvas?.drawPath(path, paint)
  }

  fun setBgColor(color: Int) {
    fillColor = color
    invalidate()
  }
}
