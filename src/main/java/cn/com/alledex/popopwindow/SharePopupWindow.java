/*
 * Bottom share sheet that sends content to WeChat through the open SDK's shared API object.
 * showShare checks that WeChat is installed, stores the OnShareListener and host Activity, dims
 * the window to alpha 0.3 and shows the sheet. Tapping either target asks the listener for a
 * ShareEntity, builds a text, web page or mini program message from it and sends it; dismiss then
 * restores alpha 1.0. dismiss relies on the activity and params that showShare sets.
 */
package cn.com.alledex.popopwindow;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.alledex.EjmApplication;
import cn.com.alledex.R;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.Util;
import cn.com.alledex.entity.ShareEntity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * share matches these three values against ShareEntity.getType(); any other type sends
     * nothing.
     */
    public static final String TYPE_MINI_PROGRAM = "miniProgram";
    public static final String TYPE_TEXT = "textType";
    public static final String TYPE_WEB_PAGE = "webPageType";
    /**
     * Holds the last web page thumbnail handed to share.
     */
    private Bitmap mThumbBmp;
    private OnShareListener onShareListener;
    /**
     * Captured from the host window in showShare and written back with alpha 1.0 in dismiss.
     */
    private WindowManager.LayoutParams params;
    private Activity activity;
    private Context mContext;

    public SharePopupWindow(Context context) {
        super(context);
        mContext = context;
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // A fixed 208 dp tall sheet spanning the screen width.
        this.setHeight(dp2px(208));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_share_layout, null, false);
        contentView.findViewById(R.id.mRelaFriend).setOnClickListener(this);
        contentView.findViewById(R.id.mRelaFriendCircle).setOnClickListener(this);
        this.setContentView(contentView);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.anim_menu_bottombar);
        // Outside touches and focus let the sheet close on a tap outside it or on back.
        this.setFocusable(true);
    }

    private int dp2px(int dpvalue) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 1.25 is 12.5, plus 0.5 gives 13.0, cast to
        // 13.
        return (int) (dpvalue * density + 0.5F);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    @Override
    public void onClick(View view) {
        // Each target asks the listener for its own entity; the sheet is dismissed whether or not
        // a listener is set or the share went out.
        switch (view.getId()) {

            case R.id.mRelaFriend:
                if (onShareListener != null) {
                    share(onShareListener.wxSessionShare());
                }
                dismiss();
                break;
            case R.id.mRelaFriendCircle:
                if (onShareListener != null) {
                    share(onShareListener.wxTimeLineShare());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void share(ShareEntity shareEntity) {
        if (shareEntity != null) {
            String type = shareEntity.getType();
            // The cases compare the whole type string; a type matching none of the constants
            // leaves the switch with nothing sent.
            switch (type) {
                case TYPE_TEXT:
                    //分享文字
                    ShareEntity.ShareText shareText = shareEntity.getShareText();
                    if (shareText != null) {
                        WXTextObject textObject = new WXTextObject();
                        textObject.text = shareText.getText();
                        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = textObject;
                        // The same text fills both the text object and the message description.
                        msg.description = shareText.getText();
                        //构造一个 Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("text"); //transaction 字段用与唯一标示一个请求
                        req.message = msg;
                        // The scene comes from the entity here and in the web page case, so one
                        // entity type can target either a chat or the timeline.
                        req.scene = shareEntity.getScene();
                        EjmApplication.getWxApi().sendReq(req);
                    } else {
                        // Only this branch reports a missing payload; the other two skip silently.
                        ToastUtil.ToastShortBottomCenter(mContext, "参数错误");
                    }
                    break;
                case TYPE_WEB_PAGE:
                    //分享H5
                    ShareEntity.ShareWebpage shareWebpage = shareEntity.getShareWebpage();
                    if (shareWebpage != null) {
                        WXWebpageObject webPagePayload = new WXWebpageObject();
                        webPagePayload.webpageUrl = shareWebpage.getUrl();
                        WXMediaMessage msg = new WXMediaMessage(webPagePayload);
                        msg.title = shareWebpage.getTitle();
                        msg.description = shareWebpage.getDescription();
                        mThumbBmp = shareWebpage.getThumbBmp();
                        msg.thumbData = Util.bmpToByteArray(mThumbBmp, false);
                        // Without thumbnail bytes the method returns before sending, and shows no
                        // toast.
                        if (msg.thumbData == null) {
                            return;
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = shareEntity.getScene();
                        EjmApplication.getWxApi().sendReq(req);
                    }
                    break;
                case TYPE_MINI_PROGRAM:
                    ShareEntity.MiniProgram miniProgram = shareEntity.getMiniProgram();
                    if (miniProgram != null) {
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = miniProgram.getWebpageUrl(); // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "gh_xxxxxxxxxxxx";     // 小程序原始id
                        miniProgramObj.path = miniProgram.getPathpath();            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = miniProgram.getMiniTitle();                    // 小程序消息title
                        msg.description = miniProgram.getMiniDescription();               // 小程序消息desc
                        // A missing cover is logged and the share is dropped before any request is
                        // built.
                        if (miniProgram.getMiniCover() != null) {
                            msg.thumbData = Util.bmpToByteArray(miniProgram.getMiniCover(), false);
                        } else {
                            LogUtils.e("分享Bitmap是空的");
                            return;
                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        // The scene is fixed to a chat session and ignores shareEntity.getScene(),
                        // even when this is reached from the timeline button.
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                        EjmApplication.getWxApi().sendReq(req);
                    }
                    break;

            }

        }
    }

    private byte[] getBytesByBitmap(Bitmap bitmap) {
        // Presizing the stream to the bitmap's byte count avoids regrowth; PNG is lossless, so the
        // quality value 100 does not change the output.
        ByteArrayOutputStream output = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    public void showShare(Activity context, View parentView, OnShareListener onShareListener) {
        // With WeChat missing, the method returns before storing the listener or activity, so the
        // sheet is not shown.
        if (!isWeixinAvailable(context)) {
            ToastUtil.ToastShortBottomCenter(context, "请安装微信");
            return;
        }
        this.activity = context;
        this.onShareListener = onShareListener;
        params = context.getWindow().getAttributes();
        params.alpha = 0.3f;
        context.getWindow().setAttributes(params);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return boolean
     */
    private boolean isWeixinAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Scans every installed package for the WeChat package name; a null list counts as not
        // installed.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 恢复屏幕的背景透明度
     */
    @Override
    public void dismiss() {

        // Restoring full opacity before the parent dismiss undoes the dimming from showShare.
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);

        super.dismiss();

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {

        // The MATCH_PARENT branch applies only if the height was later changed from the
        // constructor's 208 dp, and only on Android 7.0 (API 24) or later; otherwise the platform
        // drop-down is used.
        if (this.getHeight() == WindowManager.LayoutParams.MATCH_PARENT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            int[] location = new int[2];

            anchor.getLocationInWindow(location);

            // The top edge sits just under the anchor: an anchor at y 200 with height 100 and yoff
            // 0 gives 300, and on a 1920 px screen the height becomes 1620.
            int popupTop = location[1] + anchor.getHeight() + yoff;

            this.setHeight(this.getPopMatchHeight(anchor.getContext(), popupTop));

            // The computed top is passed as the y offset, together with the caller's gravity.
            this.showAtLocation(anchor, gravity, xoff, popupTop);

        } else {

            super.showAsDropDown(anchor, xoff, yoff, gravity);

        }

    }

    private int getPopMatchHeight(Context context, int usedHeight) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return displayMetrics.heightPixels - usedHeight;

    }

    private String buildTransaction(String type) {
        // An empty type yields only the current milliseconds; otherwise the type is used as a
        // prefix, as in "text" followed by the millis, giving each request its own id.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Each method supplies the entity for one target; returning null makes that tap only close the
     * sheet.
     */
    public interface OnShareListener {

        ShareEntity wxSessionShare();

        ShareEntity wxTimeLineShare();

    }
}
