/*
 * Builds an xUtils RequestParams whose body already holds the app token and a fixed sysCustomer
 * value; callers add more through getParams.
 */
package com.eltalin.yvliao.net;

import com.eltalin.yvliao.APP;
import com.lidroid.xutils.http.RequestParams;

public class BaseRequestParams {
    private RequestParams params = new RequestParams();
    public RequestParams getParams() {
        return params;
    }

    public BaseRequestParams() {
        params.addBodyParameter("token", APP.getToken());
        params.addBodyParameter("sysCustomer","ptl-hhkt");
    }
}
