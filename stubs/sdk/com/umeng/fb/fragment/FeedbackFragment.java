/* Stand-in for the Umeng feedback SDK (com.umeng.fb): the feedback screen fragment. The app's
   subclass inflates its own layout and uses nothing of the SDK's screen. */
package com.umeng.fb.fragment;

import android.support.v4.app.Fragment;

public class FeedbackFragment extends Fragment {
}
