/*
 * Connects a FindFragment to its inflated layout. The constructor looks up three required views by
 * id and stores them in the fragment's fields, then sends clicks on the search area to
 * onViewClicked through a debouncing listener. unbind reverses both steps and may run only once
 * per binding.
 */
package cn.com.alledex.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View relaSearchHomeView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRelaInputHome = Utils.findRequiredViewAsType(source, R.id.mRelaInputHome, "field 'mRelaInputHome'", RelativeLayout.class);
    target.mRecyclerFind = Utils.findRequiredViewAsType(source, R.id.mRecyclerFind, "field 'mRecyclerFind'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSearchHome, "method 'onViewClicked'");
    relaSearchHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // touching a detached fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRelaInputHome = null;
    target.mRecyclerFind = null;

    relaSearchHomeView.setOnClickListener(null);
    relaSearchHomeView = null;
  }
}
