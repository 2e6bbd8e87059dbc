/*
 * Connects an exhibition detail screen's views to its fields: the coupon view, status spacer,
 * list, loading and error panels, web view, title text and root layout. Four views (back, apply
 * title, share and the call-phone panel) get both a field and a debounced click listener. Each
 * listener calls onViewClicked with the clicked view, so that method tells them apart by id.
 * unbind clears all fields and then removes the four listeners, using the references kept in the
 * view fields below.
 */
package cn.com.alledex.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.CouponsView;
import cn.com.alledex.baselibrary.view.WebViewMod;

public class ExhibitionDetailActivity_ViewBinding implements Unbinder {
  private ExhibitionDetailActivity target;

  /**
   * Back button, kept so its listener can be removed.
   */
  private View view7f080154;

  /**
   * Apply title text, kept for the same purpose.
   */
  private View view7f080181;

  /**
   * Share button, kept for the same purpose.
   */
  private View view7f08015b;

  /**
   * Call-phone panel, kept for the same purpose.
   */
  private View view7f080180;

  @UiThread
  public ExhibitionDetailActivity_ViewBinding(ExhibitionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionDetailActivity_ViewBinding(final ExhibitionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.mCouponView, "field 'mCouponView'", CouponsView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // A view that is both a field and a click target is found once as a plain View and then cast
    // to its field type. The same plain reference is stored for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    view7f080154 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTitleApply, "field 'mTitleApply' and method 'onViewClicked'");
    target.mTitleApply = Utils.castView(view, R.id.mTitleApply, "field 'mTitleApply'", TextView.class);
    view7f080181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgShare, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.mImgShare, "field 'mImgShare'", ImageView.class);
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single step.
    target.mRecyclerViewExhibition = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewExhibition, "field 'mRecyclerViewExhibition'", RecyclerView.class);
    target.mRelaLoad = Utils.findRequiredViewAsType(source, R.id.mRelaLoad, "field 'mRelaLoad'", RelativeLayout.class);
    target.mWebViewMob = Utils.findRequiredViewAsType(source, R.id.mWebViewMob, "field 'mWebViewMob'", WebViewMod.class);
    view = Utils.findRequiredView(source, R.id.mRelaCallPhone, "field 'mRelaCallPhone' and method 'onViewClicked'");
    target.mRelaCallPhone = Utils.castView(view, R.id.mRelaCallPhone, "field 'mRelaCallPhone'", RelativeLayout.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvExhibitionTitle = Utils.findRequiredViewAsType(source, R.id.mTvExhibitionTitle, "field 'mTvExhibitionTitle'", TextView.class);
    target.mRelaDataError = Utils.findRequiredViewAsType(source, R.id.mRelaDataError, "field 'mRelaDataError'", RelativeLayout.class);
    target.mRelaRoot = Utils.findRequiredViewAsType(source, R.id.mRelaRoot, "field 'mRelaRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionDetailActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponView = null;
    target.mViewStatus = null;
    target.mImgBack = null;
    target.mTitleApply = null;
    target.mImgShare = null;
    target.mRecyclerViewExhibition = null;
    target.mRelaLoad = null;
    target.mWebViewMob = null;
    target.mRelaCallPhone = null;
    target.mTvExhibitionTitle = null;
    target.mRelaDataError = null;
    target.mRelaRoot = null;

    // Removing the listeners means the views no longer hold anonymous classes that capture the
    // activity.
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f080181.setOnClickListener(null);
    view7f080181 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
  }
}
