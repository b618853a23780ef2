/*
 * Draws a battery icon scaled to the canvas: a filled terminal on the left, a stroked body
 * outline, and a filled charge bar that grows leftward from the body's right edge in proportion to
 * mPower. Each onDraw first calls setAllSize, which derives every dimension from the canvas
 * height, and only then builds the three rectangles from those shared fields, so the rectangle
 * getters depend on that call having run for the current size. The colour comes from the first
 * BatteryView styled attribute or from the setters, and each setter triggers a redraw.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melbelor.airdetetor.R;

/**
 * 类似电池显示的控件。
 */
public class BatteryView extends View {
    private String TAG = BatteryView.class.getSimpleName();

    //头部默认长和宽
    private final float DEFAULT_HEAD_WIDTH = 2f;
    private final float DEFAULT_HEAD_HEIGHT = 8f;
    //主身默认宽度和长度
    private final float DEFAULT_BODY_WIDTH = 40f;
    private final float DEFAULT_BODY_HEIGHT = 20f;
    //线框宽度
    private final float DEFAULT_STROCK_WIDTH = 2f;
    //内部边距
    private final float DEFAULT_INSIDE_MARGEN = 1f;
    //当前电量
    private float mPower = 100f;
    //当前颜色
    private int mColor = Color.WHITE;
    //头部长度
    private float headWidth = DEFAULT_HEAD_WIDTH;
    //头部高度
    private float headHeight = DEFAULT_HEAD_HEIGHT;
    //主身长度
    private float bodyWidth = DEFAULT_HEAD_WIDTH;

    /**
     * The size fields start from placeholder values. setAllSize overwrites every one that the
     * rectangle getters read before each draw, so these initial values never reach the canvas.
     */
    private float bodyHeight = DEFAULT_HEAD_WIDTH;

    private float powerWidth = DEFAULT_HEAD_WIDTH;

    private float powerHeight = DEFAULT_HEAD_WIDTH;

    private float strockWidth = DEFAULT_HEAD_WIDTH;

    private float insideMargen = DEFAULT_HEAD_WIDTH;
    //中心点x
    private float cx = 0f;

    private float cy = 0f;

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        // Index 0 is the first attribute of the BatteryView styleable, and white is used when the
        // layout does not set it. The array can be recycled right away because the colour has
        // already been copied into mColor.
        mColor = typedArray.getColor(0, Color.WHITE);
        setShowColor(mColor);
        typedArray.recycle();
    }

    /**
     * 比较长宽比例
     */
    private boolean ratio(Canvas canvas) {
        // Float division keeps the proportion exact. A canvas more than twice as wide as it is
        // tall counts as wide: 200x40 gives 5 and true, while 80x40 gives 2 and false.
        return (float) canvas.getWidth() / (float) canvas.getHeight() > 2f;
    }

    public void setShowColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public void setPower(float power) {
        this.mPower = power;
        invalidate();
    }

    /**
     * 设置长宽属性
     */
    private void setAllSize(Canvas canvas) {
        if (ratio(canvas)) {
            // Wide canvases get a stroke of one tenth of the height and others one twentieth. The
            // division is integer, so a height of 45 gives 4 here.
            strockWidth = canvas.getHeight() / 10;
        } else {
            strockWidth = canvas.getHeight() / 20;
        }
        //确定中心点
        cx = canvas.getWidth() / 2;
        cy = canvas.getHeight() / 2;
        // Everything below scales from insideMargen, which is half the stroke. For a 200x40 canvas
        // this gives a stroke of 4, a margin of 2, a head of 8x16, a body of 72x36, a charge bar
        // height of 28 and a centre of (100,20).
        insideMargen = strockWidth / 2;
        //重要参数，以最小宽度为参考，表示内部大小。
        headWidth = strockWidth * 2;
        headHeight = headWidth * 2;
        bodyHeight = 9f * 2 * insideMargen;
        bodyWidth = 9f * 4 * insideMargen;
        powerHeight = bodyHeight - 4 * insideMargen;
    }

    /**
     * 获取头部矩形
     *
     * @return 头部矩形 默认是左测头部矩形
     */
    private Rect getHeadRect() {
        // The head, stroke and body are laid out as one group centred on cx. In the 200x40 example
        // the group is 84 wide, so the head spans x 58 to 66 and y 12 to 28.
        float left = cx - (headWidth + bodyWidth + strockWidth) / 2;
        float top = cy - headHeight / 2;
        float right = left + headWidth;
        float bottom = cy + headHeight / 2;
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        return rect;
    }

    /**
     * 主身矩形
     *
     * @return 主身
     */
    private Rect getBodyRect() {
        // The body starts after the head plus half the stroke, because the stroke is drawn centred
        // on the rectangle edge. In the example this gives x 68 to 140 and y 2 to 38.
        float left = cx - (headWidth + bodyWidth + strockWidth) / 2 + headWidth + strockWidth / 2;
        float top = cy - bodyHeight / 2;
        float right = left + bodyWidth;
        float bottom = cy + bodyHeight / 2;
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        return rect;
    }

    /**
     * 电量
     *
     * @return 电量
     */
    private Rect getPowerRect() {
        float top = cy - powerHeight / 2;
        // The bar's right edge sits a margin plus a full stroke inside the group's right end, and
        // its width is mPower percent of the inner width. In the example right is 136 and the
        // inner width is 64, so a power of 100 gives left 72 and 50 gives left 104; values outside
        // 0 to 100 are not limited here.
        float right = (cx + (bodyWidth + strockWidth + headWidth) / 2) - insideMargen - strockWidth;
        float left = right - mPower / 100 * (bodyWidth - 2 * insideMargen - strockWidth);
        float bottom = cy + powerHeight / 2;
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes are recomputed on every draw, so the icon follows the current canvas size without
        // a separate size callback.
        setAllSize(canvas);
        Paint paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL);
        // The head and the charge bar are filled before the style switches to stroke for the body
        // outline. A filled body drawn last would cover the bar, since the body rectangle contains
        // it.
        canvas.drawRect(getHeadRect(), paint);
        canvas.drawRect(getPowerRect(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strockWidth);
        canvas.drawRect(getBodyRect(), paint);
    }

    /**
     * This int overload raises negative levels to 0, while setPower(float) stores its value
     * unchanged. A call with an int argument picks this overload.
     */
    public void setPower(int level) {
        this.mPower = level;
        if (mPower < 0) {
            mPower = 0;
        }
        invalidate();
    }
}
