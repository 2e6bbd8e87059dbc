/*
 * Centered prompt dialog that offers to take the user to the guided input screen. The constructor
 * inflates the layout and sends clicks from the prompt image and the close icon to onClick. show()
 * resizes the window after the base show. A tap on the prompt navigates through ARouter to the
 * guide path and then cancels the dialog.
 */
package cn.com.alledex.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Objects;

public class DialogGainUserMessage extends BaseDialog implements View.OnClickListener {

    private View view;
    private Context mContext;

    public DialogGainUserMessage(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_gain_user_message_layout, null, false);
        view.findViewById(R.id.mImgGainUserMessage).setOnClickListener(this);
        view.findViewById(R.id.mImgClose).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(). Width is 300dp turned into pixels
        // and rounded half up, so at density 2.625 the value 787.5 plus 0.5 casts to 788. Height
        // wraps the content.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getWindow()).getAttributes();
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
            attributes.width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                    mContext.getResources().getDisplayMetrics()) + 0.5f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgGainUserMessage:
                ARouter.getInstance().build("/cn/com/alledex/activity/GuideUserInputActivity")
                        .navigation();
                cancel();
                break;
            case R.id.mImgClose:
                cancel();
                break;
        }
    }
}
