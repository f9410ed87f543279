/*
 * Draws a fixed-size ring gauge: a full track circle, and over it an arc in the selected color
 * whose length is sweepAngle degrees. Callers set the angle through setDbValue, which stores it
 * and asks for a redraw.
 */
package flc.ast.fragment3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import fdgs.hayh.resjds.R;

public class CircleView extends View {
    // 进度圆弧扫过的角度
    public int sweepAngle = 70;
    public Paint trackPaint, progressPaint;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // 初始化画笔
        //底图圆环初始化
        trackPaint = new Paint();
        trackPaint.setColor(getResources().getColor(R.color.circle));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(SizeUtils.dp2px(3.0F));
        //动圆环初始化
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.circle_sel));
        progressPaint.setStrokeWidth(SizeUtils.dp2px(3.0F));
        progressPaint.setStyle(Paint.Style.STROKE);

        trackPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
    }

    /**
     * Coordinates are fixed in dp and ignore the view's measured size. The circle is centered at
     * (36dp, 36dp) with radius 33dp, and the arc's bounds of 3dp to 69dp describe that same
     * circle, so the arc lies on the track. Start angle 90 is the bottom point, because Android
     * measures angles clockwise from the right.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //底图圆环
        canvas.drawCircle(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F), SizeUtils.dp2px(33.0F), trackPaint);
        //动圆环
        canvas.drawArc(SizeUtils.dp2px(3.0F), SizeUtils.dp2px(3.0F), SizeUtils.dp2px(69.0F), SizeUtils.dp2px(69.0F),
                90, sweepAngle, false, progressPaint);
    }

    /**
     * For example, setDbValue(180) draws half a ring from the bottom through the left side to the
     * top.
     */
    public void setDbValue(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();//刷新
    }
}
