/*
 * A TextView that stores all the text it is given as a SpannableStringBuilder, turning null into
 * empty text. It keeps a pixel size field, taken from the current text size when built without
 * attributes or set later through setEmojiconSize.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    private int TextSize;

    public EmojiconTextView(Context context) {
        super(context);
        initTextSize(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSize(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initTextSize(attrs);
    }

    private void initTextSize(AttributeSet attrs) {
        if (attrs == null) {
            TextSize = (int) getTextSize();
        }

        // Passes the current text back through the overridden setText, so text already set during
        // construction also ends up wrapped.
        setText(getText());
    }

    public void setEmojiconSize(int pixels) {
        TextSize = pixels;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(new SpannableStringBuilder(text == null ? "" : text), type);
    }
}
