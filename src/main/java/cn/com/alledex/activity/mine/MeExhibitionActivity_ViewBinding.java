/*
 * Binds MeExhibitionActivity's status bar view, exhibition list and empty-state layout by id, and
 * routes the back button to the no-argument onViewClicked. mViewStatus and mRelaEmpty are declared
 * in MeListActivity, whose onCreate uses them right after binding, so the lookups must succeed
 * before the status bar is set up. unbind clears the fields, removes the back listener and throws
 * if called twice.
 */
package cn.com.alledex.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class MeExhibitionActivity_ViewBinding implements Unbinder {
  private MeExhibitionActivity target;

  private View view7f080154;

  @UiThread
  public MeExhibitionActivity_ViewBinding(MeExhibitionActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeExhibitionActivity_ViewBinding(final MeExhibitionActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerExhibition = Utils.findRequiredViewAsType(source, R.id.mRecyclerExhibition, "field 'mRecyclerExhibition'", RecyclerView.class);
    target.mRelaEmpty = Utils.findRequiredViewAsType(source, R.id.mRelaEmpty, "field 'mRelaEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener.
    view7f080154 = view;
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
    MeExhibitionActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerExhibition = null;
    target.mRelaEmpty = null;

    view7f080154.setOnClickListener(null);
    view7f080154 = null;
  }
}
