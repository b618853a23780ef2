/* Stand-in for the Umeng feedback SDK (com.umeng.fb, not served by any registry): one reply of a
   feedback conversation; an audio reply has its length in seconds. */
package com.umeng.fb.model;

public class Reply {

    public String reply_id;
    public float audio_duration;
}
