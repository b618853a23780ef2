/*
 * Keeps the activity's content field at no more than 200 counted characters. Every edit
 * revalidates the input. afterTextChanged then trims characters before the cursor until
 * activity.countChars reports 200 or fewer, writes the text back, restores the cursor and
 * refreshes the word count.
 */
package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

//检测内容长度
class ContentLengthWatcher implements TextWatcher {
    final PublishDateActivity activity;

    ContentLengthWatcher(PublishDateActivity activity) {
        this.activity = activity;
    }

    private int selectionStart;
    private int selectionEnd;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.validateInput();
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();

        // 先去掉监听器，否则会出现栈溢出
        activity.contentEdit.removeTextChangedListener(activity.contentWatcher);

        // Each pass deletes the span ending at the cursor, including the character just before it,
        // and moves both selection ends back by one. For example, with the cursor at 50 the first
        // pass removes index 49 and the next removes 48, until countChars drops to 200.
        while (activity.countChars(s.toString()) > 200) { // 当输入字符个数超过限制的大小时，进行截断操作
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }
        // The text is written back while the watcher is detached, so this setText does not run
        // afterTextChanged again for the same edit.
        activity.contentEdit.setText(s);
        activity.contentEdit.setSelection(selectionStart);

        // 恢复监听器
        activity.contentEdit.addTextChangedListener(activity.contentWatcher);
        activity.updateWordCount();
    }
}
