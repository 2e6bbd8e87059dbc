/*
 * Submits an exhibition application through a Retrofit service and reports the result to a
 * listener. apply checks the mobile number locally and then sends the whole argument map. On
 * response code "000" or "006", it passes the first data entry for type CLIENT_APPLY, or null for
 * any other type; other codes only show the server message. Each subscription's Disposable is kept
 * in a list so destory can dispose of any request still running when the owner goes away.
 */
package cn.com.alledex.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.entity.LoginResultEntity;
import cn.com.alledex.webservice.WebService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 展会申请帮助类
 * 1.对公
 * 2.对私
 */
public class ExhibitionApplyHelper {
    // 对公 type=1
    public static final String COMPANY_APPLY = "1";
    // 对私 type=2
    public static final String CLIENT_APPLY = "2";

    private Context context;
    /**
     * Receives the Disposable from each apply call so destory can reach it.
     */
    private List<Disposable> disposableList;
    private WebService.ExhibitionService exhibitionService;

    public ExhibitionApplyHelper(Context context) {
        this.context = context;
        exhibitionService = RetrofitUtils.getInstance().createService(WebService.ExhibitionService.class);
        disposableList = new ArrayList<Disposable>();
    }

    public void apply(final Map<String, String> mapArgs, final ExhibitionApplyListener exhibitionApplyListener) {
        // A null map returns silently, with no toast and no listener call.
        if (mapArgs == null) {
            return;
        }
        String mobile = mapArgs.get("mobile");
        if (TextUtils.isEmpty(mobile)) {
            new ToastUtilCenterSelf(context, LayoutInflater.from(context).inflate(R.layout.toast_layout_input_right_phone, null, false),Toast.LENGTH_SHORT).show();
            return;
        }
        // The number must be exactly 11 characters and also pass the utility's phone check.
        // Otherwise, the same wrong-number toast used for an empty mobile is shown and nothing is
        // sent.
        if (mobile.length() == 11 && AppToolsUtils.checkIsPhoneNumber(mapArgs.get("mobile"))) {
            exhibitionService.exhibitionApply(mapArgs).compose(RetrofitUtils.compose()).subscribe(new Observer<LoginResultEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposableList.add(d);
                }

                @Override
                public void onNext(LoginResultEntity loginResultEntity) {
                    // "006" counts as success but also shows the server message. Any other code
                    // only toasts resmsg and never calls the listener.
                    switch (loginResultEntity.getRespcode()) {
                        case "000":
                            handlerApplySuccess(loginResultEntity, mapArgs, exhibitionApplyListener);

                            break;
                        case "006":
                            handlerApplySuccess(loginResultEntity, mapArgs, exhibitionApplyListener);
                            ToastUtil.show(context, loginResultEntity.getResmsg());
                            break;
                        default:
                            ToastUtil.ToastShortBottomCenter(context, loginResultEntity.getResmsg());
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network and parsing failures reach the listener only here, and a null
                    // listener is allowed.
                    if (exhibitionApplyListener != null) {
                        exhibitionApplyListener.onApplyError(e);
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            new ToastUtilCenterSelf(context, LayoutInflater.from(context).inflate(R.layout.toast_layout_input_right_phone, null, false),Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * 处理申请成功后的回调
     */
    private void handlerApplySuccess(LoginResultEntity loginResultEntity, Map<String, String> map, ExhibitionApplyListener exhibitionApplyListener) {
        List<LoginResultEntity.DataBean> data = loginResultEntity.getData();
        // For type CLIENT_APPLY, a missing or empty data list or a null first entry means no
        // callback at all. Any other type, including a missing "type" entry, gets
        // onExhibitionApply(null).
        if (CLIENT_APPLY.equals(map.get("type"))) {
            if (data != null && data.size() > 0) {
                LoginResultEntity.DataBean dataBean = data.get(0);
                if (dataBean != null && exhibitionApplyListener != null) {
                    exhibitionApplyListener.onExhibitionApply(dataBean);
                }
            }
        } else {
            if (exhibitionApplyListener != null) {
                exhibitionApplyListener.onExhibitionApply(null);
            }
        }
    }


    /**
     * destory 释放资源
     */
    public void destory() {
        // Only subscriptions that are still active are disposed. Calling destory twice is harmless
        // because disposed entries are skipped.
        if (disposableList != null && disposableList.size() > 0) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    public interface ExhibitionApplyListener {
        void onExhibitionApply(LoginResultEntity.DataBean dataBean);
        void onApplyError(Throwable exception);
    }
}
