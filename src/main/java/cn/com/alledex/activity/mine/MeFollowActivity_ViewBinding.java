/*
 * Binds MeFollowActivity's status bar view, follow list and empty-state layout by id, and sends
 * back-button clicks to the no-argument onViewClicked in MeListActivity. mViewStatus and
 * mRelaEmpty belong to the base class, which uses them in onCreate right after binding. unbind
 * nulls each field and removes the listener, and it may be called only once.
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

public class MeFollowActivity_ViewBinding implements Unbinder {
  private MeFollowActivity target;

  private View view7f080154;

  @UiThread
  public MeFollowActivity_ViewBinding(MeFollowActivity target) {
    // Roots the lookup at the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeFollowActivity_ViewBinding(final MeFollowActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerFollow = Utils.findRequiredViewAsType(source, R.id.mRecyclerFollow, "field 'mRecyclerFollow'", RecyclerView.class);
    target.mRelaEmpty = Utils.findRequiredViewAsType(source, R.id.mRelaEmpty, "field 'mRelaEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    // Stored so unbind can clear its listener.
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
    MeFollowActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerFollow = null;
    target.mRelaEmpty = null;

    view7f080154.setOnClickListener(null);
    view7f080154 = null;
  }
}
