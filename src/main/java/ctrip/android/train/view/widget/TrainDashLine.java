/*
 * Draws a light grey vertical dashed line, 4 pixels thick, down the whole height of the view along
 * its right edge, where x equals the width.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画一条虚线
 */
public class TrainDashLine extends View {
    private int offset = 10; // 虚线间隔
    private int dashWidth = 10; //虚线的宽度

    private Paint paintLine;

    public TrainDashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintLine = new Paint();
        paintLine.setColor(Color.parseColor("#e4e4e4"));
        paintLine.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getWidth();
        int y = getHeight();
        // Steps 20 pixels per dash plus gap: for a height of 45, dashes start at 0, 20 and 40, and
        // the last one ends at 50.
        for (int i = 0; i < y; i += (offset + dashWidth)) {
            canvas.drawLine(x, i, x, i + dashWidth, paintLine);
        }
    }
}
