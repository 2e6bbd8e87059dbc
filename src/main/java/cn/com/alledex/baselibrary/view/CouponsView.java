/*
 * Coupon-style container that draws a column of bg_gray circles on its right edge, and on its left
 * edge unless showLeft is false. onSizeChanged works out how many circles of the given radius fit
 * into the height with gap spacing, and how much height is left over. onDraw moves the column down
 * by half that remainder to centre it. Circles are centred on the edges, so only half of each lies
 * inside the view.
 */
package cn.com.alledex.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.com.alledex.baselibrary.R;

public class CouponsView extends RelativeLayout {

    /**
     * Gap and radius are raw pixels, not dp.
     */
    private float gap = 8;
    private float radius = 10;
    private float remain;

    private int circleNum;

    private Paint mPaint;

    private boolean showLeft = true;

    public CouponsView(Context context) {
        super(context);
        initView();
    }

    public CouponsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CouponsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Takes effect on the next draw; this setter does not invalidate.
     */
    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.bg_gray));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //高度可用来绘制的点圆数量
        circleNum = (int) ((h - gap) / (radius * 2 + gap));
        //剩余的部分
        if (h != oldh) {
            // Recomputed whenever the height changes; a width-only change keeps it. For h = 100 it
            // is 92 % 28 = 8.
            remain = (int) (h - gap) % (radius * 2 + gap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // circleNum is 0 until the first size change, so nothing is drawn before then.
        for (int i = 0; i < circleNum; i++) {
            // For h = 100, circleNum is 3 and remain is 8, so the centres are 22, 50 and 78,
            // leaving 12 px above the first circle and below the last.
            float cy = gap + radius + remain / 2 + (gap + radius * 2) * i;
            if(showLeft) {
                canvas.drawCircle(0, cy, radius, mPaint);
            }
            canvas.drawCircle(getWidth(), cy, radius, mPaint);
        }

    }
}
