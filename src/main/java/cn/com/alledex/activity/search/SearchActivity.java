/*
 * Search screen that shows saved search history and server-supplied hot brands as tappable tags,
 * and sends queries on to a result screen or a project detail screen. onCreate inflates and binds
 * the views, creates the search service, injects the history helper through Dagger and the keyword
 * through ARouter, then calls initView, loadHistoryData and loadHotData. The order matters:
 * initView creates mDisposableList before loadHotData's subscription adds to it, and both
 * injections run before the helper and keyWord are read. Tag taps arrive through tabClick and the
 * keyboard search key through onEditorAction; both save the query to history through the helper,
 * and onDestroy releases the collected subscriptions.
 */
package cn.com.alledex.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.MainActivity;
import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.view.SearchHotLayout;
import cn.com.alledex.dagger2.DaggerActivityComponent_SearchComponent;
import cn.com.alledex.entity.HotSearchEntity;
import cn.com.alledex.entity.SearchHistoryEntity;
import cn.com.alledex.helper.SearchHistoryHelper;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cn/com/alledex/activity/search/searchActivity")
public class SearchActivity extends BaseActivity implements SearchHotLayout.OnTabClickListener,
        TextView.OnEditorActionListener, TextWatcher {
    /**
     * Package-private so the generated ARouter syringe can write it from the "searchKeyWord"
     * extra; initView only reads it after that injection has run.
     */
    @Autowired(name = "searchKeyWord")
    String keyWord;
    private Context mContext;

    /**
     * Subscriptions from network requests, kept so onDestroy can dispose of them; the list is
     * created in initView, so that must run before loadHotData subscribes.
     */
    private List<Disposable> mDisposableList;
    private WebService.SearchService mSearchService;
    /**
     * Latest hot-brand list from a successful response; it stays null until one arrives, and
     * tabClick walks it to match a tapped hot tag.
     */
    private List<HotSearchEntity.DataBean> mSearchHotData;
    private List<SearchHistoryEntity> mSearchHistoryEntities;

    /**
     * Package-private so SearchActivity_MembersInjector can assign it when the Dagger component
     * injects this activity.
     */
    @Inject
    SearchHistoryHelper mSearchHistoryHelper;

    /**
     * These view fields are set by SearchActivity_ViewBinding during ButterKnife.bind and set back
     * to null on unbind.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @BindView(R.id.mImgDeleteKeyWord)
    ImageView mImgDeleteKeyWord;

    @BindView(R.id.mEditInput)
    EditText mEditInput;

    @BindView(R.id.mRelaSearch)
    RelativeLayout mRelaSearch;

    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;

    @BindView(R.id.mTvSearchCancel)
    TextView mTvSearchCancel;

    @BindView(R.id.mSearchHotLayoutForHistory)
    SearchHotLayout mSearchHotLayoutForHistory;

    @BindView(R.id.mSearchHotLayoutForHot)
    SearchHotLayout mSearchHotLayoutForHot;

    @BindView(R.id.mRelaHistory)
    RelativeLayout mRelaHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView(R.layout.activity_search_layout);
        // Must come after setContentView, or the required views cannot be found and binding
        // throws.
        ButterKnife.bind(this);
        this.mSearchService = RetrofitUtils.getInstance().createService(WebService.SearchService.class);
        DaggerActivityComponent_SearchComponent.create().inject(this);
        // Fills keyWord from the intent, which must happen before initView reads it.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.red_main)
                .init();
        initView();
        loadHistoryData();
        loadHotData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Disposes of any hot-search request still running, so its callback cannot touch this
        // activity's views after destruction.
        recyclerDisposable(mDisposableList);
    }

    /**
     * 加载热门搜索数据到搜索热点布局
     */
    private void loadHotData() {
        // The request carries the app's version name; the shared compose transformer from
        // RetrofitUtils is applied before subscribing.
        this.mSearchService.requestHotBrand(getVersionName(mContext))
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<HotSearchEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request if the screen closes first.
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(HotSearchEntity hotSearchEntity) {
                        // Only the response code "000" counts as success; any other code leaves
                        // the hot layout empty and mSearchHotData unchanged.
                        if ("000".equals(hotSearchEntity.getRespcode())) {
                            mSearchHotData = hotSearchEntity.getData();
                            // Tag padding is 10dp on the sides and 5dp at the top and bottom,
                            // converted to pixels for this screen's density.
                            int pdLR = dp2px(mContext, 10);
                            int pdTB = dp2px(mContext, 5);
                            for (HotSearchEntity.DataBean dataBean : mSearchHotData) {
                                String brandName = dataBean.getBrand_name();
                                // Brands with a null or empty name get no tag, but they stay in
                                // mSearchHotData.
                                if (TextUtils.isEmpty(brandName)) {
                                    continue;
                                }

                                TextView view = new TextView(mContext);
                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                view.setPadding(pdLR, pdTB, pdLR, pdTB);
                                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                view.setGravity(Gravity.CENTER);
                                view.setTextColor(Color.parseColor("#666666"));
                                // The tag keeps the full brand name, while the visible text below
                                // may be shortened.
                                view.setTag(brandName);
                                // Names longer than 6 characters are cut, so "ABCDEFGH" shows as
                                // "ABCDEF.."; a name of 6 characters or fewer shows unchanged.
                                view.setText(brandName.length() > 6 ? String.format("%s..", brandName.substring(0, 6)) : brandName);
                                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.search_history));
                                // Hot tags are appended in the order the server returned them.
                                mSearchHotLayoutForHot.addView(view);
                            }
                        }
                    }

                    // Failures are ignored, so the hot section just stays empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载历史搜索数据到搜索历史布局
     */
    private void loadHistoryData() {
        // A synchronous read from the local history store; an empty result hides both the history
        // header and the tag layout.
        this.mSearchHistoryEntities = this.mSearchHistoryHelper.queryHistoryKeyWord();

        if (this.mSearchHistoryEntities.size() == 0) {
            mRelaHistory.setVisibility(View.GONE);
            mSearchHotLayoutForHistory.setVisibility(View.GONE);
        }else {
            mRelaHistory.setVisibility(View.VISIBLE);
            mSearchHotLayoutForHistory.setVisibility(View.VISIBLE);
        }

        int pdLR = dp2px(this,10);
        int pdTB = dp2px(this,5);

        // Clears the old tags so that reloading after a new insert (as tabClick does) rebuilds the
        // list instead of duplicating it.
        if (mSearchHotLayoutForHistory.getChildCount() > 0) {
            mSearchHotLayoutForHistory.removeAllViews();
        }

        for (SearchHistoryEntity searchHistoryEntity : this.mSearchHistoryEntities) {
            String keyWord = searchHistoryEntity.getKeyWord();
            // Blank keywords are skipped here but still count in the size check above, so a
            // history holding only blank entries shows the header with no tags.
            if (TextUtils.isEmpty(keyWord)) {
                continue;
            }

            TextView view = new TextView(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(pdLR, pdTB, pdLR, pdTB);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.parseColor("#666666"));
            view.setTag(keyWord);
            // Uses the same 6-character cut as the hot tags, so "searchword" becomes "search..".
            view.setText(keyWord.length() > 6 ? keyWord.substring(0, 6) + ".." : keyWord);
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.search_history));

            mSearchHotLayoutForHistory.addView(view);
        }
    }

    /**
     * 默认数据的填充
     */
    private void initView() {
        // Created here, before loadHotData runs, because that method's onSubscribe adds to this
        // list.
        this.mDisposableList = new ArrayList<>();
        mEditInput.setOnEditorActionListener(this);
        mEditInput.addTextChangedListener(this);
        mEditInput.setHint(R.string.search_editText_hint);
        // Focus plus openSoftKey brings up the keyboard as soon as the screen opens.
        mEditInput.requestFocus();

        mSearchHotLayoutForHistory.setOnTabClickListener(this);
        mSearchHotLayoutForHot.setOnTabClickListener(this);
        openSoftKey();
        // Pre-fills the routed keyword and puts the cursor at its end; setText also fires
        // onTextChanged, which shows the delete icon.
        if (!TextUtils.isEmpty(keyWord)) {
            mEditInput.setText(keyWord);
            mEditInput.setSelection(keyWord.length());
        }
    }

    @OnClick(value = {R.id.mTvSearchCancel, R.id.mImgDeleteKeyWord, R.id.mImgDeleteHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgDeleteKeyWord:
                // Emptying the text makes onTextChanged hide the delete icon.
                mEditInput.setText("");
                break;
            case R.id.mTvSearchCancel:
                toHome(MainActivity.class);
                finish();
                break;
            case R.id.mImgDeleteHistory:
                // Deletes the saved history and hides the section; the old tags stay in the hidden
                // layout until loadHistoryData clears them.
                mSearchHistoryHelper.deleteAllSearchHistory();
                mRelaHistory.setVisibility(View.GONE);
                mSearchHotLayoutForHistory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The input view is passed so the soft keyboard is closed whenever the activity finishes.
        closeSoftKey(mEditInput);
    }

    @Override
    public void tabClick(View view, int position, String name) {
        // The view is the SearchHotLayout that reported the tap, and its id decides between the
        // history branch and the hot branch.
        switch (view.getId()) {
            case R.id.mSearchHotLayoutForHistory:
                // A history tap opens the result screen for that keyword, keeps this screen open
                // and adds no new history entry.
                ARouter.getInstance().build("/cn/com/alledex/activity/search/SearchResultActivity")
                        .withString("keyWord",name).navigation();
                break;
            case R.id.mSearchHotLayoutForHot:
                // Every non-null entry whose brand name equals the tapped name opens its own
                // detail screen, so two entries with the same name open two screens.
                for (HotSearchEntity.DataBean dataBean : mSearchHotData) {
                    if(dataBean != null) {
                        if (name.equals(dataBean.getBrand_name())) {
                            ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                                    .withString("projectId", dataBean.getJump_id())
                                    .navigation();
                        }
                    }
                }
                // The tapped hot brand is saved as history, with the timestamp in whole seconds,
                // before the screen reloads history and closes.
                SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
                searchHistoryEntity.setKeyWord(name);
                searchHistoryEntity.setTimestamp(System.currentTimeMillis() / 1000);
                mSearchHistoryHelper.insertHistoryKeyWord(searchHistoryEntity);
                loadHistoryData();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Surrounding spaces are trimmed, so input of only spaces becomes empty and is
            // ignored.
            String keyWord = v.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.setTimestamp(System.currentTimeMillis() / 1000);
                entity.setKeyWord(keyWord);
                // Saved before navigating; this screen stays open and its history tags are not
                // reloaded here.
                mSearchHistoryHelper.insertHistoryKeyWord(entity);
                ARouter.getInstance().build("/cn/com/alledex/activity/search/SearchResultActivity").withString("keyWord",keyWord).navigation();
            }
        }
        // Returning false marks the action as not consumed, so the framework's default handling
        // still runs.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The delete icon is shown only while the input has text.
        if (TextUtils.isEmpty(s)) {
            mImgDeleteKeyWord.setVisibility(View.GONE);
        } else {
            mImgDeleteKeyWord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
