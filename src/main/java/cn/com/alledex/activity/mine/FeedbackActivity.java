/*
 * Collects feedback text, a contact string and up to three pictures, then uploads them in one
 * multipart request. mPictureList drives the picture grid. Chosen pictures come first, and while
 * fewer than three are chosen, one add-slot entry with showPicture true and no path sits last.
 * Tapping that slot opens the picture selector, onActivityResult rebuilds the list around the
 * returned path, and submit sends every entry that has a path along with the form fields. Request
 * subscriptions are disposed in onDestroy, and entries whose names contain FeedBack are deleted
 * from the Ejm folder in finish and again in onDestroy.
 */
package cn.com.alledex.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.baselibrary.view.NoRecyclerGridView;
import cn.com.alledex.entity.EmptyDataEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.wildma.pictureselector.PictureSelector;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements TextWatcher only for the suggestion box, to keep the character counter current.
 */
@Route(path = "/cn/com/alledex/activity/FeedbackActivity")
public class FeedbackActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mEditSuggest)
    EditText mEditSuggest;
    @BindView(R.id.mGridViewIcon)
    NoRecyclerGridView mGridViewIcon;
    @BindView(R.id.mEditPhone)
    EditText mEditPhone;
    @BindView(R.id.mTvWordNum)
    TextView mTvWordNum;
    private PictureAdapter mPictureAdapter;
    /**
     * The add slot must stay the last element; the grid click handler and onActivityResult both
     * rely on that.
     */
    private List<FeedBackEntity> mPictureList;
    /**
     * Each upload subscription is recorded here so onDestroy can dispose of it.
     */
    private List<Disposable> disposableList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .keyboardEnable(true)
                .statusBarView(mViewStatus)
                .init();
        mPictureAdapter = new PictureAdapter();
        mPictureList = new ArrayList<>();
        disposableList = new ArrayList<>();
        // Starts with only the add slot, so the grid shows a single tile.
        mPictureList.add(new FeedBackEntity(true, null));
        mGridViewIcon.setAdapter(mPictureAdapter);
        mEditSuggest.addTextChangedListener(this);
        mGridViewIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add slot opens the picker; tapping a picture tile does nothing. With
                // three pictures there is no add slot (it is always last), so a tap shows the limit
                // message.
                if (mPictureList.get(mPictureList.size() - 1).isShowPicture()) {
                    // The name given to the selector is FeedBackPicture followed by the current
                    // time in seconds; its FeedBack part is what deleteCache matches when cleaning
                    // up.
                    if (mPictureList.get(position).isShowPicture()) {
                        //打开选择图片页
                        PictureSelector.create(FeedbackActivity.this, 21)
                                .selectPicture("FeedBackPicture" + System.currentTimeMillis() / 1000, false, 200, 200, 1, 1);
                    }
                } else {
                    // Reached only when the last entry is a picture, which means three pictures
                    // are already set.
                    ToastUtil.show(FeedbackActivity.this, "最多上传三张图");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is treated as a picture, whatever the request or result code; a
        // result with no intent leaves the list unchanged.
        if (data != null) {
            String picturePath = data.getStringExtra("image_Path");
            LogUtils.i(picturePath);
            // Removes the add slot, and any other showPicture entry, so the new picture can be
            // appended after the existing ones.
            Iterator<FeedBackEntity> iterator = mPictureList.iterator();
            while (iterator.hasNext()) {
                FeedBackEntity next = iterator.next();
                if (next.isShowPicture()) {
                    iterator.remove();
                }
            }
            mPictureList.add(new FeedBackEntity(false, picturePath));
            // Re-adds the add slot unless this was the third picture. With one picture the list
            // goes from [pic, add] to [pic, pic2, add]; with two it becomes three pictures and no
            // slot.
            if (mPictureList.size() != 3) {
                mPictureList.add(new FeedBackEntity(true, null));
            }

            for (FeedBackEntity entity : mPictureList) {
                LogUtils.i(entity.toString());
            }

            // Redraws the grid from the rebuilt list.
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Disposing stops in-flight upload callbacks, such as toasts and finish, from running on
        // this destroyed activity.
        recyclerDisposable(disposableList);
        deleteCache();
    }

    @Override
    public void finish() {
        // Cleaning here, as well as in onDestroy, clears the files as soon as the screen closes;
        // the second run finds nothing left to match.
        deleteCache();
        super.finish();
    }

    private void deleteCache() {
        try {
            // Path of an Ejm folder at the root of external storage; only entries whose names
            // contain FeedBack are removed, and the rest are left alone.
            String loadingPath = Environment.getExternalStorageDirectory() + File.separator + "Ejm" + File.separator;
            File file = new File(loadingPath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File child : files) {
                    if (child.getName().contains("FeedBack")) {
                        deleteFile(child);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception while listing or deleting is printed and swallowed, so finish and
            // onDestroy carry on.
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a directory depth first so it is empty before its own delete. Returns
     * false if the path does not exist, otherwise the result of the final delete; the children's
     * results are ignored.
     */
    private boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        } else {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteFile(child);
            }
            return file.delete();
        }
    }

    @OnClick({R.id.mImgBack, R.id.mTvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvSubmit:
                // Both inputs are trimmed, so text made only of spaces counts as empty.
                String feedback = mEditSuggest.getText().toString().trim();
                String phone = mEditPhone.getText().toString().trim();
                // The contact field is checked first, so when both fields are empty only the
                // contact prompt appears.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(FeedbackActivity.this, getString(R.string.string_please_input_link_type));
                    return;
                }
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtil.show(FeedbackActivity.this, getString(R.string.string_please_full_message));
                    return;
                }

                List<MultipartBody.Part> partList = new ArrayList<>();
                // Only entries with a path are uploaded, which skips the add slot. The part name
                // uses the list index, so pictures at positions 0, 1 and 2 are sent as imgFile0,
                // imgFile1 and imgFile2.
                for (int i = 0; i < mPictureList.size(); i++) {
                    if (!TextUtils.isEmpty(mPictureList.get(i).getPicturePath())) {
                        File file = new File(mPictureList.get(i).getPicturePath());
                        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile" + i, file.getName(), RetrofitUtils.convertMultipartArguments(file));
                        partList.add(part);
                    }
                }

                // Each text field goes as its own request body under its form name; the member id
                // and signature come from BaseActivity.
                Map<String, RequestBody> map = new HashMap<>(16);
                map.put("member_id", RetrofitUtils.convertStrArguments(getMemberId()));
                map.put("trd_code", RetrofitUtils.convertStrArguments(getUserSignature()));
                map.put("content", RetrofitUtils.convertStrArguments(feedback));
                map.put("type", RetrofitUtils.convertStrArguments("Android"));// Android版本请求
                map.put("phone_model", RetrofitUtils.convertStrArguments(AppToolsUtils.getSystemModel()));//手机型号
                map.put("app_version", RetrofitUtils.convertStrArguments(getVersionName(this)));//app版本
                map.put("contact_infor", RetrofitUtils.convertStrArguments(phone));
                //Toast提示
                View toastView = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.toast_layout_upload, null, false);
                // The upload toast appears before the request starts and does not depend on its
                // outcome.
                new ToastUtilCenterSelf(FeedbackActivity.this, toastView, Toast.LENGTH_SHORT).show();
                RetrofitUtils.getInstance().createService(WebService.UserService.class)
                        .feedBackCommit(partList, map)
                        .compose(RetrofitUtils.compose())
                        .subscribe(new Observer<EmptyDataEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposableList.add(d);
                            }

                            @Override
                            public void onNext(EmptyDataEntity emptyDataEntity) {
                                // Only code 000, which thanks the user and closes the screen, and
                                // code 008, which shows the server's message, get a response; any
                                // other code is ignored.
                                switch (emptyDataEntity.getRespcode()) {
                                    case "000":
                                        ToastUtil.show(FeedbackActivity.this, "提交成功，谢谢您的反馈");
                                        finish();
                                        break;
                                    case "008":
                                        ToastUtil.show(FeedbackActivity.this, emptyDataEntity.getResmsg());
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any stream error ends here with a generic network-failure toast,
                                // and the screen stays open so the user can submit again.
                                ToastUtil.show(FeedbackActivity.this, "提交失败，网络错误");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the full length of the suggestion after each change, so 12 characters display as
        // 12/500; the 500 is fixed text in the label.
        mTvWordNum.setText(String.format("%d/500", s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Holds the image view of a recycled grid tile so getView can skip the lookup.
     */
    private class ViewHolder {
        private ImageView mImgPicture;

    }

    //反馈图片的实体类
    private class FeedBackEntity {
        /**
         * true marks the add slot, which has no path; false marks a chosen picture, which carries
         * its path.
         */
        private boolean showPicture;
        private String picturePath;

        @Override
        public String toString() {
            return "FeedBackEntity{" +
                    "showPicture=" + showPicture +
                    ", picturePath='" + picturePath + '\'' +
                    '}';
        }

        private FeedBackEntity(boolean showPicture, String picturePath) {
            this.showPicture = showPicture;
            this.picturePath = picturePath;
        }

        private String getPicturePath() {
            return picturePath;
        }

        private boolean isShowPicture() {
            return showPicture;
        }
    }

    // 照片适配器
    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One tile per list entry, the add slot included.
            return mPictureList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPictureList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled tiles reuse the holder stored in their tag; new tiles are inflated and
            // tagged.
            if (convertView == null) {
                convertView = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.item_feed_back_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.mImgPicture = convertView.findViewById(R.id.mImgPicture);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //设置数据
            FeedBackEntity feedBackEntity = mPictureList.get(position);
            // The add slot has a null path, so Glide shows the error drawable for that tile.
            Glide.with(FeedbackActivity.this)
                    .load(feedBackEntity.getPicturePath())
                    .apply(new RequestOptions().error(R.drawable.add_error))
                    .into(viewHolder.mImgPicture);
            return convertView;
        }
    }
}
