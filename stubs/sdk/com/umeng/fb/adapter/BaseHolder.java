/* Stand-in for the Umeng feedback SDK (com.umeng.fb): the view holder of one reply row; the
   tree's AudioHolder and ImageHolder extend it. */
package com.umeng.fb.adapter;

import android.view.View;

import com.umeng.fb.model.Reply;

abstract class BaseHolder implements View.OnClickListener {

    Reply reply;

    BaseHolder(ReplyAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
    }

    public void findViews(View view) {
    }

    public void bindData(Reply reply) {
        this.reply = reply;
    }
}
