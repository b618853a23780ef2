/*
 * Draws a three-position switch whose thumb rests at left, middle or right, either as a flat
 * rectangle or as a round knob over a thin track. Position is held in two forms. The isLeft,
 * isRight and isMiddle flags are turned into a pixel offset by initDrawingVal on every measure.
 * frontRect_left is the offset that touch and the ValueAnimator in moveToDest update before onDraw
 * paints. A release snaps to a third of the range, and when the animation ends the flags are set
 * and the SlideThreeListener is told. The flags are also saved and restored with the instance
 * state.
 */
package com.melbelor.airdetetor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.DeviceUtil;

/**
 * 三段式滑动开关（左、中、右）
 */

public class SelectSlideSwitch extends View {

	/**
	 * Callbacks that name the position reached, fired when a snap animation finishes or when
	 * setState is called.
	 */
	public interface SlideThreeListener {

		void left();

		void right();

		void middle();
	}

	private int color_theme;// SelectSlideSwitch的主题颜色，当然你也可以为其设置透明度这样颜色就会有透明的效果
	private static final int DEFAULT_COLOR_THEME = Color.parseColor("#53d66c");
	private static final int DEFAULT_COLOR_THEME2 = Color.parseColor("#b3b3b3");
	private RectF backCircleRect, frontCircleRect;
	private Rect frontRect, backRect, backRect2;// 前部分矩形，背景矩形
	boolean isLeft, isRight, isMiddle;// 当前位置：左、右或中
	int alpha;// 改变透明度 0-->255,255 是不透明，0是透明
	SlideThreeListener listener;
	private static final int RIM_SIZE = 6;// 定义前景矩形的间距，这样容易突出背景
	private static final int RIM_SIZE2 = 1;
	private Paint paint;
	private Context context;

	int max_left;// 最大的left ,也就elementRect 在backgroud的x位置
	/**
	 * The current x of the thumb's left edge in pixels. onDraw reads it, and touch or animation
	 * writes it.
	 */
	int frontRect_left;
	private int eventStartX;// down 事件的x位置，eventLastX：move事件的位置
	private int eventLastX;// x的位移=eventLastX-eventStartX
	// 原始的位置坐标,elementRect.left初始的状态，1表示只显示出边界
	int frontRect_left_begin = RIM_SIZE2;
	private int min_left;// 最小的left （>=RIM_SIZE2）
	// 滑动的位移，注意正负，表示滑动方向，左负右正
	private int diffX = 0;
	/** 当前的样式-长方形 */
	public static final int SHAPE_RECT = 1;
	/** 当前的样式-圆形 */
	public static final int SHAPE_CIRCLE = 2;
	/**
	 * Holds SHAPE_RECT or SHAPE_CIRCLE; any other value draws the circle style, because onDraw
	 * tests only for SHAPE_RECT.
	 */
	private int shape;
	/**
	 * When false, touches go to View's default handling and the thumb cannot be dragged.
	 */
	private boolean slideable = true;

	public SelectSlideSwitch(Context paramContext) {
		this(paramContext, null);
	}

	public SelectSlideSwitch(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	public SelectSlideSwitch(Context context, AttributeSet paramAttributeSet,
			int paramInt) {
		super(context, paramAttributeSet, paramInt);
		this.context = context;
		listener = null;

		paint = new Paint();
		paint.setAntiAlias(true);

		// Attributes are read by positions 0 to 4 of the selectslideswitch array, in this order:
		// colour, left, right, middle and shape, with the defaults given here.
		TypedArray array = context.obtainStyledAttributes(paramAttributeSet,
				R.styleable.selectslideswitch);
		color_theme = array.getColor(0, DEFAULT_COLOR_THEME);
		isLeft = array.getBoolean(1, false);
		isRight = array.getBoolean(2, false);
		isMiddle = array.getBoolean(3, false);
		shape = array.getInt(4, SHAPE_RECT);// 默认矩形
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 设置最小的大小
		int expectWidth = DeviceUtil.dip2px(context, 123);
		int expectHeight = DeviceUtil.dip2px(context, 47);
		expectWidth = measureDimension(expectWidth, widthMeasureSpec);
		expectHeight = measureDimension(expectHeight, heightMeasureSpec);

		// A round knob needs a track at least twice its height, so an exact 40 x 60 px spec
		// becomes 120 x 60.
		if (shape == SHAPE_CIRCLE && expectWidth < expectHeight) {
			expectWidth = expectHeight * 2; // 圆形宽度2倍
		}
		setMeasuredDimension(expectWidth, expectHeight);
		// The geometry is rebuilt on each measure, so the thumb is placed from the position flags
		// and not from any drag in progress.
		initDrawingVal(); // 初始化默认各值
	}

	public void initDrawingVal() {
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();

		backCircleRect = new RectF();
		frontCircleRect = new RectF();
		frontRect = new Rect();
		backRect = new Rect(0, 0, w, h);// 后部分大矩形
		// The thin track for the circle style spans 12 to 18 dp vertically across the full width.
		backRect2 = new Rect(0, DeviceUtil.dip2px(context, 12), w,
				DeviceUtil.dip2px(context, 18));// 后部分小矩形

		min_left = RIM_SIZE2;// 在这里是1 ，基于fontRect是有一定间距的，不会根背景contact并且有一小段的空白

		// max_left is the rightmost thumb offset. For rectangles it is half the width, since the
		// rectangular thumb is half as wide as the view. For circles it is the width minus the
		// knob diameter (h - 12) minus 1, so w 246 and h 94 give 246 - 82 - 1 = 163.
		if (shape == SHAPE_RECT) {
			max_left = w / 2;
		} else {
			max_left = w - (h - 2 * RIM_SIZE) - 1;
		}

		// isLeft wins when both isLeft and isRight are set. With neither set, the thumb is centred
		// at max_left / 2.
		if (isLeft) {
			frontRect_left = RIM_SIZE2;
			alpha = 255;
		} else if (isRight) {
			frontRect_left = max_left;
			alpha = 255;
		} else {
			frontRect_left = max_left / 2;
			alpha = 0;
		}

		// Drags are measured from this resting offset.
		frontRect_left_begin = frontRect_left;
	}

	/**
	 * EXACTLY takes the spec size, AT_MOST caps the wanted size at it, and UNSPECIFIED keeps the
	 * wanted size, so 300 wanted under AT_MOST 200 gives 200.
	 */
	public int measureDimension(int paramInt1, int paramInt2) {
		int mode = MeasureSpec.getMode(paramInt2);
		int dim = MeasureSpec.getSize(paramInt2);
		if (mode == MeasureSpec.EXACTLY)
			paramInt1 = dim;
		else {
			if (mode == MeasureSpec.AT_MOST) {
				paramInt1 = Math.min(paramInt1, dim);
			}
		}
		return paramInt1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shape == SHAPE_RECT) {

			// 画后部分大矩形
			paint.setColor(Color.GRAY);// 设置成灰色
			canvas.drawRect(backRect, paint);

			// 画后部分矩形是通过 color_theme来绘制，并且会根据alpha的值出现渐变效果
			paint.setColor(color_theme);
			// alpha is 0 only after initDrawingVal has placed the thumb in the middle, which
			// leaves just the grey layer visible. Any drag or snap animation sets it to 255.
			paint.setAlpha(alpha);
			canvas.drawRect(backRect, paint);

			// 画前部分矩形（有个间距，会突出背景）
			frontRect.set(frontRect_left, RIM_SIZE, frontRect_left
					+ getMeasuredWidth() / 2 - RIM_SIZE, getMeasuredHeight()
					- RIM_SIZE);
			paint.setColor(Color.WHITE);
			canvas.drawRect(frontRect, paint);
		} else {
			// Each corner radius is half the rectangle's height minus its rim, which rounds the
			// ends of the track and of the knob.
			int radius = backRect.height() / 2 - RIM_SIZE;
			int radius2 = backRect2.height() / 2 - RIM_SIZE2;

			paint.setColor(DEFAULT_COLOR_THEME2);
			backCircleRect.set(backRect2);
			canvas.drawRoundRect(backCircleRect, radius2, radius2, paint);
			paint.setColor(color_theme);
			paint.setAlpha(alpha);
			canvas.drawRoundRect(backCircleRect, radius2, radius2, paint);

			// 前部改变，保证是圆形，所以left与width相同
			frontRect.set(frontRect_left - RIM_SIZE2, RIM_SIZE - RIM_SIZE2,
					frontRect_left + backRect.height() - 2 * RIM_SIZE
					+ RIM_SIZE2, backRect.height() - RIM_SIZE + 1);
			frontCircleRect.set(frontRect);
			// A grey ring one pixel larger on each side is drawn first, then the white knob of
			// diameter h - 2 * RIM_SIZE on top of it.
			paint.setColor(DEFAULT_COLOR_THEME2);
			canvas.drawRoundRect(frontCircleRect, radius, radius, paint);

			frontRect.set(frontRect_left, RIM_SIZE, frontRect_left
					+ backRect.height() - 2 * RIM_SIZE, backRect.height()
					- RIM_SIZE);
			frontCircleRect.set(frontRect);
			paint.setColor(Color.WHITE);
			canvas.drawRoundRect(frontCircleRect, radius, radius, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		boolean flag = true;

		if (!slideable) {
			flag = super.onTouchEvent(paramMotionEvent);
		} else {
			// Raw screen x is used for both the down and move positions, so diffX is the finger's
			// travel since ACTION_DOWN.
			switch (MotionEventCompat.getActionMasked(paramMotionEvent)) {
			case MotionEvent.ACTION_DOWN:
				eventStartX = (int) paramMotionEvent.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				// 滑动的偏移位置
				eventLastX = (int) paramMotionEvent.getRawX();
				diffX = eventLastX - eventStartX;

				// The new offset is the resting offset plus the travel, clamped to the range from
				// min_left to max_left, so a begin of 1, a travel of 40 and a max of 163 give 41.
				int newLeft = diffX + frontRect_left_begin;

				if (newLeft > max_left)
					newLeft = max_left;
				if (newLeft < min_left)
					newLeft = min_left;

				// 超出移动边界处理，防止冲出最大边界
				if (newLeft >= min_left && newLeft <= max_left) {
					frontRect_left = newLeft;
					alpha = 255;
					invalidateView();
				}
				break;
			case MotionEvent.ACTION_UP:
			// Any action other than down and move, including cancel, ends the drag and snaps the
			// thumb.
			default:
				int diffX = (int) (paramMotionEvent.getRawX() - eventStartX);
				// The release position becomes the basis for the snap decision and the starting
				// point of the next drag.
				frontRect_left_begin = frontRect_left;
				// 按当前位置落在三等分中的哪一段决定停靠位置
				int one = max_left / 3, two = one * 2;
				boolean isMiddle, isLeft, isRight;
				// With max_left 150 the thirds fall at 50 and 100: an offset of 75 is middle, 120
				// is right, and 30 or exactly 50 is left.
				if (frontRect_left_begin > one && frontRect_left_begin <= two) {
					isMiddle = true;
					isLeft = false;
				} else {
					isMiddle = false;
					isLeft = true;
				}
				if (frontRect_left_begin < one) {
					isMiddle = false;
					isLeft = true;
				}
				// The right test runs last and clears isLeft, while isMiddle is already false for
				// any offset above two.
				if (frontRect_left_begin > two) {
					isLeft = false;
					isRight = true;
				} else {
					isRight = false;
				}

				moveToDest(isRight, isLeft, isMiddle);
				break;
			}
		}
		return flag;
	}

	// 因为invalidate() 无法从 非UI线程调用，所以非UI线程改用postInvalidate()。
	final void invalidateView() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	public void setSlideThreeListener(SlideThreeListener listener) {
		this.listener = listener;
	}

	public void moveToDest(final boolean isRight, final boolean isLeft, final boolean isMiddle) {
		Log.i("xie", "***:::" + isRight);
		Log.i("xie", "***1:::" + frontRect_left);
		Log.i("xie", "***2:::" + max_left);
		Log.i("xie", "***2:::" + min_left);
		// The targets match initDrawingVal: max_left for right, min_left for left and max_left / 2
		// for middle.
		int targetValue = 0;
		if (isRight) {
			targetValue = max_left;
		} else if (isLeft) {
			targetValue = min_left;
		} else {
			targetValue = max_left / 2;
		}

		// 属性动画
		final ValueAnimator xAnimator = ValueAnimator.ofInt(frontRect_left,
				targetValue);
		// Runs for 300 ms from the current offset with ease-in-out, and each frame sets
		// frontRect_left and forces alpha to 255.
		xAnimator.setDuration(300);
		xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		xAnimator.start();
		xAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// 获得属性值
						int currentValuse = (Integer) animation.getAnimatedValue();
						frontRect_left = currentValuse;
						alpha = 255;
						invalidateView();// 通知刷新画面
					}
				});
		// 动画监听器(当动画播放完成之后)
		xAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The flags, the listener call and the resting offset are updated only here, so a
				// drag started during the animation begins from the release position.
				if (isRight) {
					SelectSlideSwitch.this.isRight = true;
					SelectSlideSwitch.this.isLeft = false;
					SelectSlideSwitch.this.isMiddle = false;
					if (listener != null) {
						listener.right();
					}
					frontRect_left_begin = max_left;
				} else if (isLeft) {
					SelectSlideSwitch.this.isRight = false;
					SelectSlideSwitch.this.isLeft = true;
					SelectSlideSwitch.this.isMiddle = false;
					if (listener != null) {
						listener.left();
					}
					frontRect_left_begin = min_left;
				} else {
					SelectSlideSwitch.this.isRight = false;
					SelectSlideSwitch.this.isLeft = false;
					SelectSlideSwitch.this.isMiddle = true;
					if (listener != null) {
						listener.middle();
					}
					frontRect_left_begin = max_left / 2;
				}
			}
		});
	}

	/**
	 * 设置状态
	 * 
	 * @param isLeft
	 */
	public void setState(boolean isLeft, boolean isRight, boolean isMiddle) {
		// Only the first true argument is stored and the other flags are cleared.
		// initDrawingVal still gives isLeft priority over isRight. The move has no animation.
		if (isLeft) {
			this.isLeft = isLeft;
			this.isRight = false;
			this.isMiddle = false;
		} else if (isRight) {
			this.isLeft = false;
			this.isRight = isRight;
			this.isMiddle = false;
		} else {
			this.isLeft = false;
			this.isRight = false;
			this.isMiddle = isMiddle;
		}
		// The offset is recomputed from the new flags and the current measured size.
		initDrawingVal();
		invalidateView();
		// The listener is told at once, whereas a drag reports only after its snap animation ends.
		if (listener != null) {
			if (isLeft) {
				listener.left();
			} else if (isRight) {
				listener.right();
			} else {
				listener.middle();
			}
		}
	}

	/**
	 * 设置形状
	 * 
	 * @param shape
	 *            SHAPE_RECT or SHAPE_CIRCLE
	 */
	public void setShapeType(int shape) {
		// The value is only stored; max_left and the drawing pick it up when initDrawingVal and
		// onDraw next run.
		this.shape = shape;
	}

	public void setSlideable(boolean slideable) {
		this.slideable = slideable;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only a Bundle from onSaveInstanceState carries the flags, and the superclass state
		// inside it is unwrapped before being passed on.
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;
			this.isLeft = bundle.getBoolean("isLeft");
			this.isRight = bundle.getBoolean("isRight");
			this.isMiddle = bundle.getBoolean("isMiddle");
			state = bundle.getParcelable("instanceState");
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The View's own state is nested under instanceState so that onRestoreInstanceState can
		// hand it back unchanged.
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putBoolean("isLeft", isLeft);
		bundle.putBoolean("isRight", isRight);
		bundle.putBoolean("isMiddle", isMiddle);
		return bundle;
	}
}
