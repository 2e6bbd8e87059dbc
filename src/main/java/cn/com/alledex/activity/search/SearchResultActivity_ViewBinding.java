/*
 * Binds the views of a search-results screen onto fields of SearchResultActivity and routes five
 * clickable views to its single onViewClicked handler. The constructor looks up each id under a
 * root view and casts it where the field needs a type. It stores the view on the target, and for
 * each clickable view also keeps a private reference so unbind can detach the listener. unbind may
 * run only once; afterwards every target field it handles is null and no click listener set here
 * remains.
 */
package cn.com.alledex.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, which is how a second unbind call is
   * detected.
   */
  private SearchResultActivity target;

  /**
   * Private copies of the clickable views let unbind remove their listeners after the target's
   * fields are cleared; mRelaSearchView has no field on the target at all, so this is its only
   * reference.
   */
  private View mTvSearchCancelView;
  private View mRelaIndustryFiltrateView;
  private View mRelaMoneyFiltrateView;
  private View viewAlphaView;
  private View mRelaSearchView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // attached the layout, otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent
    // under source, so a layout missing any of these ids fails at bind time rather than later
    // through a null field.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgDeleteKeyWord = Utils.findRequiredViewAsType(source, R.id.mImgDeleteKeyWord, "field 'mImgDeleteKeyWord'", ImageView.class);
    target.mTvInput = Utils.findRequiredViewAsType(source, R.id.mTvInput, "field 'mTvInput'", TextView.class);
    // A clickable view is looked up once as a plain View and then cast for the field; the
    // description names both the field and the method, so a missing-id error points at both.
    view = Utils.findRequiredView(source, R.id.mTvSearchCancel, "field 'mTvSearchCancel' and method 'onViewClicked'");
    target.mTvSearchCancel = Utils.castView(view, R.id.mTvSearchCancel, "field 'mTvSearchCancel'", TextView.class);
    mTvSearchCancelView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onViewClicked once; all five clickable views share that
    // one handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.mTvIndustry, "field 'mTvIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaIndustryFiltrate, "field 'mRelaIndustryFiltrate' and method 'onViewClicked'");
    target.mRelaIndustryFiltrate = Utils.castView(view, R.id.mRelaIndustryFiltrate, "field 'mRelaIndustryFiltrate'", RelativeLayout.class);
    mRelaIndustryFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaMoneyFiltrate, "field 'mRelaMoneyFiltrate' and method 'onViewClicked'");
    target.mRelaMoneyFiltrate = Utils.castView(view, R.id.mRelaMoneyFiltrate, "field 'mRelaMoneyFiltrate'", RelativeLayout.class);
    mRelaMoneyFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerSearchResult = Utils.findRequiredViewAsType(source, R.id.mRecyclerSearchResult, "field 'mRecyclerSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewAlpha, "field 'viewAlpha' and method 'onViewClicked'");
    // The viewAlpha field is a plain View, so unlike the other clickable views it needs no cast.
    target.viewAlpha = view;
    viewAlphaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvIndustryParent = Utils.findRequiredViewAsType(source, R.id.mLvIndustryParent, "field 'mLvIndustryParent'", ListView.class);
    // The layout id mLvIndustryChildren differs from the field name mLvIndustryChild; each must
    // stay as written for the lookup and its error message to match.
    target.mLvIndustryChild = Utils.findRequiredViewAsType(source, R.id.mLvIndustryChildren, "field 'mLvIndustryChild'", ListView.class);
    target.mLinearIndustry = Utils.findRequiredViewAsType(source, R.id.mLinearIndustry, "field 'mLinearIndustry'", LinearLayout.class);
    target.mLvMoney = Utils.findRequiredViewAsType(source, R.id.mLvMoney, "field 'mLvMoney'", ListView.class);
    target.mRelaLoad = Utils.findRequiredViewAsType(source, R.id.mRelaLoad, "field 'mRelaLoad'", RelativeLayout.class);
    target.mRelaEmpty = Utils.findRequiredViewAsType(source, R.id.mRelaEmpty, "field 'mRelaEmpty'", RelativeLayout.class);
    target.mImgIndustryIndicator = Utils.findRequiredViewAsType(source, R.id.mImgIndustryIndicator, "field 'mImgIndustryIndicator'", ImageView.class);
    target.mImgMoneyIndicator = Utils.findRequiredViewAsType(source, R.id.mImgMoneyIndicator, "field 'mImgMoneyIndicator'", ImageView.class);
    // mRelaSearch gets only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.mRelaSearch, "method 'onViewClicked'");
    mRelaSearchView = view;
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
    SearchResultActivity target = this.target;
    // Makes a second unbind fail loudly instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above also fires if a later step in this method throws.
    this.target = null;

    target.mViewStatus = null;
    target.mImgDeleteKeyWord = null;
    target.mTvInput = null;
    target.mTvSearchCancel = null;
    target.mTvIndustry = null;
    target.mRelaIndustryFiltrate = null;
    target.mTvMoney = null;
    target.mRelaMoneyFiltrate = null;
    target.mRecyclerSearchResult = null;
    target.viewAlpha = null;
    target.mLvIndustryParent = null;
    target.mLvIndustryChild = null;
    target.mLinearIndustry = null;
    target.mLvMoney = null;
    target.mRelaLoad = null;
    target.mRelaEmpty = null;
    target.mImgIndustryIndicator = null;
    target.mImgMoneyIndicator = null;

    // Removing each listener drops the anonymous listener's reference to the target, so the views
    // no longer keep the activity reachable.
    mTvSearchCancelView.setOnClickListener(null);
    mTvSearchCancelView = null;
    mRelaIndustryFiltrateView.setOnClickListener(null);
    mRelaIndustryFiltrateView = null;
    mRelaMoneyFiltrateView.setOnClickListener(null);
    mRelaMoneyFiltrateView = null;
    viewAlphaView.setOnClickListener(null);
    viewAlphaView = null;
    mRelaSearchView.setOnClickListener(null);
    mRelaSearchView = null;
  }
}
