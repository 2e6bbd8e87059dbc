/*
 * Builds an update prompt whose three text views are exposed through getters, so the caller can
 * fill in the version and the change notes. The caller's click listener is attached to the update
 * view. show() then centres the window at a width of 300dp converted to pixels, with the height
 * wrapping the content.
 */
package cn.com.alledex.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseDialog;

import java.util.Objects;

/**
 * 更新app的弹窗
 */
public class DialogUpdateApp extends BaseDialog {

    private Context mContext;
    private TextView mTvVersionNum;
    private TextView mTvUpdateContentValue;
    private TextView mTvUpdate;
    private View view;

    /**
     * The content view is set here rather than in onCreate, so the getters return views already
     * attached to the dialog before the first show().
     */
    public DialogUpdateApp(@NonNull Context context, View.OnClickListener updateClick) {
        super(context, R.style.dialog);
        this.mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_app_layout, null, false);
        mTvVersionNum = view.findViewById(R.id.mTvVersionNum);
        mTvUpdateContentValue = view.findViewById(R.id.mTvUpdateContentValue);
        mTvUpdate = view.findViewById(R.id.mTvUpdate);
        mTvUpdate.setOnClickListener(updateClick);
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // requireNonNull throws NullPointerException if the dialog has no window. If the
        // attributes are null, resizing is skipped.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
            // 300dp in pixels, rounded to nearest. For example, at density 2.0: 600 + 0.5 = 600.5,
            // which casts to 600.
            layoutParams.width = (int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, mContext.getResources().getDisplayMetrics()));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(layoutParams);
        }
    }

    public TextView getTvVersionNum() {
        return mTvVersionNum;
    }

    public TextView getTvUpdateContentValue() {
        return mTvUpdateContentValue;
    }

    public TextView getTvUpdate() {
        return mTvUpdate;
    }
}
