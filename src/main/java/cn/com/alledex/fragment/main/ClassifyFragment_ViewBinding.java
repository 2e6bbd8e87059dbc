/*
 * Connects ClassifyFragment's annotated fields and its search-row click handler to views in the
 * inflated layout, and releases them in unbind.
 */
package cn.com.alledex.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View mRelaSearchHomeView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerIndustryParent = Utils.findRequiredViewAsType(source, R.id.mRecyclerIndustryParent, "field 'mRecyclerIndustryParent'", RecyclerView.class);
    target.mRecyclerIndustryChild = Utils.findRequiredViewAsType(source, R.id.mRecyclerIndustryChild, "field 'mRecyclerIndustryChild'", RecyclerView.class);
    // findRequiredView throws if the layout lacks the id, so the layout must contain every bound
    // view.
    view = Utils.findRequiredView(source, R.id.mRelaSearchHome, "method 'onViewClicked'");
    mRelaSearchHomeView = view;
    // Clicks on the search row pass through a debouncing listener before reaching onViewClicked
    // with the clicked view.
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
    ClassifyFragment target = this.target;
    // A second unbind throws, because the first one clears target; the field views and the click
    // listener are then released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerIndustryParent = null;
    target.mRecyclerIndustryChild = null;

    mRelaSearchHomeView.setOnClickListener(null);
    mRelaSearchHomeView = null;
  }
}
