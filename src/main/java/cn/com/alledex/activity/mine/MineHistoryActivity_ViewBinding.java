/*
 * Connects MineHistoryActivity's three view fields and its back button to views found in the
 * activity's layout, and undoes that in unbind. The two-argument constructor writes the target's
 * fields directly and keeps the back view so its listener can be removed later. unbind can run
 * only once, because target is nulled first and a second call throws IllegalStateException.
 */
package cn.com.alledex.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class MineHistoryActivity_ViewBinding implements Unbinder {
  private MineHistoryActivity target;

  private View mImgBack;

  @UiThread
  public MineHistoryActivity_ViewBinding(MineHistoryActivity target) {
    // The window's decor view is the search root, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHistoryActivity_ViewBinding(final MineHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.mLvHistory, "field 'mLvHistory'", ListView.class);
    target.mRelaEmpty = Utils.findRequiredViewAsType(source, R.id.mRelaEmpty, "field 'mRelaEmpty'", RelativeLayout.class);
    // findRequiredView throws if the id is missing; the description string names the field or
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBack = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not call finish twice.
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
    MineHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mLvHistory = null;
    target.mRelaEmpty = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    mImgBack.setOnClickListener(null);
    mImgBack = null;
  }
}
