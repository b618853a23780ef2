package com.melbelor.airdetetor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * WeChat's answer to a share or a sign-in: WeChat starts this activity (the SDK fixes its name)
 * with the answer. A share's result is shown and sent as the local broadcast share_weixin or
 * share_weixin_fail (PublishDateActivity claims a new reading's red envelope on share_weixin).
 * A share that set updateDone also reports its success code (userToken) to the share statistics.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		if (!wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TOWX) {
			MyAPP app = MyAPP.getInstance();
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				Toast.makeText(app, R.string.weixin_share_success, Toast.LENGTH_SHORT).show();
				if (app.isUpdateDone()) {
					UserRequest.shareStatistics(app.getUserToken(), new OnMyResult() {
						@Override
						public void onResult(boolean success, String msg, Map<String, Object> map) {
						}
					});
				}
				app.localBroadcastManager.sendBroadcast(new Intent("share_weixin"));
			} else {
				Toast.makeText(app, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
						? R.string.weixin_share_canceled : R.string.weixin_share_failed, Toast.LENGTH_SHORT).show();
				app.localBroadcastManager.sendBroadcast(new Intent("share_weixin_fail"));
			}
		}
		finish();
	}
}
