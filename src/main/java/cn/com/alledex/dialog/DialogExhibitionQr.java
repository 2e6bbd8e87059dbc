/*
 * Dialog that shows an exhibition QR code image, which Glide loads from a URL given after
 * construction. The constructor inflates the layout, looks up the image and the two buttons, and
 * sets both buttons to close the dialog. setQrUrl then either loads the image or, when the URL is
 * null or empty, shows a toast and cancels the dialog.
 */
package cn.com.alledex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.utils.ToastUtil;

import com.bumptech.glide.Glide;

public class DialogExhibitionQr extends Dialog implements View.OnClickListener {

    ImageView mCloseDialog;
    private View view;
    private Context mContext;
    @BindView(R.id.mImgQr)
    ImageView mImgQr;
    @BindView(R.id.mViewClose)
    View mViewClose;
    @BindView(R.id.mViewOk)
    View mViewOk;
    private String qrUrl;

    public DialogExhibitionQr(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_exhibition_qr_layout, null, false);
        mImgQr = view.findViewById(R.id.mImgQr);
        mViewClose = view.findViewById(R.id.mViewClose);
        mViewOk = view.findViewById(R.id.mViewOk);
        mViewClose.setOnClickListener(this);
        mViewOk.setOnClickListener(this);
        setContentView(view);
    }

    public String getQrUrl() {
        return qrUrl;
    }

    /**
     * Both branches store the URL first, so getQrUrl also returns an empty value that caused the
     * cancel.
     */
    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
        if (!TextUtils.isEmpty(qrUrl)){
            Glide.with(mContext)
                    .load(qrUrl)
                    .into(mImgQr);
        }else {
            ToastUtil.show(mContext,mContext.getString(R.string.string_un_get_exhibition_qr));
            cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Close and OK act the same way: each one only cancels the dialog.
        switch (v.getId()) {
            case R.id.mViewClose:
                cancel();
                break;
            case R.id.mViewOk:
                cancel();
                break;
        }
    }
}
