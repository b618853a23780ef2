/*
 * Fragment base class whose only addition is one OnScrollLisenter, replaced on each
 * setOnScrollLisenter call.
 */
package com.melbelor.airdetetor.view;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
   public OnScrollLisenter mOnScrollLisenter;
    public void setOnScrollLisenter(OnScrollLisenter lisenter){
        mOnScrollLisenter = lisenter;
    }
    public interface OnScrollLisenter{
        void ScrollLisenter();
    }
}
