/*
 * Shows a two-wheel picker in which the first wheel lists parent cities and the second lists the
 * children of the chosen parent, then posts the chosen ids and names on the default EventBus. The
 * caller supplies the parent list. Each time the parent wheel settles on a name, the dialog passes
 * that parent's id to OnHandlerListener.refCityChild, and the caller can then hand the matching
 * children to setCityChildList. The four final* fields hold the current choice: each list setter
 * seeds them from its first entry, and the wheel callbacks overwrite them. Pressing Ok reads those
 * fields, posts them in a CityMoneyIndustrySelectEntity and closes the dialog.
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
import cn.com.alledex.entity.CityResultEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogSelectCity extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnHandlerListener onHandlerListener;
    /**
     * Kept from the last setter call, including a null argument. The wheel callbacks search the
     * list captured from the setter argument, not these fields.
     */
    private List<CityResultEntity.DataBean> mCityParentList;
    private List<CityResultEntity.DataBean> mCityChildList;

    private TextView mDialogTitle;
    private WheelView mWheelViewCityParent;
    private WheelView mWheelViewCityChild;
    private TextView mTvOk;
    private TextView mTvCancel;
    private View viewContent;

    /**
     * The current selection that Ok posts. A level stays null if its setter never received a
     * non-empty list.
     */
    private String finalParentCityId;
    private String finalParentCityName;
    private String finalChildCityId;
    private String finalChildCityName;

    private String scene;
    public static final String SCENE_GET_USER_MESSAGE = "获取用户资料";

    /**
     * The layout is inflated here, before onCreate, so the setters can fill both wheels before the
     * dialog is first shown. The wheel ids come from the industry picker layout, and only the
     * title text is replaced.
     */
    public DialogSelectCity(@NonNull Context mContext, OnHandlerListener onHandlerListener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.onHandlerListener = onHandlerListener;
        viewContent = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_industry_select_layout, null, false);
        mWheelViewCityParent = viewContent.findViewById(R.id.mWheelViewIndustryParent);
        mWheelViewCityChild = viewContent.findViewById(R.id.mWheelViewIndustryChild);
        mTvOk = viewContent.findViewById(R.id.mTvOk);
        mTvCancel = viewContent.findViewById(R.id.mTvCancel);
        mDialogTitle = viewContent.findViewById(R.id.mDialogTitle);
        mDialogTitle.setText(mContext.getString(R.string.string_city_want));
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    /**
     * The scene must not be null, since a switch on a null String throws NullPointerException.
     * Only SCENE_GET_USER_MESSAGE changes the Ok background; any other value leaves it as it was.
     */
    public void setScene(String scene) {
        this.scene = scene;
        switch (scene) {
            case SCENE_GET_USER_MESSAGE://获取用户资料
                mTvOk.setBackgroundResource(R.drawable.shape_dialog_select_ok_green);
                break;
            default:
                break;
        }
    }

    /**
     * 设置城市1级目录的数据
     * @param cityParentList
     */
    public void setCityParentList(List<CityResultEntity.DataBean> cityParentList) {
        this.mCityParentList = cityParentList;
        // A null or empty list leaves the wheel items, its callback and the previous parent
        // selection untouched.
        if (mCityParentList != null && mCityParentList.size() > 0) {
            // Defaults the selection to the first entry, so Ok posts a parent even if the wheel is
            // never moved.
            finalParentCityId = mCityParentList.get(0).getCity_id();
            finalParentCityName = mCityParentList.get(0).getCity_name();
            List<String> listData = new ArrayList<>();
            for (CityResultEntity.DataBean data : cityParentList) {
                listData.add(data.getCity_name());
            }
            mWheelViewCityParent.setItems(listData);
            mWheelViewCityParent.setOffset(1);
            mWheelViewCityParent.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    super.onSelected(selectedIndex, item);
                    // Maps the selected item back by name. If two entries share a name, each match
                    // updates the selection and fires refCityChild, so the last match wins.
                    for (CityResultEntity.DataBean data : cityParentList) {
                        if (data.getCity_name().equals(item)) {
                            // The parent choice is recorded only when a listener is set. Without
                            // one it stays at the first entry.
                            if (onHandlerListener != null) {
                                //刷新2级目录
                                finalParentCityId = data.getCity_id();
                                finalParentCityName = data.getCity_name();
                                onHandlerListener.refCityChild(data.getCity_id());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置城市2级目录的数据
     * @param cityChildList
     */
    public void setCityChildList(List<CityResultEntity.DataBean> cityChildList) {
        this.mCityChildList = cityChildList;
        if (mCityChildList != null && mCityChildList.size() > 0) {
            // Each new child list resets the child choice to its first entry. So after the parent
            // wheel moves and a new child list arrives, the earlier child pick is discarded.
            finalChildCityId = mCityChildList.get(0).getCity_id();
            finalChildCityName = mCityChildList.get(0).getCity_name();
            List<String> listData = new ArrayList<>();
            for (CityResultEntity.DataBean data : cityChildList) {
                listData.add(data.getCity_name());
            }
            mWheelViewCityChild.setItems(listData);
            mWheelViewCityChild.setOffset(1);
            mWheelViewCityChild.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    super.onSelected(selectedIndex, item);
                    // Uses the same name lookup as the parent wheel but has no listener check, so
                    // the child choice is recorded whenever a name matches.
                    for (CityResultEntity.DataBean data : cityChildList) {
                        if (data.getCity_name().equals(item)) {
                            finalChildCityId = data.getCity_id();
                            finalChildCityName = data.getCity_name();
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
        // The window attributes are changed after super.show() and then written back with
        // setAttributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Converts 296dp to pixels and rounds to the nearest pixel by adding 0.5 before
        // truncating. For example, at density 2.2: 296 × 2.2 = 651.2, plus 0.5 gives 651.7, which
        // casts to 651.
        layoutParams.width = (int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 296, mContext.getResources().getDisplayMetrics()));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clears the decor view's padding so the content spans the computed width.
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
                // This dialog sets only the four city fields on the posted entity, read from the
                // stored selection.
                CityMoneyIndustrySelectEntity cityMoneyIndustrySelectEntity = new CityMoneyIndustrySelectEntity();
                cityMoneyIndustrySelectEntity.setFinalParentCityId(finalParentCityId);
                cityMoneyIndustrySelectEntity.setFinalParentCityName(finalParentCityName);
                cityMoneyIndustrySelectEntity.setFinalChildCityId(finalChildCityId);
                cityMoneyIndustrySelectEntity.setFinalChildCityName(finalChildCityName);
                EventBus.getDefault().post(cityMoneyIndustrySelectEntity);
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Callback for loading the second level. It receives the parent id each time the parent wheel
     * selects a matching name, so the implementer can fetch children and call setCityChildList.
     */
    public interface OnHandlerListener {
        /**
         * Receives the selected parent city id.
         */
        void refCityChild(String parentCityId);
    }
}
