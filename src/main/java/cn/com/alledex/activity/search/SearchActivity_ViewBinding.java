/*
 * ButterKnife binding for SearchActivity: the constructor finds each required view under the
 * source view, casts it to the field's type and assigns it to the activity. It also attaches
 * debounced click listeners that forward to onViewClicked for the delete-keyword, cancel and
 * delete-history views. Those three views are kept in fields so unbind can detach their listeners.
 * unbind nulls every bound field and works only once.
 */
package cn.com.alledex.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.SearchHotLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is also how a second unbind is detected.
   */
  private SearchActivity target;

  private View mImgDeleteKeyWordView;

  private View mTvSearchCancelView;

  private View mImgDeleteHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // This form searches from the window's decor view, so any view in the activity's whole
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.mImgDeleteKeyWord, "field 'mImgDeleteKeyWord' and method 'onViewClicked'");
    target.mImgDeleteKeyWord = Utils.castView(view, R.id.mImgDeleteKeyWord, "field 'mImgDeleteKeyWord'", ImageView.class);
    mImgDeleteKeyWordView = view;
    // Rapid repeated taps are collapsed by the debouncing listener before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.mEditInput, "field 'mEditInput'", EditText.class);
    target.mRelaSearch = Utils.findRequiredViewAsType(source, R.id.mRelaSearch, "field 'mRelaSearch'", RelativeLayout.class);
    target.mRelaTitle = Utils.findRequiredViewAsType(source, R.id.mRelaTitle, "field 'mRelaTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvSearchCancel, "field 'mTvSearchCancel' and method 'onViewClicked'");
    target.mTvSearchCancel = Utils.castView(view, R.id.mTvSearchCancel, "field 'mTvSearchCancel'", TextView.class);
    mTvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchHotLayoutForHistory = Utils.findRequiredViewAsType(source, R.id.mSearchHotLayoutForHistory, "field 'mSearchHotLayoutForHistory'", SearchHotLayout.class);
    target.mSearchHotLayoutForHot = Utils.findRequiredViewAsType(source, R.id.mSearchHotLayoutForHot, "field 'mSearchHotLayoutForHot'", SearchHotLayout.class);
    target.mRelaHistory = Utils.findRequiredViewAsType(source, R.id.mRelaHistory, "field 'mRelaHistory'", RelativeLayout.class);
    // The delete-history view has no field on the activity; only its click listener is bound, and
    // the view is kept here so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.mImgDeleteHistory, "method 'onViewClicked'");
    mImgDeleteHistoryView = view;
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
    SearchActivity target = this.target;
    // target is set to null right after this check, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgDeleteKeyWord = null;
    target.mEditInput = null;
    target.mRelaSearch = null;
    target.mRelaTitle = null;
    target.mTvSearchCancel = null;
    target.mSearchHotLayoutForHistory = null;
    target.mSearchHotLayoutForHot = null;
    target.mRelaHistory = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    mImgDeleteKeyWordView.setOnClickListener(null);
    mImgDeleteKeyWordView = null;
    mTvSearchCancelView.setOnClickListener(null);
    mTvSearchCancelView = null;
    mImgDeleteHistoryView.setOnClickListener(null);
    mImgDeleteHistoryView = null;
  }
}
