/*
 * Draws a row or column of equally sized slots for a bound ViewPager and a marker over them,
 * leaving the look of each slot and of the marker to subclasses through drawBackground and
 * drawIndicator. The view registers itself as the pager's page change listener: onPageScrolled and
 * onPageSelected store the current page, scroll offset and snapped page, and onDraw turns these
 * into pixel positions. Each callback is then passed on to an optional outside listener. Once a
 * drag passes the touch slop it is turned into fake drags of the pager, and taps beside the slot
 * strip step one page back or forward. The indicatorSet flag blocks both setViewPager and
 * setCurrentItem.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.melbelor.airdetetor.R;

/**
 * 绑定ViewPager的页面指示器基类，子类负责绘制背景块和指示块。
 */
public abstract class AbsViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

	public static final int ORIENTATION_HORIZONTAL = 0;

	public static final int ORIENTATION_VERTICAL = 1;

	public static final int GRAVITY_CENTER = 0;

	public static final int GRAVITY_LEFT = 1;

	public static final int GRAVITY_RIGHT = 2;

	private static final String TAG = "ViewPagerIndicator";

	/**
	 * When true the marker jumps from slot to slot at mSnapPage instead of sliding with the scroll
	 * offset.
	 */
	private boolean mSnap = false;

	/**
	 * Enables stepping one page by tapping outside the slot strip when the touch is released.
	 */
	private boolean clickSnapEnable = true;

	private int mOrientation;

	private float mInternalPadding;

	private float mItemW;

	private float mItemH;

	private int mGravity;

	protected ViewPager mViewPager = null;

	protected int mCurrentPage;

	/**
	 * Fraction in [0, 1) of the way from mCurrentPage to the next page, as reported by
	 * onPageScrolled; only used when not snapping.
	 */
	protected float mPositionOffset;

	/**
	 * Last ViewPager scroll state; onPageSelected moves the marker directly only when this is 0,
	 * the idle state, or when snapping.
	 */
	private int mScrollState;

	/**
	 * Outside listener that gets every page change callback after this view has handled it, since
	 * this view takes the pager's own listener slot.
	 */
	private ViewPager.OnPageChangeListener mListener;

	private float mLastMotionX = -1;
	private float mLastMotionY = -1;
	/**
	 * Pointer whose movement drives the fake drag; INVALID_POINTER between gestures.
	 */
	private int mActivePointerId = INVALID_POINTER;
	private static final int INVALID_POINTER = -1;

	/**
	 * Distance in pixels a finger must travel along the orientation axis before a gesture counts
	 * as a drag rather than a tap.
	 */
	private int mTouchSlop;

	private boolean mIsDragging;

	/**
	 * 指示器的个数。
	 */
	private int mCount =0;

	/**
	 * Slot the marker rests on in snap mode; changed only by onPageSelected, setCurrentItem does
	 * not touch it, and state restore, so it does not follow a drag in progress.
	 */
	private int mSnapPage;

	/**
	 * 利用加入指示器集合方法加入了指示器值为true，如果没有经过方法加入值为false。
	 */
	private boolean indicatorSet = false;

	/**
	 * Constructor of <code>ViewPagerIndicator</code>.
	 * 
	 * @param context
	 *            Context used to get resources.
	 */
	public AbsViewPagerIndicator(Context context) {
		this(context, null);
	}

	/**
	 * Constructor of <code>ViewPagerIndicator</code>.
	 * 
	 * @param context
	 *            Context used to get resources.
	 * @param attrs
	 *            Attributes set from layout resource.
	 */
	public AbsViewPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor of <code>ViewPagerIndicator</code>.
	 *
	 * @param context
	 *            Context used to get resources.
	 * @param attrs
	 *            Attributes set from layout resource.
	 * @param defStyle
	 *            Default style.
	 */
	public AbsViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		Resources res = getResources();
		float defPadding = res.getDimension(R.dimen.def_internal_padding);
		float defWidth = res.getDimension(R.dimen.def_item_w);
		float defHeight = res.getDimension(R.dimen.def_item_h);

		// Attributes are read by index, so 0 to 5 must match the order of entries in the
		// AbsViewPagerIndicator styleable: orientation, snap, item width, item height, internal
		// padding, gravity.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsViewPagerIndicator);
		mOrientation = a.getInt(0, ORIENTATION_HORIZONTAL);
		mSnap = a.getBoolean(1, false);
		mInternalPadding = a.getDimension(4, defPadding);
		mItemW = a.getDimension(2, (int) defWidth);
		mItemH = a.getDimension(3, defHeight);
		mGravity = a.getInt(5, GRAVITY_CENTER);
		a.recycle();

		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int pl = getPaddingLeft();
		int pt = getPaddingTop();
		int pr = getPaddingRight();
		int pb = getPaddingBottom();
		float left, top, right, bottom;
		left=0;
		top=0;

		// The strip length along the main axis is count * (item + gap) - gap; for example 3 items
		// 10 px wide with 5 px gaps give 40 px, and in a 100 px wide view without padding the
		// centered left edge is (100 - 40 - 1) / 2 = 29.5. A gravity value that matches no case
		// leaves the strip at 0, 0.
		switch (mGravity) {
			case GRAVITY_CENTER:
				if (mOrientation == ORIENTATION_HORIZONTAL) {
					left = (width - ((mItemW + mInternalPadding) * mCount - mInternalPadding)
							- pl - pr - 1.f) / 2.f + pl;
					top = (height - pt - pb - mItemH) / 2.f + pt;
				} else {
					left = (width - mItemW - pl - pr) / 2.f + pl;
					top = (height - ((mItemH + mInternalPadding) * mCount - mInternalPadding)
							- pt - pb - 1.f) / 2.f + pt;
				}
				break;
			case GRAVITY_LEFT:
				left = pl;
				if (mOrientation == ORIENTATION_HORIZONTAL) {
					top = (height - pt - pb - mItemH) / 2.f + pt;
				} else {
					top = (height - ((mItemH + mInternalPadding) * mCount - mInternalPadding)
							- pt - pb - 1.f) / 2.f + pt;
				}
				break;
			case GRAVITY_RIGHT:
				if (mOrientation == ORIENTATION_HORIZONTAL) {
					left = width - ((mItemW + mInternalPadding) * mCount - mInternalPadding)
							- pr - 1;
					top = (height - pt - pb - mItemH) / 2.f + pt;
				} else {
					left = width - mItemW - pr;
					top = (height - ((mItemH + mInternalPadding) * mCount - mInternalPadding)
							- pt - pb - 1.f) / 2.f + pt;
				}
				break;
		}

		// Every slot gets its background first so the marker drawn afterwards sits on top.
		for (int i = 0; i < mCount; i++) {
			float itemL;
			float itemT;

			if (mOrientation == ORIENTATION_HORIZONTAL) {
				itemL = left + (mItemW + mInternalPadding) * i;
				itemT = top;
			} else {
				itemT = top + (mItemH + mInternalPadding) * i;
				itemL = left;
			}
			right = itemL + mItemW;
			bottom = itemT + mItemH;

			drawBackground(canvas, itemL, itemT, right, bottom, i);
		}

		float itemLeft = left;
		float itemTop = top;

		// Without snap the marker slides: page 1 with offset 0.5 and a 15 px slot step puts it
		// 22.5 px after the strip start; with snap it sits exactly on mSnapPage.
		if (mOrientation == ORIENTATION_HORIZONTAL) {
			itemLeft = mSnap ? ((mInternalPadding + mItemW) * mSnapPage + left) : ((mInternalPadding
					+ mItemW)
					* mCurrentPage + left + (mInternalPadding + mItemW) * mPositionOffset);
		} else {
			itemTop = mSnap ? ((mInternalPadding + mItemH) * mSnapPage + top) : ((mInternalPadding
					+ mItemH)
					* mCurrentPage + top + (mInternalPadding + mItemH) * mPositionOffset);
		}

		// The position handed on is mCurrentPage, not mSnapPage, even in snap mode.
		drawIndicator(canvas, itemLeft, itemTop, itemLeft + mItemW, itemTop + mItemH, mCurrentPage);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The long side holds the strip, so width and height swap measuring rules with the
		// orientation.
		if (mOrientation == ORIENTATION_HORIZONTAL) {
			setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec));
		} else {
			setMeasuredDimension(measureShort(widthMeasureSpec), measureLong(heightMeasureSpec));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Stops here when the base View consumes the event, as it does when clickable.
		if (super.onTouchEvent(ev)) {
			return true;
		}

		// Without a bound pager or with no pages there is nothing to drive, so the gesture is
		// declined.
		if (mViewPager == null || mViewPager.getAdapter().getCount() == 0) {
			return false;
		}

		final int action = ev.getAction();

		switch (action & MotionEventCompat.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
				mLastMotionX = ev.getX();
				mLastMotionY = ev.getY();
				break;

			// Movement along the orientation axis, measured from the last recorded point, becomes
			// the drag distance; the other axis is ignored.
			case MotionEvent.ACTION_MOVE: {
				final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
				final float x = MotionEventCompat.getX(ev, activePointerIndex);
				final float y = MotionEventCompat.getY(ev, activePointerIndex);
				float deltaX = 0;

				if (mOrientation == ORIENTATION_HORIZONTAL) {
					deltaX = x - mLastMotionX;
				} else if (mOrientation == ORIENTATION_VERTICAL) {
					deltaX = y - mLastMotionY;
				}

				// The reference point is not updated until dragging starts, so the first delta
				// applied includes the whole slop distance; the flag then stays set until release.
				if (!mIsDragging) {
					if (Math.abs(deltaX) > mTouchSlop) {
						mIsDragging = true;
					}
				}

				if (mIsDragging) {
					mLastMotionX = x;
					mLastMotionY = y;
					// A fake drag is started on first use and reused afterwards; if beginFakeDrag
					// returns false the movement is dropped.
					if (mViewPager.isFakeDragging() || mViewPager.beginFakeDrag()) {
						mViewPager.fakeDragBy(deltaX);
					}
				}
			}

			break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A release that never became a drag counts as a tap: with strip length l and view
				// size w, taps before (w - l) / 2 go back one page and after (w + l) / 2 go
				// forward, so with w = 100 and l = 40 the zones are below 30 and above 70. A
				// cancel still ends the gesture but moves no page.
				if (!mIsDragging  && clickSnapEnable) {
					if (mOrientation == ORIENTATION_HORIZONTAL) {
						int w = getWidth();
						float l = (mInternalPadding + mItemW) * mCount - mInternalPadding;

						if (mCurrentPage > 0 && ev.getX() < (w - l) / 2.f) {

							if (action != MotionEvent.ACTION_CANCEL) {
								mViewPager.setCurrentItem(mCurrentPage - 1);
							}
							// Leaving the switch here skips the reset below, which has nothing to
							// undo because the gesture never became a drag and so never began a
							// fake drag.
							break;
						}

						if (mCurrentPage < mCount - 1 && ev.getX() > (w + l) / 2.f) {
							if (action != MotionEvent.ACTION_CANCEL) {
								mViewPager.setCurrentItem(mCurrentPage + 1);
							}
							break;
						}

					} else if (mOrientation == ORIENTATION_VERTICAL) {
						int h = getHeight();
						float l = (mInternalPadding + mItemH) * mCount - mInternalPadding;

						if (mCurrentPage > 0 && ev.getY() < (h - l) / 2.f) {

							if (action != MotionEvent.ACTION_CANCEL) {
								mViewPager.setCurrentItem(mCurrentPage - 1);
							}
							break;
						}

						if (mCurrentPage < mCount - 1 && ev.getY() > (h + l) / 2.f) {
							if (action != MotionEvent.ACTION_CANCEL) {
								mViewPager.setCurrentItem(mCurrentPage + 1);
							}
							break;
						}
					}
				}
				// Clearing the drag state and ending any fake drag lets the pager settle on a
				// page.
				mIsDragging = false;
				mActivePointerId = INVALID_POINTER;

				if (mViewPager.isFakeDragging()) {
					mViewPager.endFakeDrag();
				}
				break;
			// A new finger takes over as the active pointer, and its position becomes the
			// reference so the next move does not jump.
			case MotionEventCompat.ACTION_POINTER_DOWN: {
				final int index = MotionEventCompat.getActionIndex(ev);
				mLastMotionX = MotionEventCompat.getX(ev, index);
				mLastMotionY = MotionEventCompat.getY(ev, index);
				mActivePointerId = MotionEventCompat.getPointerId(ev, index);
				break;
			}

			case MotionEventCompat.ACTION_POINTER_UP: {
				// 当次动作未结束，还有另一根手指还在对应相关事件。
				// 只处理当前触摸的手指。
				final int pointerIndex = MotionEventCompat.getActionIndex(ev);
				final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

				if (pointerId == mActivePointerId) {
					// 刚刚抬起的手指是当前的手指，这时需要寻找合适的手指作为开始处理的手指。
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
				}
				mLastMotionX = MotionEventCompat.getX(ev,
						MotionEventCompat.findPointerIndex(ev, mActivePointerId));
				mLastMotionY = MotionEventCompat.getY(ev,
						MotionEventCompat.findPointerIndex(ev, mActivePointerId));
				break;
			}
		}

		return true;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Expects the SavedState built by onSaveInstanceState; only the page is kept, and it
		// restores both the sliding and the snapped position.
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		mCurrentPage = ss.currentPage;
		mSnapPage = ss.currentPage;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.currentPage = mCurrentPage;
		return ss;
	}

	/**
	 * This callback is invoked when the scroll state changes.
	 *
	 * @param state
	 *            The new scroll state (SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING,
	 *            SCROLL_STATE_SETTLING)
	 * @see android.support.v4.view.ViewPager#SCROLL_STATE_DRAGGING
	 * @see android.support.v4.view.ViewPager#SCROLL_STATE_IDLE
	 * @see android.support.v4.view.ViewPager#SCROLL_STATE_SETTLING
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		mScrollState = state;
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * This callback is invoked when the current page is scrolled, either as
	 * part of a programmatically initiated smooth scroll or a user initiated
	 * touch scroll.
	 *
	 * @param position
	 *            Position index of the first page currently being displayed.
	 *            Page position+1 will be visible if positionOffset is nonzero.
	 * @param positionOffset
	 *            Value from [0, 1) indicating the offset from the page at
	 *            position.
	 * @param positionOffsetPixels
	 *            Value in pixels indicating the offset from position.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPositionOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * This callback is invoked when a new page becomes selected.
	 *
	 * @param position
	 *            Position index of the new selected page.
	 */
	@Override
	public void onPageSelected(int position) {
		// During a drag or settle the sliding position already comes from onPageScrolled, so only
		// snap mode or an idle pager updates the page here.
		if (mSnap || mScrollState == 0) {
			mCurrentPage = position;
			mSnapPage = position;
			invalidate();
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	/**
	 * 调整指示器排放方向(横向或者纵向)。
	 * 
	 * @param orientation
	 *            orientation
	 */
	public void setOrientation(int orientation) {
		// Only the two orientation constants are accepted; a layout is requested because measuring
		// swaps the long and short axes.
		switch (orientation) {
			case ORIENTATION_HORIZONTAL:
			case ORIENTATION_VERTICAL:
				mOrientation = orientation;
				requestLayout();
				break;

			default:
				throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
		}
	}

	/**
	 * 获取指示器的个数。
	 * @return mCount
	 */
	public int getPageCount(){
		return mCount;
	}

	/**
	 * 获取是否进行完整页面滑动的标志(true,完整页面滑动；false,自由部分页面滑动)。
	 * 默认为false，自由部分页面滑动。
	 * 
	 * @return mSnap
	 */
	public boolean isSnap(){
		return mSnap;
	}

	/**
	 * 设定是否进行完整页面滑动的标志(true,完整页面滑动；false,自由部分页面滑动)。
	 * 默认为false，自由部分页面滑动。
	 * @param snap snap
	 */
	public void setSnap(boolean snap){
		this.mSnap = snap;
	}

	/**
	 * 获取滑动块间的间隙大小。
	 * 
	 * @return mInternalPadding
	 */
	public float getInternalPadding() {
		return mInternalPadding;
	}
	/**
	 * 设定滑动块间的间隙大小。
	 * 
	 * @param internalPadding internalPadding
	 */
	public void setInternalPadding(float internalPadding) {
		// This and the other size setters only redraw; the size from onMeasure stays until
		// something requests a new layout.
		this.mInternalPadding = internalPadding;
		invalidate();
	}
	/**
	 * 获取滑动块的宽度。
	 * 
	 * @return mItemW
	 */
	public float getItemW() {
		return mItemW;
	}
	/**
	 * 设定滑动块的宽度。
	 * 
	 * @param itemW itemW
	 */
	public void setItemW(float itemW) {
		if(this.mItemW!=itemW){
			this.mItemW = itemW;
			invalidate();
		}
	}
	/**
	 * 获取滑动块的高度。
	 * 
	 * @return mItemH
	 */
	public float getItemH() {
		return mItemH;
	}
	/**
	 * 设定滑动块的高度。
	 * 
	 * @param itemH itemH
	 */
	public void setItemH(float itemH) {
		this.mItemH = itemH;
		invalidate();
	}

	/**
	 * 设定指示器显示位置。
	 * 
	 * @param gravity
	 *            gravity
	 */
	public void setGravity(int gravity) {
		if(this.mGravity!=gravity){
			this.mGravity = gravity;
			invalidate();
		}
	}

	/**
	 * 绑定ViewPager，指示器的个数取自其适配器，并监听其页面变化。
	 * 
	 * @param viewPager
	 *            viewPager
	 */
	public void setViewPager(ViewPager viewPager) {
		// Views marked as part of an indicator set may not bind a pager themselves.
		if(indicatorSet) throw new IllegalStateException("加入指示器集合的指示器无\ufffd?调用此方法！");
		if (mViewPager != null) {
			// The previous pager drops this view as its listener before the new one is taken.
			mViewPager.setOnPageChangeListener(null);
		}
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// The slot count is read from the adapter once, at bind time; later adapter changes need
		// setCount.
		mCount = adapter.getCount();
		mViewPager = viewPager;
		if(!indicatorSet){
			// ViewPager keeps a single listener set this way, replacing any earlier one, so other
			// listeners must register through this view's setOnPageChangeListener to still get
			// events.
			mViewPager.setOnPageChangeListener(this);
		}
		invalidate();
	}
	
	/**
	 * 绑定ViewPager，并设定指示器的个数。
	 * 
	 * @param viewPager viewPager
	 * @param count count
	 */
	public void setViewPager(ViewPager viewPager ,int count){
		setViewPager(viewPager);
		// Replaces the adapter's count, so the strip may show a different number of slots than
		// there are pages.
		this.mCount = count;
	}

	/**
	 * 设定指示器的个数。
	 * 
	 * @param count count
	 */
	public void setCount(int count) {
		if(this.mCount!=count){
			this.mCount = count;
			invalidate();
		}
	}

	/**
	 * 获取指示器的个数。{@link #setCount(int count)}
	 * @return mCount
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * 跳转到某个指定页面。
	 * 
	 * @param index index
	 */
	public void setCurrentItem(int index){
		if(indicatorSet){
			throw new IllegalStateException("加入指示器集合的指示器不可调用此方法\ufffd?");
		}
		if(mViewPager==null){
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(index);
		// The marker page is also set directly instead of waiting for the pager's callbacks.
		mCurrentPage = index;
		invalidate();
	}

	public boolean isClickSnapEnable() {
		return clickSnapEnable;
	}

	/**
	 * 设置点击指示器两侧切换页面的使能。
	 * 
	 * @param clickSnapEnable clickSnapEnable
	 */
	public void setClickSnapEnable(boolean clickSnapEnable) {
		this.clickSnapEnable = clickSnapEnable;
	}

	/**
	 * 此方法返回加入指示器集合标志(true:加入,false:没加入)。
	 * 
	 * @return indicatorSet
	 */
	public boolean isIndicatorSet() {
		return indicatorSet;
	}

	/**
	 * 此方法设定加入指示器集合标志(true:加入,false:没加入)。
	 * @param indicatorSet indicatorSet
	 */
	public void setIndicatorSet(boolean indicatorSet) {
		this.indicatorSet = indicatorSet;
	}

	/**
	 * 适配器有数据更新的话，调用此方法，来更新指示器状态。
	 */
	public void notifyDataSetChanged() {
		// Only redraws; mCount is not re-read from the adapter.
		invalidate();
	}

	/**
	 * Set a page change listener which will receive forwarded events.
	 * 
	 * @param listener
	 *            Listener which will receive forwarded events.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Along the strip axis an exact spec or an unbound pager takes the given size; otherwise the
	 * wanted size is padding + count * item + (count - 1) * gap + 1, e.g. 3 items of 10 px with 5
	 * px gaps and no padding give 41 px, capped by an AT_MOST limit. The count here comes from the
	 * adapter, not mCount.
	 */
	private int measureLong(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY || mViewPager == null) {
			result = specSize;
		} else {
			final int count = mViewPager.getAdapter().getCount();
			result = (int) (getPaddingLeft() + getPaddingRight() + (count * mItemW)
					+ (count - 1) * mInternalPadding + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	/**
	 * Across the strip the wanted size is twice the item height plus padding plus 1, so 10 px
	 * items with no padding ask for 21 px, capped under AT_MOST.
	 */
	private int measureShort(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = (int) (2 * mItemH + getPaddingTop() + getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	protected abstract void drawIndicator(Canvas canvas, float left, float top, float right,
										  float bottom, int position);

	protected abstract void drawBackground(Canvas canvas, float left, float top, float right,
										   float bottom, int position);

	/**
	 * Parcelable state holding only the current page; the Parcel constructor reads fields in the
	 * same order writeToParcel writes them.
	 */
	static class SavedState extends BaseSavedState {

		int currentPage;
		
	    public SavedState(Parcelable superState) {
	        super(superState);
	    }

		private SavedState(Parcel in) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}

		/**
		 * The framework uses CREATOR to rebuild this state from a Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR
				= new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

}
