package com.melbelor.airdetetor.info;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip: the tabs share the width when they fit and scroll sideways when they do not. The
 * first tab starts selected. Tapping a tab tells its listener (onTabReselected when it is the
 * selected one, otherwise onTabUnselected for the old tab and onTabSelected for the new one);
 * setSelectedNavigationItem only moves the selection and calls no listener.
 */
public class MaterialTabHost extends HorizontalScrollView {
    private final LinearLayout tabLayout;
    private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private int selectedPosition;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext(), this);
    }

    public void addTab(MaterialTab tab) {
        tab.setPosition(tabs.size());
        tabs.add(tab);
        tabLayout.addView(tab.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        tab.setSelected(tab.getPosition() == selectedPosition);
    }

    public void setSelectedNavigationItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        final View tabView = tabs.get(position).getView();
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
            }
        });
    }

    /**
     * Redraws the tabs after tabs were added or their texts changed.
     */
    public void notifyDataSetChanged() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == selectedPosition);
        }
        tabLayout.requestLayout();
        invalidate();
    }

    void onTabClicked(MaterialTab tab) {
        MaterialTabListener listener = tab.getTabListener();
        if (tab.getPosition() == selectedPosition) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        MaterialTab oldTab = selectedPosition < tabs.size() ? tabs.get(selectedPosition) : null;
        setSelectedNavigationItem(tab.getPosition());
        if (oldTab != null && oldTab.getTabListener() != null) {
            oldTab.getTabListener().onTabUnselected(oldTab);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
