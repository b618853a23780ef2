/*
 * Composes a shareable card from an inflated layout: a background picture, an optional shop name
 * and address, an air-quality panel, a bottom bar, a red-packet banner and a QR code. Callers fill
 * it piece by piece. setImage and setBackSimpleDraweeView switch which of the two background views
 * is visible. setQrcode builds a share link and renders it through EncodingHandler into qrcodeIV,
 * and setTagInfoModels decides from its string arguments which optional panels appear. The child
 * views are looked up once in init, so every setter relies on the layout containing those ids.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.U;
import com.melbelor.airdetetor.utils.EncodingHandler;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;
import com.melbelor.airdetetor.utils.ToastUtil;

public class PublishTagsView extends RelativeLayout implements TagView.TagViewListener {

	private LinearLayout name_address_linearlayout;
	private TextView shop_name, address_tv;
	public ImageView backImage;
	private SimpleDraweeView backSimpleDraweeView;
	private com.melbelor.airdetetor.view.PM2_5 pm2_5View; // 气体View
	private ImageBottomBarView imageBottomBarView;
	private RedbagView redbagView;

	private ImageView qrcodeIV;

	public PublishTagsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PublishTagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PublishTagsView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Inflating with attachToRoot true adds the layout's views as children of this RelativeLayout,
	 * which is why the findViewById calls below can search this view directly.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.publishtagsview_view_item, this, true);
		name_address_linearlayout = (LinearLayout) findViewById(R.id.name_address_linearlayout);
		shop_name = (TextView) findViewById(R.id.shop_name);
		address_tv = (TextView) findViewById(R.id.address_tv);

		backImage = (ImageView) findViewById(R.id.backImage);
		backSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.backSimpleDraweeView);
		pm2_5View = (PM2_5) findViewById(R.id.pm2_5View);
		imageBottomBarView = (ImageBottomBarView) findViewById(R.id.imageBottomBarView);
		redbagView = (RedbagView) findViewById(R.id.redbagView);
		qrcodeIV = (ImageView) findViewById(R.id.qrcodeIV);
	}

	public void setShopName(String shop_Name) {
		// Either setter reveals the shared name and address row, and the other text keeps whatever
		// the layout or an earlier call left in it.
		name_address_linearlayout.setVisibility(View.VISIBLE);
		shop_name.setText(shop_Name);
	}

	public void setAddress(String address) {
		name_address_linearlayout.setVisibility(View.VISIBLE);
		address_tv.setText(address);
	}

	public void setImage(Bitmap bitmap) {
		// The two background views are exclusive: this hides the Fresco view and shows the plain
		// bitmap view, and setBackSimpleDraweeView does the reverse.
		backSimpleDraweeView.setVisibility(View.GONE);
		backImage.setVisibility(View.VISIBLE);
		backImage.setImageBitmap(bitmap);
	}

	public void setQrcodeImage(Bitmap bitmap) {
		qrcodeIV.setImageBitmap(bitmap);
	}

	public void setBackSimpleDraweeView(String url) {
		backSimpleDraweeView.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.GONE);
		// Loading is handed to ImageDisplayUtils.displayRound with the URL exactly as given.
		ImageDisplayUtils.displayRound(backSimpleDraweeView, url);
	}

	public void setQrcode(String b) {
		String str = U
				.getUrl("/media_root/share/downloadpage/share2download.html");
		// The value of b is appended as given. u carries the user's id only when logged in,
		// otherwise "0".
		str += "?b=" + b + "&u=";
		if (MyAPP.getInstance().loggedIn) {
			str += MyAPP.getInstance().userId;
		} else {
			str += "0";
		}
		// createQRCode receives the whole link and 1200. On a WriterException only the stack trace
		// is printed, so qrcodeIV keeps its previous bitmap.
		try {
			if (!str.equals("")) {
				Bitmap qrCodeBitmap = EncodingHandler.createQRCode(str, 1200);
				setQrcodeImage(qrCodeBitmap);
			} else {
				Toast.makeText(MyAPP.getInstance(),
						"Text can not be empty", Toast.LENGTH_SHORT).show();
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	public void setTagInfoModels(String pm25, String aiText, String redBagr,
			String redBagurl, String isTimes, String source) {
		Log.i("red", "vvvvvvvvvvsetTagInfoModelsvvvv:" + redBagr);
		// The air panel is shown only for a pm25 that is non-null, non-empty and not "-1", and
		// aiText is applied only in that case.
		if (!"".equals(pm25) && null != pm25 && !"-1".equals(pm25)) {
			pm2_5View.setPm2_5(pm25);
			pm2_5View.setAirTextView(aiText);
			pm2_5View.setVisibility(View.VISIBLE);
		} else {
			pm2_5View.setVisibility(View.GONE);
		}

		// isTimes selects which bottom-bar time setter receives redBagurl: exactly "1" uses
		// setTime, and any other value uses setTime2.
		if (isTimes.equals("1"))
			imageBottomBarView.setTime(redBagurl);
		else
			imageBottomBarView.setTime2(redBagurl);
		imageBottomBarView.setDevice(source);

		// The match is by exact string, so "0" and "0.0" hide the banner, while "2.5" shows it
		// with 2.5 inserted into the fixed text.
		if (!TextUtils.isEmpty(redBagr) && null != redBagr
				&& !redBagr.equals("0") && !redBagr.equals("0.0")) {
			Log.i("red", "vvvvvv addTagViews svvvv:" + redBagr);
			redbagView.setRedbagText("本次检测获红包" + redBagr + "元");
			redbagView.setVisibility(View.VISIBLE);
		} else
			redbagView.setVisibility(View.GONE);
	}

	/**
	 * Clicking a tag shows its bname in a toast.
	 */
	@Override
	public void onTagViewClicked(View view, TagInfo tagInfo) {
		ToastUtil.show(MyAPP.getInstance(), tagInfo.bname);
	}
}
