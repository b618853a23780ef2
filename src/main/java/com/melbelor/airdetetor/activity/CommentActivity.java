/*
 * Holds one reading in the business field and rebinds the whole page from it with refreshViews,
 * which onCreate, the comments reply and each successful post call. onCreate sends two requests: a
 * load by publish_id when no business was passed, whose reply goes to businessCallback, and the
 * full comment list, whose reply fills allComments. Posting goes through sendComment, which needs
 * a loaded business and a login, hands the reply to postCallback and then rebinds and scrolls
 * down. The count fields are refreshed from business on every rebind and, with the comments list,
 * are what finish returns.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.HotAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.Comment;
import com.melbelor.airdetetor.info.CommentInFo;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.BusinessBodyView;
import com.melbelor.airdetetor.view.BusinessCommentView;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.TextCommentView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One published reading with all its comments, a like/dislike bar and an input line to comment.
 * Opened with a "business" extra (from the cards) or with "publish_id" (from the message list),
 * in which case the reading is loaded first. On finish the new comments and counts go back to the
 * caller under result code 1000.
 */
public class CommentActivity extends Activity {
	// 标题
	private TextView titleText;
	private ImageView backButton;
	ScrollView scrollView;
	private BusinessBodyView bodyView;
	private BusinessCommentView businessCommentView;
	private LinearLayout commentListLayout;
	EditText commentInput;
	private Button sendButton;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	InputMethodManager inputMethodManager;
	// 当前内容
	Business business;
	/**
	 * Read in onCreate and read again in sendComment; its url and id go with each posted comment.
	 */
	UserInfor userInfo;
	// 全部评论（rest/api/comment/get/），取到前用卡片带的最新几条
	List<CommentInFo> allComments;
	// 本页发出的评论，返回给上一页
	ArrayList<CommentInFo> comments = new ArrayList<CommentInFo>();
	/**
	 * The trimmed text of the comment being posted, stored just before the request is sent.
	 */
	String commentContent;
	/**
	 * These four are copied from business on each refreshViews and returned by finish; attribute
	 * "1" selects the highlighted like icon and "0" the highlighted dislike icon.
	 */
	String commentCount;
	String winCount;
	String lostCount;
	String attribute;
	// 分享
	Dialog shareDialog;
	WeiChat weChat;
	Weibo weibo;
	PublishTagsView shareInfo;
	String shareTitle;
	String shareText;
	OnMyResult resultCallback = new NoOpResultCallback(this);
	OnMyResult shareSourceId = new NoOpResultCallback(this);
	/**
	 * Receives the reply of the load by publish_id, used only when no business came with the
	 * intent.
	 */
	OnMyResult businessCallback = new BusinessLoadCallback(this);
	/**
	 * Gets each post reply before this screen rebinds, whether the post succeeded or not.
	 */
	OnMyResult postCallback = new CommentPostCallback(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		userInfo = SharedPreferencesTool.getInstance().getUser(this);
		initViews();
		Intent intent = getIntent();
		business = (Business) intent.getSerializableExtra("business");
		String publishId = intent.getStringExtra("publish_id");
		if (business != null) {
			// A business from the cards is bound at once; its own publish_id then wins over any
			// publish_id extra.
			publishId = business.getPublish_id();
			refreshViews();
		} else {
			// 从消息列表进入，按 publish_id 加载
			showLoading();
			// Meanwhile the page shows only the loading animation; the request carries the app's
			// current longitude, latitude and city.
			UserRequest.getShopByPublishId(publishId, "0", 1,
					MyAPP.getInstance().getLongitude(), MyAPP.getInstance().getLatitude(),
					MyAPP.getInstance().getCity(), businessCallback);
		}
		// Runs in both cases alongside any load by publish_id, so its reply may come before or
		// after business is set.
		UserRequest.getComment(publishId, new OnMyResult() {
			@Override
			public void onResult(boolean isSuccess, String s, Map<String, Object> data) {
				if (isSuccess) {
					// From now on the server list replaces the card's latest comments in every
					// rebind.
					allComments = JSON.parseObject(s, Comment.class).getData();
					// With no business yet there is nothing to bind, so the list appears at the
					// next refreshViews.
					if (business != null) {
						refreshViews();
					}
				}
			}
		});
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.msg_title);
		titleText.setText("评论");
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		scrollView = (ScrollView) findViewById(R.id.comment_scroll);
		shareInfo = (PublishTagsView) findViewById(R.id.publishTagsView);
		bodyView = (BusinessBodyView) findViewById(R.id.comment_body_view);
		businessCommentView = (BusinessCommentView) findViewById(R.id.comment_business_view);
		businessCommentView.setOnCommentItemListening(new CommentItemClickListener(this));
		commentListLayout = (LinearLayout) findViewById(R.id.comment_list_layout);
		commentInput = (EditText) findViewById(R.id.comment_input);
		sendButton = (Button) findViewById(R.id.comment_send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendComment();
			}
		});
		loadingImage = (ImageView) findViewById(R.id.loading);
		// The loading image's drawable must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		shareDialog = new Dialog(this);
		shareDialog.setContentView(R.layout.dialog_comment_share);
		ShareClickListener shareClickListener = new ShareClickListener(this);
		shareDialog.findViewById(R.id.share_weichat).setOnClickListener(shareClickListener);
		shareDialog.findViewById(R.id.share_ring).setOnClickListener(shareClickListener);
		shareDialog.findViewById(R.id.share_wb).setOnClickListener(shareClickListener);
	}

	public void showLoading() {
		scrollView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingAnimation.start();
	}

	public void hideLoading() {
		scrollView.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	/**
	 * Binds the reading, its counts and the comment list (all the server's comments, or the card's
	 * latest ones until those arrive, followed by the ones sent here).
	 */
	void refreshViews() {
		// Expects business.getComment() to be non-null; the counts are refreshed here so finish
		// returns what was last shown.
		commentCount = business.getComment().getCount();
		winCount = business.getWin();
		lostCount = business.getLost();
		attribute = business.getAttribute();
		// 店铺和留言
		bodyView.setBusinessTitle(business.getShop_image(), business.getShop_name(),
				business.getShop_rate(), business.getIs_from_dianping(),
				business.getShop_address(), business.getPublish_count(), business.getCity(),
				business.getShop_category());
		bodyView.setBodyHead(business.getUser_small_image());
		bodyView.setBody_nameText(business.getUser_nickname());
		// formatTime gives "" for a missing or unparseable time, and that string is what
		// HotAdapter.getInterval receives.
		bodyView.setBody_timeText(HotAdapter.getInterval(formatTime(business.getCreated_at())));
		bodyView.setBody_shuoshuoText(business.getContent());
		bodyView.setTagsView(business.getPublish_image_medium_url(),
				parseTags(business.getCategory_operation()), business.getPM2_5(),
				business.getPM2_5_degree(), business.getShop_name(), business.getBonus(),
				business.getCreated_at(), business.getDevice_brand(),
				business.getFormaldehyde(), business.getFormaldehyde_image());
		bodyView.setOnShareClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});
		shareInfo.setBackSimpleDraweeView(business.getPublish_image_medium_url());
		shareInfo.setShopName(business.getShop_name());
		shareInfo.setAddress(business.getShop_address());
		shareInfo.setTagInfoModels(business.getPM2_5(), business.getPM2_5_degree(),
				business.getBonus(), business.getCreated_at(), "1", business.getDevice_brand());
		// 赞、踩
		businessCommentView.setComment(commentCount);
		// Worked case: attribute "0" gives the plain like icon btn_dianzan_n_s and the marked
		// dislike icon btn_cai_s; null or any other value leaves both plain.
		if ("1".equals(attribute)) {
			businessCommentView.setGood(winCount, R.drawable.btn_zhi_s);
		} else {
			businessCommentView.setGood(winCount, R.drawable.btn_dianzan_n_s);
		}
		if ("0".equals(attribute)) {
			businessCommentView.setBad(lostCount, R.drawable.btn_cai_s);
		} else {
			businessCommentView.setBad(lostCount, R.drawable.btn_dianzan_n);
		}
		businessCommentView.setCommentVisibility(false);
		businessCommentView.setCommentTextGone();
		// 评论列表
		List<CommentInFo> all = new ArrayList<CommentInFo>();
		// The server list wins; until it arrives the card's own comments are used, and without
		// either the list starts empty.
		if (allComments != null) {
			all.addAll(allComments);
		} else if (business.getComment().getData() != null) {
			all.addAll(business.getComment().getData());
		}
		// Comments posted from this screen follow, e.g. 3 from the server plus 1 posted here gives
		// 4 rows.
		all.addAll(comments);
		// Rows are rebuilt from scratch so repeated rebinds don't stack duplicates.
		commentListLayout.removeAllViews();
		for (CommentInFo comment : all) {
			TextCommentView item = new TextCommentView(this);
			item.setMainCommentStyle(false);
			// A comment without a big user image gets no head picture at all.
			if (comment.getUser_big_image() != null) {
				item.setUserHead(comment.getUser_big_image());
			} else {
				item.setUserHeadVisibility(false);
			}
			item.setTextCommentName2(comment.getUser_nickname());
			item.setTextCommentText2(comment.getContent());
			commentListLayout.addView(item);
		}
	}

	private void sendComment() {
		// While a reading is still loading by publish_id there is nothing to comment on, so the
		// tap is ignored.
		if (business == null) {
			return;
		}
		// Not logged in: the login dialog opens and the typed text stays in the input.
		if (!MyAPP.getInstance().loggedIn) {
			startActivity(new Intent(this, NewLoginDialogActivity.class));
			return;
		}
		String content = commentInput.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtil.show(this, "请输入评论内容");
			return;
		}
		// Read again so a login made after the screen opened supplies the url and id.
		userInfo = SharedPreferencesTool.getInstance().getUser(this);
		commentContent = content;
		UserRequest.publishComment(business.getPublish_id(), userInfo.url, userInfo.id,
				commentContent, new OnMyResult() {
					@Override
					public void onResult(boolean isSuccess, String s, Map<String, Object> data) {
						// postCallback sees the reply first, so whatever it changes is in place
						// before the rebind.
						postCallback.onResult(isSuccess, s, data);
						if (isSuccess) {
							refreshViews();
							// Posted to the scroll view so the scroll happens after the new rows
							// are laid out.
							scrollView.post(new ScrollToBottomRunnable(CommentActivity.this));
						}
					}
				});
	}

	private void showShareDialog() {
		// ShareClickListener 以 shareTitle 为分享 id，shareText 为文字
		shareTitle = business.getPublish_id();
		// Empty or missing text falls back to a sentence built from the shop name.
		if (business.getContent() != null && business.getContent().length() > 0) {
			shareText = business.getContent();
		} else {
			shareText = "我对" + business.getShop_name() + "商家进行了无比公证的评价，快来看看吧~";
		}
		shareDialog.show();
	}

	/**
	 * Hands the new comments and the current counts back: "commentCount", "win", "lost",
	 * "attribute", and the list under "data" in the "bundle" extra.
	 */
	@Override
	public void finish() {
		// Opened by publish_id and never loaded, no result is set and the caller gets the default.
		if (business != null) {
			Intent data = new Intent();
			data.putExtra("commentCount", commentCount);
			data.putExtra("win", winCount);
			data.putExtra("lost", lostCount);
			data.putExtra("attribute", attribute);
			Bundle bundle = new Bundle();
			// Only the comments sent from this screen go back, not the server's full list.
			bundle.putSerializable("data", comments);
			data.putExtra("bundle", bundle);
			setResult(1000, data);
		}
		super.finish();
	}

	/**
	 * "yyyy-MM-dd'T'HH:mm:ss" to "yyyy-MM-dd HH:mm:ss"; anything else gives "".
	 */
	private static String formatTime(String time) {
		if (time == null) {
			return "";
		}
		try {
			// Both formats use the device's default time zone, so the clock time is kept; parse
			// stops after the seconds, so any trailing text such as fractions is dropped.
			Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time);
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * The tag texts are the values of the category_operation JSON object.
	 */
	private static List<String> parseTags(String json) {
		List<String> tags = new ArrayList<String>();
		if (json == null) {
			return tags;
		}
		try {
			// Keys are dropped and only values kept; text that isn't a JSON object is logged and
			// gives an empty list.
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				tags.add(object.getString(keys.next()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tags;
	}

			// Weibo answers a share by starting the activity that sent it again.
			@Override
			protected void onNewIntent(Intent intent) {
						super.onNewIntent(intent);
						// The Weibo SDK is initialised with this activity before the returned
						// intent is handed to it.
						Weibo.getInstance().weiboInitialize(this);
						Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
			}
}
