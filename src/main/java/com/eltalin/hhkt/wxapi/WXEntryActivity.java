/*
 * Receives the result WeChat sends back to the app after a share or other SDK request. onCreate
 * builds the API object from the app's WeChat id and passes the launch intent to handleIntent,
 * which calls back into onReq or onResp. onResp shows a toast for share outcomes and posts a
 * USERSHARE event on a successful share. It then closes the activity whatever the result.
 */
package com.eltalin.hhkt.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	private String wxAppId;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.e("___________________+++++++++++++++++++");
		wxAppId= APP.getWxAppId();
		api = WXAPIFactory.createWXAPI(this, wxAppId);
		// handleIntent parses the intent and calls onResp on this activity, which is where finish
		// happens; skipping it would leave this blank activity open.
		api.handleIntent(getIntent(), this);
	}
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.e("++++++++++++++++++++++++++++++++++++++++++++++++++");
		switch (resp.errCode) {
		// Denied authorisation and any unlisted code do nothing beyond closing the page.
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			//验证被拒绝
			break;
		case BaseResp.ErrCode.ERR_OK:
			//验证成功
			if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				ToastUtils.showToast("分享成功");
				EventBus.getDefault().post(new EventBean(EventBean.USERSHARE,true));
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			//用户取消
			if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				ToastUtils.showToast("用户取消");
			}
			break;
		default:
			break;
		}

		finish();//弹出不管是成功还是失败都销毁当前页面
	}

}
