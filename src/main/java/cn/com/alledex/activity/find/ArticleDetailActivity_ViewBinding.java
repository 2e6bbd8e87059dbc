/*
 * Binds ArticleDetailActivity's eleven view fields to views found under a root view. Clicks on
 * mRelaLoad, mImgBack and mImgShare go to the activity's onViewClicked through debounced
 * listeners. Those three views are also held here so that unbind can remove their listeners.
 * unbind then nulls the activity's fields and throws if it is called again.
 */
package cn.com.alledex.activity.find;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.WebViewMod;

import com.airbnb.lottie.LottieAnimationView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private ArticleDetailActivity target;

  /**
   * Each view… field holds one clicked view from the constructor until unbind detaches its
   * listener.
   */
  private View view2131231000;

  private View view2131230953;

  private View view2131231088;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * window hierarchy.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvMainTitle = Utils.findRequiredViewAsType(source, R.id.mTvMainTitle, "field 'mTvMainTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.mTvDate, "field 'mTvDate'", TextView.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.mTvViewNum, "field 'mTvViewNum'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // The typed lookup checks that the view is a WebViewMod, so a layout view of another class
    // fails here instead of at first use.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebViewMod.class);
    target.mRelaRoot = Utils.findRequiredViewAsType(source, R.id.mRelaRoot, "field 'mRelaRoot'", RelativeLayout.class);
    target.mLottieLoadView = Utils.findRequiredViewAsType(source, R.id.mLottieLoadView, "field 'mLottieLoadView'", LottieAnimationView.class);
    // mRelaLoad is both a stored field and a click source. The activity's switch has no case for
    // its id, so its clicks do nothing.
    view = Utils.findRequiredView(source, R.id.mRelaLoad, "field 'mRelaLoad' and method 'onViewClicked'");
    target.mRelaLoad = Utils.castView(view, R.id.mRelaLoad, "field 'mRelaLoad'", RelativeLayout.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelaDataError = Utils.findRequiredViewAsType(source, R.id.mRelaDataError, "field 'mRelaDataError'", RelativeLayout.class);
    // mImgBack and mImgShare have no field in the activity; only their view is kept here, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgShare, "method 'onViewClicked'");
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvTitle = null;
    target.mTvMainTitle = null;
    target.mTvDate = null;
    target.mTvViewNum = null;
    target.mScrollView = null;
    target.mWebView = null;
    target.mRelaRoot = null;
    target.mLottieLoadView = null;
    target.mRelaLoad = null;
    target.mRelaDataError = null;

    // Removing each listener drops its reference to the activity before the stored view itself is
    // released.
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
  }
}
