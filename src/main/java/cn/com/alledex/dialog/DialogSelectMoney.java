/*
 * Shows a single wheel of caller-supplied strings and, on Ok, posts the chosen one as the money
 * value of a CityMoneyIndustrySelectEntity on the default EventBus. The array is fixed at
 * construction and its first element is the default choice. The wheel is filled in onCreate, which
 * runs when the dialog is first shown. Each wheel selection overwrites finalMoney, which is the
 * value Ok posts.
 */
package cn.com.alledex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.WheelView;
import cn.com.alledex.entity.CityMoneyIndustrySelectEntity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class DialogSelectMoney extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String[] data;

    private WheelView mWheelView;
    private TextView mDialogTitle;
    private TextView mTvOk;
    private TextView mTvCancel;
    private View viewContent;

    private String finalMoney;

    private String scene;
    public static final String SCENE_EXHIBITION_APPLY = "展会报名";
    public static final String SCENE_GET_USER_MESSAGE = "获取用户资料";

    /**
     * The data array must be non-null and have at least one element, because data[0] is read at
     * once. The context must be an Activity, because it is cast for setOwnerActivity. Otherwise
     * the constructor throws NullPointerException, ArrayIndexOutOfBoundsException or
     * ClassCastException.
     */
    public DialogSelectMoney(@NonNull Context mContext, String[] data) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.data = data;
        finalMoney = data[0];
        setOwnerActivity((Activity) this.mContext);

        viewContent = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_select_industry_money, null, false);
        mDialogTitle = viewContent.findViewById(R.id.mDialogTitle);
        mWheelView = viewContent.findViewById(R.id.mWheelView);
        mTvOk = viewContent.findViewById(R.id.mTvOk);
        mTvCancel = viewContent.findViewById(R.id.mTvCancel);

        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    /**
     * Two scenes choose a red or green Ok background, and other values leave it alone. A null
     * scene throws NullPointerException from the string switch.
     */
    public void setScene(String scene) {
        this.scene = scene;
        switch (scene) {
            case SCENE_EXHIBITION_APPLY://展会报名
                mTvOk.setBackgroundResource(R.drawable.shape_dialog_select_ok_red);
                break;
            case SCENE_GET_USER_MESSAGE://获取用户资料
                mTvOk.setBackgroundResource(R.drawable.shape_dialog_select_ok_green);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(viewContent);
        // Wheel setup happens here rather than in the constructor, so it takes place once, when
        // the dialog is created on its first show.
        mWheelView.setOffset(1);
        mWheelView.setItems(Arrays.asList(data));
        mWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // No lookup is needed here: the selected string itself is the value posted.
                finalMoney = item;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The 296dp width is converted to pixels and rounded to nearest. For example, at density
        // 1.5: 296 × 1.5 = 444.0, plus 0.5 gives 444.5, which casts to 444.
        layoutParams.width = (int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 296, mContext.getResources().getDisplayMetrics()));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                cancel();
                break;
            case R.id.mTvOk:
                CityMoneyIndustrySelectEntity cityMoneyIndustrySelectEntity = new CityMoneyIndustrySelectEntity();
                // Only the money field is set on the posted entity.
                cityMoneyIndustrySelectEntity.setMoney(finalMoney);
                EventBus.getDefault().post(cityMoneyIndustrySelectEntity);
                cancel();
                break;
            default:
                break;
        }
    }
}
