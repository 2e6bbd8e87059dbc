/*
 * Connects MineQrActivity's five view fields and its back button to views in the activity's
 * layout, and undoes that in unbind. The back button's click passes the clicked view to
 * onViewClicked(View), which switches on its id. unbind may run only once: target is nulled before
 * the fields, so a second call throws IllegalStateException.
 */
package cn.com.alledex.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class MineQrActivity_ViewBinding implements Unbinder {
  private MineQrActivity target;

  private View mImgBack;

  @UiThread
  public MineQrActivity_ViewBinding(MineQrActivity target) {
    // Searches from the window's decor view so ids anywhere in the content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQrActivity_ViewBinding(final MineQrActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout. The typed variant also checks the
    // view's class, which the description string names in the error.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.mImgHeader, "field 'mImgHeader'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mImgGender = Utils.findRequiredViewAsType(source, R.id.mImgGender, "field 'mImgGender'", ImageView.class);
    target.mImgMineQr = Utils.findRequiredViewAsType(source, R.id.mImgMineQr, "field 'mImgMineQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because the activity's handler matches on view.getId().
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgHeader = null;
    target.mTvUserName = null;
    target.mImgGender = null;
    target.mImgMineQr = null;

    // Clearing the listener releases the anonymous class's hold on the activity; the field is then
    // nulled.
    mImgBack.setOnClickListener(null);
    mImgBack = null;
  }
}
