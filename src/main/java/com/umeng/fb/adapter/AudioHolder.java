/*
 * List row holder for voice replies. Binding sizes the play button from the reply's duration, and
 * clicking the button toggles playback through the adapter's AudioAgent. Playback state and the
 * currently animating drawable live on the adapter, so all audio rows coordinate through it.
 */
package com.umeng.fb.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.audio.AudioAgent;
import com.umeng.fb.common.FbConfig;
import com.umeng.fb.model.Reply;
import com.umeng.fb.res.ResourceIds;

class AudioHolder extends BaseHolder {
	View playButton;
	View voiceIcon;
	TextView durationText;
	final ReplyAdapter adapter;

	AudioHolder(ReplyAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == playButton) {
			// The agent is created lazily on the first click and then reused by every row sharing
			// this adapter.
			if (adapter.audioAgent == null) {
				adapter.audioAgent = AudioAgent.getInstance(adapter.context);
			}
			adapter.stopPlayback();
			AnimationDrawable animation = (AnimationDrawable) voiceIcon
					.getBackground();
			// If audio is playing, it is stopped. A click on the row whose animation is already
			// running ends here and acts as a stop toggle. A click on any other row goes on to
			// start this reply.
			if (adapter.audioAgent.getPlayStatus()) {
				adapter.audioAgent.stopPlayer();
				if (adapter.playingAnimation != null
						&& animation.equals(adapter.playingAnimation)) {
					return;
				}
			}
			adapter.playingAnimation = animation;
			adapter.playingAnimation.start();
			adapter.audioAgent.startPlay(reply.reply_id);
		}
	}

	@Override
	public void findViews(View view) {
		super.findViews(view);
		playButton = view.findViewById(ResourceIds.getPlayButtonId(adapter.context));
		voiceIcon = view.findViewById(ResourceIds.getVoiceIconId(adapter.context));
		durationText = (TextView) view.findViewById(ResourceIds.getDurationTextId(adapter.context));
		playButton.setOnClickListener(this);
	}

	@Override
	public void bindData(Reply reply) {
		super.bindData(reply);
		durationText.setText(((int) reply.audio_duration + "\""));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adapter.computeAudioWidth(adapter.context,
				(int) reply.audio_duration), RelativeLayout.LayoutParams.WRAP_CONTENT);
		playButton.setLayoutParams(params);
		if (!FbConfig.getInstance(adapter.context).isEnabled()) {
		}
	}
}
