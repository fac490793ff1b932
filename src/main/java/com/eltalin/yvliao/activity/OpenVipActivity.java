/*
 * Opens VIP membership through WeChat Pay. loadData creates a VIP order on the server and keeps
 * it. The pay button asks the server to sign that order, then copies the signed fields into a
 * WeChat PayReq and sends it to WeChat. Until the order request succeeds, the button does nothing.
 */
package com.eltalin.yvliao.activity;

import android.view.View;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.rsponse.AliPay;
import com.eltalin.yvliao.rsponse.VipOrderAdd;
import com.eltalin.yvliao.utils.CacheDiskUtils;
import com.eltalin.yvliao.utils.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

/**
 * 开通VIP: 进来先下单, 微信支付该订单; 订单留给 WXPayEntryActivity 回调服务器
 */
public class OpenVipActivity extends PlainTitleActivity {
    /**
     * Static so other classes can read it through getVipOrderAdd after this page closes. It keeps
     * the previous visit's order until a new one arrives.
     */
    private static VipOrderAdd vipOrderAdd;

    public OpenVipActivity() {
        super("开通VIP");
    }

    public static VipOrderAdd getVipOrderAdd() {
        return vipOrderAdd;
    }

    @Override
    protected void initViews() {
        // Both hints are null, so both fields are hidden and only the pay button shows.
        form(null, null, "微信支付");
    }

    @Override
    protected void loadData() {
        // Runs on every entry, so each visit creates a new order.
        HttpUtils.getInstance().orderAdd(this, new MyObserverInHttpResult<VipOrderAdd>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(VipOrderAdd result) throws Exception {
                LogUtils.i("VIP订单:" + result.getInfo().getOrderNo());
                vipOrderAdd = result;
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Null until the order request succeeds; taps before then are ignored.
        if (vipOrderAdd == null) return;
        // Records the payment kind in the disk cache before the sign request is sent.
        CacheDiskUtils.getInstance().put("payType", "VIP");
        HttpUtils.getInstance().orderSignGet(this, new MyObserverInHttpResult<AliPay>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(AliPay aliPay) throws Exception {
                AliPay.InfoBean info = aliPay.getInfo();
                // Copies each signed field from the server reply into WeChat's PayReq, one to one.
                PayReq req = new PayReq();
                req.appId = info.getAppid();
                req.partnerId = info.getPartnerid();
                req.prepayId = info.getPrepayid();
                req.nonceStr = info.getNoncestr();
                req.timeStamp = info.getTimestamp();
                req.packageValue = info.getPackageValue();
                req.sign = info.getSign();
                // Hands the request to WeChat using the app id from resources; the payment result
                // does not come back to this method.
                WXAPIFactory.createWXAPI(OpenVipActivity.this, APP.getWxAppId()).sendReq(req);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, vipOrderAdd.getInfo().getOrderNo(), "WXPAY");
    }
}
