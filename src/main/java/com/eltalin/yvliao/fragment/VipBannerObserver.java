/*
 * Handles the VIP banner response for ListFragment. A non-empty content URL is loaded as the
 * banner image and the banner is shown. An empty URL or a failed request hides the banner. Tapping
 * the banner sends users without a token to the login screen and opens the VIP dialog for everyone
 * else.
 */
package com.eltalin.yvliao.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.activity.UserLoginActivity;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.rsponse.VipBanner;
import com.eltalin.yvliao.utils.GlideUtils;
import com.eltalin.yvliao.widget.VipDialog;

import io.reactivex.disposables.Disposable;

class VipBannerObserver extends MyObserverInHttpResult<VipBanner> {
    /**
     * Held so the callbacks can reach the fragment's banner view and activity.
     */
    final ListFragment listFragment;

    VipBannerObserver(ListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onStart(Disposable d) {

    }

    @Override
    public void onSuccess(VipBanner result) throws Exception {

        // The info content is used as the image URL.
        if (!TextUtils.isEmpty(result.getInfo().getContent())) {
            listFragment.iv_list_vip_banner.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(listFragment.getActivity(), result.getInfo().getContent(), listFragment.iv_list_vip_banner);
            listFragment.iv_list_vip_banner.setOnClickListener(view -> {
                // The token is checked on each click, so a login after the banner loaded takes
                // effect without reloading it.
                if (TextUtils.isEmpty(APP.getToken())) {
                    Intent intent = new Intent(listFragment.getActivity(),UserLoginActivity.class);
                    listFragment.startActivity(intent);
                } else {
                    VipDialog.Builder builder = new VipDialog.Builder(listFragment.getActivity(), R.style.vip_dialog);
                    builder.create().show();
                }
            });
        } else {
            listFragment.iv_list_vip_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String message) {
        // A failed request hides the banner.
        listFragment.iv_list_vip_banner.setVisibility(View.GONE);
    }
}
