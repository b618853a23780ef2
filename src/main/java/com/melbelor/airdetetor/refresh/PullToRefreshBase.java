/*
 * Stacks header, refreshable view and footer in a column taller than the widget, and uses its own
 * vertical scroll offset to reveal either end. A scrollY equal to the header height shows only the
 * refreshable view; less reveals the header, and more reveals the footer. onInterceptTouchEvent
 * decides whether a drag at an end starts and which end it is (currentPull). onTouchEvent then
 * moves the offset with friction and, on release, either starts refreshing or scrolls back. The
 * refreshing state lasts until a completion method is called, and while it holds, touches are
 * swallowed unless scrolling while refreshing is enabled.
 */
package com.melbelor.airdetetor.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.melbelor.airdetetor.R;

/**
 * A vertical container that lets its refreshable view be pulled past the top (refresh) or the
 * bottom (load more), showing a LoadingLayout there and telling the PullToRefreshListener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum Orientation {
		VERTICAL
	}

	/**
	 * Finger travel is divided by this, so a 100 px drag moves the content 50 px.
	 */
	private static final float FRICTION = 2.0f;
	private static final int SCROLL_DURATION = 200;

	Interpolator scrollAnimationInterpolator = new DecelerateInterpolator();
	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	/**
	 * The end being dragged or refreshing, or null when the widget is idle.
	 */
	private Mode currentPull;
	private PullToRefreshListener<T> listener;
	private boolean scrollingWhileRefreshing;
	private boolean refreshing;
	private boolean beingDragged;
	private float lastY;
	/**
	 * Pull distance is measured from here, while lastY only serves the touch-slop check.
	 */
	private float initialY;
	private SmoothScrollRunnable smoothScroll;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		headerLayout = new FlipLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, a, false);
		footerLayout = new FlipLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, a, false);
		a.recycle();
		// Called from this constructor, so a subclass's createRefreshableView runs before that
		// subclass's own field initialisers.
		refreshableView = createRefreshableView(context, attrs);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/**
	 * The refreshable view fills the widget; the header and footer sit just outside the visible
	 * area until pulled in.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// An unspecified height lets each end take its natural height, which later serves as the
		// pull threshold.
		headerLayout.measure(childWidth, unspecified);
		footerLayout.measure(childWidth, unspecified);
		refreshableView.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int header = headerLayout.getMeasuredHeight();
		int height = b - t;
		// Children are placed from y=0, so the column extends past the widget's bottom by the
		// header and footer heights.
		headerLayout.layout(0, 0, r - l, header);
		refreshableView.layout(0, header, r - l, header + height);
		footerLayout.layout(0, header + height, r - l, header + height + footerLayout.getMeasuredHeight());
		// Resting at the header height hides both ends; this is skipped while refreshing or
		// dragging so that a relayout does not snap a pulled-in end away.
		if (!refreshing && !beingDragged) {
			scrollTo(0, header);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(PullToRefreshListener<T> listener) {
		this.listener = listener;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
		scrollingWhileRefreshing = allowScrollingWhileRefreshing;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Shows the header and starts a pull-down refresh after delayMillis.
	 */
	public final void autoRefresh(final boolean smoothScroll, int delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing(Mode.PULL_FROM_START, smoothScroll);
			}
		}, delayMillis);
	}

	public final void onPullDownRefreshComplete() {
		// A completion call for the other end is ignored; onRefreshComplete finishes whichever end
		// is active.
		if (currentPull == Mode.PULL_FROM_START) {
			finishRefreshing();
		}
	}

	public final void onPullUpRefreshComplete() {
		if (currentPull == Mode.PULL_FROM_END) {
			finishRefreshing();
		}
	}

	public final void onRefreshComplete() {
		finishRefreshing();
	}

	final void setHeaderScroll(int value) {
		// The value is relative to the rest position. For example, with a 120 px header, -120
		// gives scrollY 0 and shows the whole header.
		scrollTo(0, headerLayout.getHeight() + value);
	}

	/**
	 * Shows a little of the pulled end after a fling past it, then hides it again.
	 */
	final void bounce(int deltaY) {
		// A fling delta of -40 jumps 20 px into the header, then animates back to rest.
		setHeaderScroll(deltaY / 2);
		smoothScrollTo(0);
	}

	private void startRefreshing(Mode pull, boolean smooth) {
		// A second start during a refresh is ignored, so a pending autoRefresh does nothing then.
		if (refreshing) {
			return;
		}
		refreshing = true;
		currentPull = pull;
		LoadingLayout layout = pull == Mode.PULL_FROM_START ? headerLayout : footerLayout;
		layout.refreshing();
		// The target shows the chosen end completely: minus the header height, or plus the footer
		// height.
		int target = pull == Mode.PULL_FROM_START ? -headerLayout.getHeight() : footerLayout.getHeight();
		if (smooth) {
			smoothScrollTo(target);
		} else {
			setHeaderScroll(target);
		}
		// The listener is told after the scroll has begun; with no listener set, the layout still
		// shows the refreshing state.
		if (listener != null) {
			if (pull == Mode.PULL_FROM_START) {
				listener.onPullDownToRefresh(this);
			} else {
				listener.onPullUpToRefresh(this);
			}
		}
	}

	private void finishRefreshing() {
		refreshing = false;
		currentPull = null;
		// Both ends are reset, whichever one was refreshing.
		headerLayout.reset();
		footerLayout.reset();
		smoothScrollTo(0);
	}

	private void smoothScrollTo(int value) {
		// Any running animation is stopped first so that two animations do not move the offset at
		// once.
		if (smoothScroll != null) {
			smoothScroll.stop();
		}
		// The start position is converted to the same relative offset setHeaderScroll uses; if it
		// already equals the target, nothing is posted.
		int from = getScrollY() - headerLayout.getHeight();
		if (from != value) {
			smoothScroll = new SmoothScrollRunnable(this, from, value, SCROLL_DURATION, null);
			post(smoothScroll);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercepting everything keeps touches from the list, and onTouchEvent then consumes
		// them.
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = initialY = event.getY();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// lastY only advances once the slop is exceeded, so small moves accumulate against
				// the down position.
				float diff = event.getY() - lastY;
				if (!refreshing && Math.abs(diff) > touchSlop) {
					// A downward move at the top claims the header, and an upward move at the
					// bottom claims the footer; otherwise no drag starts.
					if (diff > 0 && mode.showHeader() && isReadyForPullStart()) {
						currentPull = Mode.PULL_FROM_START;
						beingDragged = true;
					} else if (diff < 0 && mode.showFooter() && isReadyForPullEnd()) {
						currentPull = Mode.PULL_FROM_END;
						beingDragged = true;
					}
					lastY = event.getY();
				}
				break;
			default:
				break;
		}
		// Returning true takes the rest of the gesture from the child, so later events go to
		// onTouchEvent.
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Consuming the down event keeps the rest of the gesture coming here when it
				// reaches this view directly.
				lastY = initialY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (beingDragged) {
					// Measured from the down position, so the slop distance counts too. For
					// example, a 300 px drag down gives -150.
					int pull = Math.round((initialY - event.getY()) / FRICTION);
					if (currentPull == Mode.PULL_FROM_START) {
						// The clamp stops a reversed drag from revealing the opposite end.
						pull = Math.min(pull, 0);
						// Past the full header height the label switches. With a 120 px header,
						// -150 shows the release text.
						if (-pull > headerLayout.getHeight()) {
							headerLayout.releaseToRefresh();
						} else {
							headerLayout.pullToRefresh();
						}
					} else {
						pull = Math.max(pull, 0);
						if (pull > footerLayout.getHeight()) {
							footerLayout.releaseToRefresh();
						} else {
							footerLayout.pullToRefresh();
						}
					}
					setHeaderScroll(pull);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					// The distance from rest is checked against the same threshold as the label,
					// and must exceed it strictly.
					int pulled = Math.abs(getScrollY() - headerLayout.getHeight());
					LoadingLayout layout = currentPull == Mode.PULL_FROM_START ? headerLayout : footerLayout;
					if (pulled > layout.getHeight()) {
						Mode pull = currentPull;
						// currentPull is cleared here and then set again by startRefreshing.
						currentPull = null;
						startRefreshing(pull, true);
					} else {
						currentPull = null;
						// A short pull restores the idle label and animates back to rest.
						layout.reset();
						smoothScrollTo(0);
					}
					return true;
				}
				break;
			default:
				break;
		}
		// Moves outside a drag and other actions are left unconsumed.
		return false;
	}
}
