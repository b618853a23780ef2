package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base of the tag labels. Subclasses inflate their own layout into this view and set textview;
 * setData puts a TagInfo's name on it. A tap is reported to the nearest enclosing view that
 * implements TagViewListener (TagsView, PublishTagsView).
 */
public class TagView extends FrameLayout {

    /**
     * Told when a tag label is tapped, with the tapped view and its TagInfo.
     */
    public interface TagViewListener {
        void onTagViewClicked(View view, TagInfo info);
    }

    protected TextView textview;
    private TagInfo tagInfo;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TagViewListener listener = findListener();
                if (listener != null && tagInfo != null) {
                    listener.onTagViewClicked(TagView.this, tagInfo);
                }
            }
        });
    }

    public void setData(TagInfo info) {
        tagInfo = info;
        if (textview != null) {
            textview.setText(info == null ? "" : info.bname);
        }
    }

    public void setVisible() {
        setVisibility(VISIBLE);
    }

    private TagViewListener findListener() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof TagViewListener) {
                return (TagViewListener) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
