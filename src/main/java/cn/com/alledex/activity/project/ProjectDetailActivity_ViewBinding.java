/*
 * Binds ProjectDetailActivity's view fields and click handling to its layout. The constructor
 * looks up each view by resource id, type-checks it into the activity's field, and attaches a
 * debouncing click listener to twelve of them, all forwarding to the single onViewClicked(View).
 * The binder keeps its own reference to every clickable view so that unbind can detach those
 * listeners later. unbind is meant to run once after binding; it clears the activity's 36 view
 * fields and the twelve listeners, and a second call throws.
 */
package cn.com.alledex.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;
import cn.com.alledex.baselibrary.view.NoRecyclerListView;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set in the constructor and cleared by unbind, where null means
   * the bindings are already gone.
   */
  private ProjectDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; four of the twelve click views (free consult,
   * follow, call phone, get leave message) have no activity field, so these references are the
   * only handle to them.
   */
  private View mTvShowOrFoldClickView;

  private View mCountDownBtnCheckCodeClickView;

  private View mTvLeaveSubmitClickView;

  private View mImgBackClickView;

  private View mImgShareClickView;

  private View mRelaLoadClickView;

  private View mImgProjectBackClickView;

  private View mImgProjectShareClickView;

  private View mRelaFreeConsultClickView;

  private View mRelaFollowClickView;

  private View mRelaCallPhoneClickView;

  private View mRelaGetLeaveMessageClickView;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view is not the given class, so a layout change that drops or
    // retypes a view fails here at bind time rather than later as a null field.
    target.mBannerProjectDetail = Utils.findRequiredViewAsType(source, R.id.mBannerProjectDetail, "field 'mBannerProjectDetail'", Banner.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.mTvBrandName, "field 'mTvBrandName'", TextView.class);
    target.mTvInvestmentMoney = Utils.findRequiredViewAsType(source, R.id.mTvInvestmentMoney, "field 'mTvInvestmentMoney'", TextView.class);
    target.mTvDirectStore = Utils.findRequiredViewAsType(source, R.id.mTvDirectStore, "field 'mTvDirectStore'", TextView.class);
    target.mTvJoinStore = Utils.findRequiredViewAsType(source, R.id.mTvJoinStore, "field 'mTvJoinStore'", TextView.class);
    target.mTvVisitNum = Utils.findRequiredViewAsType(source, R.id.mTvVisitNum, "field 'mTvVisitNum'", TextView.class);
    target.mNoRecyclerListView = Utils.findRequiredViewAsType(source, R.id.mNoRecyclerListView, "field 'mNoRecyclerListView'", NoRecyclerListView.class);
    target.mLinearWebViewVessel = Utils.findRequiredViewAsType(source, R.id.mLinearWebViewVessel, "field 'mLinearWebViewVessel'", LinearLayout.class);
    // Clickable views are looked up untyped first and then cast into the field, so the same View
    // object fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.mTvShowOrFold, "field 'mTvShowOrFold' and method 'onViewClicked'");
    target.mTvShowOrFold = Utils.castView(view, R.id.mTvShowOrFold, "field 'mTvShowOrFold'", TextView.class);
    mTvShowOrFoldClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a fast
    // double tap triggers onViewClicked only once; every listener passes the clicked view, and
    // onViewClicked has to tell the twelve apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEditLeaveName = Utils.findRequiredViewAsType(source, R.id.mEditLeaveName, "field 'mEditLeaveName'", EditText.class);
    // The field mRadioGroupGender is filled from the id mRadioGroup, so renaming either side on
    // its own breaks this lookup.
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mEditLeavePhone = Utils.findRequiredViewAsType(source, R.id.mEditLeavePhone, "field 'mEditLeavePhone'", EditText.class);
    target.mEditLeaveCheckCode = Utils.findRequiredViewAsType(source, R.id.mEditLeaveCheckCode, "field 'mEditLeaveCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mCountDownBtnCheckCode, "field 'mCountDownBtnCheckCode' and method 'onViewClicked'");
    // The view with this id is cast to CountDownTimerButton, so the layout must use that class
    // here or binding throws.
    target.mCountDownBtnCheckCode = Utils.castView(view, R.id.mCountDownBtnCheckCode, "field 'mCountDownBtnCheckCode'", CountDownTimerButton.class);
    mCountDownBtnCheckCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEditLeave = Utils.findRequiredViewAsType(source, R.id.mEditLeave, "field 'mEditLeave'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvLeaveSubmit, "field 'mTvLeaveSubmit' and method 'onViewClicked'");
    target.mTvLeaveSubmit = Utils.castView(view, R.id.mTvLeaveSubmit, "field 'mTvLeaveSubmit'", TextView.class);
    mTvLeaveSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLvRecommend = Utils.findRequiredViewAsType(source, R.id.mLvRecommend, "field 'mLvRecommend'", NoRecyclerListView.class);
    target.mImgFollow = Utils.findRequiredViewAsType(source, R.id.mImgFollow, "field 'mImgFollow'", ImageView.class);
    target.mRelaCheckCode = Utils.findRequiredViewAsType(source, R.id.mRelaCheckCode, "field 'mRelaCheckCode'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRelaTitle = Utils.findRequiredViewAsType(source, R.id.mRelaTitle, "field 'mRelaTitle'", RelativeLayout.class);
    target.mRelaRoot = Utils.findRequiredViewAsType(source, R.id.mRelaRoot, "field 'mRelaRoot'", RelativeLayout.class);
    // mViewStatus and mViewTitleLine are bound as plain View with no type check, so any view class
    // satisfies them.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    mImgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgShare, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.mImgShare, "field 'mImgShare'", ImageView.class);
    mImgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.mViewTitleLine, "field 'mViewTitleLine'");
    // Of the three views bound next, only mRelaLoad gets a click listener; mLottieLoadView and
    // mTvLoadError are fields only.
    target.mLinearBarrage = Utils.findRequiredViewAsType(source, R.id.mLinearBarrage, "field 'mLinearBarrage'", LinearLayout.class);
    target.mLottieLoadView = Utils.findRequiredViewAsType(source, R.id.mLottieLoadView, "field 'mLottieLoadView'", LottieAnimationView.class);
    target.mTvLoadError = Utils.findRequiredViewAsType(source, R.id.mTvLoadError, "field 'mTvLoadError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaLoad, "field 'mRelaLoad' and method 'onViewClicked'");
    target.mRelaLoad = Utils.castView(view, R.id.mRelaLoad, "field 'mRelaLoad'", RelativeLayout.class);
    mRelaLoadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRelaFlowTitle = Utils.findRequiredViewAsType(source, R.id.mRelaFlowTitle, "field 'mRelaFlowTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mImgProjectBack, "field 'mImgProjectBack' and method 'onViewClicked'");
    target.mImgProjectBack = Utils.castView(view, R.id.mImgProjectBack, "field 'mImgProjectBack'", ImageView.class);
    mImgProjectBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgProjectShare, "field 'mImgProjectShare' and method 'onViewClicked'");
    target.mImgProjectShare = Utils.castView(view, R.id.mImgProjectShare, "field 'mImgProjectShare'", ImageView.class);
    mImgProjectShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRelaRecommend = Utils.findRequiredViewAsType(source, R.id.mRelaRecommend, "field 'mRelaRecommend'", RelativeLayout.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.mTvPage, "field 'mTvPage'", TextView.class);
    // From here on the views are required and clickable but stored in no activity field; the
    // description names only the method, and that text is what appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.mRelaFreeConsult, "method 'onViewClicked'");
    mRelaFreeConsultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaFollow, "method 'onViewClicked'");
    mRelaFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCallPhone, "method 'onViewClicked'");
    mRelaCallPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaGetLeaveMessage, "method 'onViewClicked'");
    mRelaGetLeaveMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    ProjectDetailActivity target = this.target;
    // Guards against a second unbind: after the first call target is null and every click view
    // reference is null, so a repeated pass would otherwise fail with a NullPointerException at
    // the listener removal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view hierarchy; any
    // activity code that touches these fields after unbind sees null.
    target.mBannerProjectDetail = null;
    target.mTvBrandName = null;
    target.mTvInvestmentMoney = null;
    target.mTvDirectStore = null;
    target.mTvJoinStore = null;
    target.mTvVisitNum = null;
    target.mNoRecyclerListView = null;
    target.mLinearWebViewVessel = null;
    target.mTvShowOrFold = null;
    target.mEditLeaveName = null;
    target.mRadioGroupGender = null;
    target.mEditLeavePhone = null;
    target.mEditLeaveCheckCode = null;
    target.mCountDownBtnCheckCode = null;
    target.mEditLeave = null;
    target.mTvLeaveSubmit = null;
    target.mLvRecommend = null;
    target.mImgFollow = null;
    target.mRelaCheckCode = null;
    target.mTvTitle = null;
    target.mRelaTitle = null;
    target.mRelaRoot = null;
    target.mViewStatus = null;
    target.mNestedScrollView = null;
    target.mImgBack = null;
    target.mImgShare = null;
    target.mViewTitleLine = null;
    target.mLinearBarrage = null;
    target.mLottieLoadView = null;
    target.mTvLoadError = null;
    target.mRelaLoad = null;
    target.mRelaFlowTitle = null;
    target.mImgProjectBack = null;
    target.mImgProjectShare = null;
    target.mRelaRecommend = null;
    target.mTvPage = null;

    // Each stored click view has its listener removed before its reference is dropped; the
    // anonymous listener captures the activity as target, so leaving it attached would keep the
    // activity reachable through the view.
    mTvShowOrFoldClickView.setOnClickListener(null);
    mTvShowOrFoldClickView = null;
    mCountDownBtnCheckCodeClickView.setOnClickListener(null);
    mCountDownBtnCheckCodeClickView = null;
    mTvLeaveSubmitClickView.setOnClickListener(null);
    mTvLeaveSubmitClickView = null;
    mImgBackClickView.setOnClickListener(null);
    mImgBackClickView = null;
    mImgShareClickView.setOnClickListener(null);
    mImgShareClickView = null;
    mRelaLoadClickView.setOnClickListener(null);
    mRelaLoadClickView = null;
    mImgProjectBackClickView.setOnClickListener(null);
    mImgProjectBackClickView = null;
    mImgProjectShareClickView.setOnClickListener(null);
    mImgProjectShareClickView = null;
    mRelaFreeConsultClickView.setOnClickListener(null);
    mRelaFreeConsultClickView = null;
    mRelaFollowClickView.setOnClickListener(null);
    mRelaFollowClickView = null;
    mRelaCallPhoneClickView.setOnClickListener(null);
    mRelaCallPhoneClickView = null;
    mRelaGetLeaveMessageClickView.setOnClickListener(null);
    mRelaGetLeaveMessageClickView = null;
  }
}
