/*
 * Click listener that asks HttpAaynClient for the mall URL. It hands over a MallUrlHandler tied to
 * this listener, so the reply can reach MyInforFragment.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.utils.HttpAaynClient;

class MallClickListener implements View.OnClickListener {
    final MyInforFragment fragment;

    MallClickListener(MyInforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HttpAaynClient.getMallUrl(new MallUrlHandler(this));
    }
}
