/*
 * A share menu popup that inflates a three-option layout and routes each option's click to the
 * listener the caller passes in. It spans the full width at content height. It is focusable and
 * has a translucent background, and a touch listener on the content dismisses it when a touch ends
 * above the menu panel.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class SelectPicPopupWindow extends PopupWindow {
	private TextView friend, weichat, weibo;
	View mMenuView;
	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		friend = (TextView) mMenuView.findViewById(R.id.friend);
		weichat = (TextView) mMenuView.findViewById(R.id.weichat);
		weibo = (TextView) mMenuView.findViewById(R.id.weibo);
		// 设置按钮监听
		friend.setOnClickListener(itemsOnClick);
		weichat.setOnClickListener(itemsOnClick);
		weibo.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.mystyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The top of pop_layout, in mMenuView coordinates, marks the upper edge of the
				// menu. With that edge at 800, a finger lifted at y 300 falls in the dimmed area
				// and dismisses the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches mMenuView itself, whether or
				// not it dismisses the popup.
				return true;
			}
		});
	}
}
