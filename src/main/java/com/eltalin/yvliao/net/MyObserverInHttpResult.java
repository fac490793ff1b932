/*
 * Base RxJava observer that turns each YvLiaoHttpResult emission into onSuccess or onFailure for
 * subclasses. onSubscribe stores the Disposable and passes it to onStart. onNext dispatches on the
 * status and sends any status other than 1 into onError as an ApiException. onError maps the
 * throwable to a toast message, dismisses the loading dialog and calls onFailure. A success
 * disposes the subscription through cancelRequest, so onSubscribe must have stored the Disposable
 * first.
 */
package com.eltalin.yvliao.net;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.utils.LoadingUtil;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 处理响应内容的回调
 * @param <T>
 */
public abstract class MyObserverInHttpResult<T> implements Observer<T> {
    /**
     * Set in onSubscribe; cancelRequest dereferences it, so it must run only after subscription.
     */
    private Disposable disposable;
    /**
     * 实现Observer接口，订阅时回调
     * @param d
     */
    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.i("onSubscribe方法执行");
        disposable= d;
        onStart(d);
    }

    /**
     * 实现Observer接口，按响应码分发成功或失败
     * @param t
     */
    @Override
    public void onNext(T t) {
        // Any other emitted type makes onNext itself throw instead of going through onError.
        if (!(t instanceof YvLiaoHttpResult)) {
            throw new ClassCastException("检查参数传递类型");
        }
        YvLiaoHttpResult httpResult = (YvLiaoHttpResult) t;
        LogUtils.d("获取的响应码" + httpResult.getStatus());
        LogUtils.i("onNext方法执行" + httpResult.getStatus());
        // Only status 1 counts as success; for example, status 0 becomes an ApiException carrying
        // the result's error text.
        if (httpResult.getStatus()==1) {
            try {


                onSuccess(t);

            }catch (Exception e){
                // A throwing onSuccess is reported like a network failure, so the subclass
                // normally gets onFailure with the mapped message.
                onError(e);
                e.printStackTrace();
            }
            finally {
                // Disposes even after a failing onSuccess. onComplete never comes after that, so
                // the loading dialog is dismissed here.
                LoadingUtil.dismiss();
                cancelRequest();
            }
        }else{
            onError(new ApiException(httpResult.getStatus(), httpResult.getError()));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("onError方法执行" + e.toString());
        // A failed stream ends here, without onComplete.
        LoadingUtil.dismiss();
        String errorMsg = "";
        // Checks run top to bottom, so subclasses must come before their parents:
        // JsonSyntaxException and NullPointerException ahead of RuntimeException, and the network
        // exceptions ahead of IOException.
        if (e instanceof ApiException) {
            errorMsg = e.getMessage();
        } else if (e instanceof HttpException) {
            errorMsg = "网络开小差了呢";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "服务器响应超时";
        } else if (e instanceof ConnectException) {
            errorMsg = "网络连接异常，请检查网络";
        } else if (e instanceof JsonSyntaxException) {
            errorMsg = "数据返回格式错误";
        } else if (e instanceof NullPointerException) {
            errorMsg = "网络传输信息丢失";
        } else if (e instanceof RuntimeException) {
            errorMsg = "运行时错误";
        } else if (e instanceof UnknownHostException) {
            errorMsg = "无法解析主机，请检查网络连接";
        } else if (e instanceof UnknownServiceException) {
            errorMsg = "未知的服务器错误";
        } else if (e instanceof IOException) {
            errorMsg = "没有网络，请检查网络连接";
        } else {
            errorMsg = "未提前预料到的错误";
        }
        // Session expiry is detected by the message text alone, whatever the exception type, and
        // it logs the user out app-wide before the toast.
        if ("当前帐号失效，请重新登录".equals(e.getMessage())) {
            APP.userOut();
            EventBus.getDefault().post(new EventBean(EventBean.USEROUT,true));
        }
        // Only an ApiException with a null or empty message gets here; it then skips both the
        // toast and onFailure.
        if (TextUtils.isEmpty(errorMsg)){
            return;
        }else{
            ToastUtils.showToast(errorMsg);
        }
        LogUtils.e(e.toString());
        e.printStackTrace();
        onFailure(errorMsg);
    }

    @Override
    public void onComplete() {
        LoadingUtil.dismiss();
    }

    /**
     * 抽象方法
     * @param d
     */
    public abstract void onStart(Disposable d);

    /**
     * 抽象方法
     * @param t
     */
    public abstract void onSuccess(T t) throws Exception;

    /**
     * 抽象方法
     * @param errorMsg
     */
    public abstract void onFailure(String errorMsg);

    /**
     * 取消请求
     */
    public void cancelRequest(){
        // The check avoids disposing twice; once disposed, no further events reach this observer.
        if (!disposable.isDisposed()){
            LogUtils.e("网络请求已结束或被取消!");
            disposable.dispose();//取消观察者与被观察者之间的联系
        }
    }

}
