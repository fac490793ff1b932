/*
 * Handles the WeChat Pay result callback and turns it into app events. onCreate shows the result
 * layout, builds the API from the app's WeChat id and passes the launch intent to handleIntent.
 * onNewIntent does the same for a reused instance, and both paths lead to onResp. onResp acts only
 * on pay responses and posts a WXPAYSUCCESS event whose number gives the outcome. For a VIP
 * purchase it first reports the order to the server, then posts the VIP event and closes.
 */
package com.eltalin.hhkt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.activity.OpenVipActivity;
import com.eltalin.yvliao.base.BaseFragmentActivity;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.net.YvLiaoHttpResult;
import com.eltalin.yvliao.utils.CacheDiskUtils;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private String wxAppId;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		wxAppId=APP.getWxAppId();
    	api = WXAPIFactory.createWXAPI(this, wxAppId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest callback; handleIntent then dispatches
		// it to onResp again for this reused activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			LogUtils.e("resp.errCode"+resp.errCode);


			switch (resp.errCode){
				case BaseResp.ErrCode.ERR_OK:
					ToastUtils.showToast("支付成功");

					// payType is read from the disk cache with KECHENG as the default; VIP takes
					// the server-notify path, and any other value finishes at once.
					if(CacheDiskUtils.getInstance().getString("payType","KECHENG")!=null){
						if(CacheDiskUtils.getInstance().getString("payType","KECHENG").equals("VIP")){

							// Payload 1 marks success, matching 2 for ERR_COMM and 3 for user
							// cancel below.
							EventBus.getDefault().post(new EventBean(EventBean.WXPAYSUCCESS,1));

							// The order number comes from OpenVipActivity's stored order, which
							// must exist by this point. The page closes only after the server call
							// succeeds and the VIP event is posted.
							HttpUtils.getInstance().payNotify(WXPayEntryActivity.this,new MyObserverInHttpResult<YvLiaoHttpResult>() {
								@Override
								public void onSuccess(YvLiaoHttpResult result) throws Exception {
									LogUtils.e("支付成功,并成功回调服务器数据");
									EventBus.getDefault().post(new EventBean(EventBean.ALIPAYOPENVIP,true));

									finish();
								}

								@Override
								public void onStart(Disposable d) {

								}

								@Override
								public void onFailure(String msg) {

								}
							},OpenVipActivity.getVipOrderAdd().getInfo().getOrderNo());

						}else{
							EventBus.getDefault().post(new EventBean(EventBean.WXPAYSUCCESS,1));
							finish();
						}
					}
					break;
				case BaseResp.ErrCode.ERR_COMM:
					ToastUtils.showToast("支付失败");
					EventBus.getDefault().post(new EventBean(EventBean.WXPAYSUCCESS,2));
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					ToastUtils.showToast("取消支付");
					EventBus.getDefault().post(new EventBean(EventBean.WXPAYSUCCESS,3));
					finish();
					break;
			}

		}
	}

	@Override
	protected void initVariables(Intent intent) {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void fragmentActivitySaveInstanceState(Bundle outState) {

	}

	@Override
	protected void processSaveBundle(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {

	}
}
