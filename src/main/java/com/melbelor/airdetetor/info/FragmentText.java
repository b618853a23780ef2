/*
 * Shows a fragment whose whole view is one centered TextView with fixed text.
 */
package com.melbelor.airdetetor.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentText extends Fragment {
    //重写onCreateView ()
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text view takes its context from container, so this depends on a non-null parent
        // view group.
        TextView textView = new TextView(container.getContext());
        textView.setText("Fragment content");
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
