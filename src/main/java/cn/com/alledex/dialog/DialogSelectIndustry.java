/*
 * Lets the user pick an industry in two levels, a parent wheel and a child wheel, and posts the
 * chosen ids and names on the default EventBus. Parent entries come from setIndustryParentList.
 * When the parent wheel settles on a name, the matching hy_id goes to
 * OnHandlerListener.refIndustryChild, and the caller can then supply that parent's children
 * through setIndustryChildList. The finalParent* and finalChild* fields carry the choice between
 * those calls and the Ok click: each list setter seeds them from its first entry, and the wheel
 * callbacks replace them. The wheels show the getSname values, which are also how a selected item
 * is mapped back to its entry.
 */
package cn.com.alledex.dialog;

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
import cn.com.alledex.entity.IndustryEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogSelectIndustry extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnHandlerListener onHandlerListener;
    /**
     * Stores the last list passed in, even null. The wheel callbacks iterate the captured setter
     * argument instead.
     */
    private List<IndustryEntity.DataBean> mIndustryParentList;
    private List<IndustryEntity.DataBean> mIndustryChildList;

    private WheelView mWheelViewIndustryParent;
    private WheelView mWheelViewIndustryChild;
    private TextView mDialogTitle;
    private TextView mTvOk;
    private TextView mTvCancel;
    private View viewContent;

    /**
     * What Ok posts. A level stays null until its setter receives a non-empty list.
     */
    private String finalParentIndustryId;
    private String finalParentIndustryName;
    private String finalChildIndustryId;
    private String finalChildIndustryName;

    private String scene;
    public static final String SCENE_EXHIBITION_APPLY = "展会报名";
    public static final String SCENE_GET_USER_MESSAGE = "获取用户资料";

    /**
     * Inflates and wires the views once, here, so both list setters can run before the dialog is
     * first shown and onCreate only attaches the prepared view.
     */
    public DialogSelectIndustry(@NonNull Context mContext, OnHandlerListener onHandlerListener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.onHandlerListener = onHandlerListener;
        viewContent = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_industry_select_layout, null, false);
        mWheelViewIndustryParent = viewContent.findViewById(R.id.mWheelViewIndustryParent);
        mWheelViewIndustryChild = viewContent.findViewById(R.id.mWheelViewIndustryChild);
        mDialogTitle = viewContent.findViewById(R.id.mDialogTitle);
        mDialogTitle.setText(mContext.getString(R.string.string_industry_want));
        mTvOk = viewContent.findViewById(R.id.mTvOk);
        mTvCancel = viewContent.findViewById(R.id.mTvCancel);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    /**
     * A null scene throws NullPointerException from the string switch. SCENE_EXHIBITION_APPLY
     * gives a red Ok background and SCENE_GET_USER_MESSAGE a green one; other values change
     * nothing.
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

    /**
     * 设置行业1级目录的数据
     * @param industryParentList
     */
    public void setIndustryParentList(List<IndustryEntity.DataBean> industryParentList) {
        this.mIndustryParentList = industryParentList;
        // With a null or empty list, nothing is replaced: the wheel, its callback and the earlier
        // parent choice all remain.
        if (mIndustryParentList != null && mIndustryParentList.size() > 0) {
            // Seeds the choice from entry 0 so that confirming without scrolling still yields a
            // parent id and name.
            finalParentIndustryId = mIndustryParentList.get(0).getHy_id();
            finalParentIndustryName = mIndustryParentList.get(0).getSname();
            List<String> listData = new ArrayList<>();
            for (IndustryEntity.DataBean data : industryParentList) {
                listData.add(data.getSname());
            }
            mWheelViewIndustryParent.setItems(listData);
            mWheelViewIndustryParent.setOffset(1);
            mWheelViewIndustryParent.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    super.onSelected(selectedIndex, item);
                    // Looks the selected name up by equality. With duplicate names, every match
                    // reassigns the choice and triggers refIndustryChild, and the last one sticks.
                    for (IndustryEntity.DataBean data : industryParentList) {
                        if (data.getSname().equals(item)) {
                            // Without a listener the parent choice is never updated from the wheel
                            // and remains entry 0.
                            if (onHandlerListener != null) {
                                //刷新2级目录
                                finalParentIndustryId = data.getHy_id();
                                finalParentIndustryName = data.getSname();
                                onHandlerListener.refIndustryChild(data.getHy_id());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置行业2级目录的数据
     * @param industryChildList
     */
    public void setIndustryChildList(List<IndustryEntity.DataBean> industryChildList) {
        this.mIndustryChildList = industryChildList;
        if (mIndustryChildList != null && mIndustryChildList.size() > 0) {
            // A fresh child list always resets the child choice to its entry 0, discarding
            // whatever child was picked under the previous parent.
            finalChildIndustryId = mIndustryChildList.get(0).getHy_id();
            finalChildIndustryName = mIndustryChildList.get(0).getSname();
            List<String> listData = new ArrayList<>();
            for (IndustryEntity.DataBean data : industryChildList) {
                listData.add(data.getSname());
            }
            mWheelViewIndustryChild.setItems(listData);
            mWheelViewIndustryChild.setOffset(1);
            mWheelViewIndustryChild.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    super.onSelected(selectedIndex, item);
                    // Unlike the parent wheel, no listener is required here. Any matching name
                    // updates the child choice, and with duplicates the last match wins.
                    for (IndustryEntity.DataBean data : industryChildList) {
                        if (data.getSname().equals(item)) {
                            finalChildIndustryId = data.getHy_id();
                            finalChildIndustryName = data.getSname();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(viewContent);
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are read and adjusted only after super.show(), then applied through
        // setAttributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // 296dp becomes pixels rounded to nearest by adding 0.5 and truncating. For example, at
        // density 1.3: 296 × 1.3 = 384.8, plus 0.5 gives 385.3, which casts to 385.
        layoutParams.width = (int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 296, mContext.getResources().getDisplayMetrics()));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor padding lets the content fill the computed width.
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
                // Only the industry fields are set on this entity, taken from the stored choice.
                CityMoneyIndustrySelectEntity cityMoneyIndustrySelectEntity = new CityMoneyIndustrySelectEntity();
                cityMoneyIndustrySelectEntity.setFinalParentIndustryId(finalParentIndustryId);
                cityMoneyIndustrySelectEntity.setFinalParentIndustryName(finalParentIndustryName);
                cityMoneyIndustrySelectEntity.setFinalChildIndustryId(finalChildIndustryId);
                cityMoneyIndustrySelectEntity.setFinalChildIndustryName(finalChildIndustryName);
                EventBus.getDefault().post(cityMoneyIndustrySelectEntity);
                cancel();
                break;
            default:
                break;
        }
    }

    public interface OnHandlerListener {
        /**
         * Called with the hy_id of the parent entry whose name the parent wheel selected, so the
         * implementer can load its children into setIndustryChildList.
         */
        void refIndustryChild(String parentIndustryId);
    }
}
