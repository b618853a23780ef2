/*
 * List row holder for image replies: binding loads the reply's image path through the adapter's
 * ImageLoader with a placeholder, and tapping the image asks the adapter to open it by reply id.
 */
package com.umeng.fb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.model.Reply;
import com.umeng.fb.res.ResourceIds;
import com.umeng.fb.util.FbUtils;

class ImageHolder extends BaseHolder {
	ImageView imageView;
	final ReplyAdapter adapter;

	ImageHolder(ReplyAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == imageView) {
			adapter.openImage(reply.reply_id);
		}
	}

	@Override
	public void findViews(View view) {
		super.findViews(view);
		imageView = (ImageView) view.findViewById(ResourceIds.getImageViewId(adapter.context));
		// findViews must run before bindData, which uses imageView.
		imageView.setOnClickListener(this);
	}

	@Override
	public void bindData(Reply reply) {
		super.bindData(reply);
		String path = FbUtils.getImagePath(adapter.context, reply.reply_id);
		adapter.imageLoader.display(path, imageView, adapter.getPlaceholderId(adapter.context));
	}
}
