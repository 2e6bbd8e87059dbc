/*
 * Binds a CallStewardActivity. It sets the activity's status spacer field and forwards clicks on
 * the back image and the call button to onViewClicked through debouncing listeners. unbind nulls
 * the field, detaches both listeners, and throws if the bindings were already cleared.
 */
package cn.com.alledex.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class CallStewardActivity_ViewBinding implements Unbinder {
  private CallStewardActivity target;

  private View mImgBackView;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View mTvCallPhoneServiceClickView;

  @UiThread
  public CallStewardActivity_ViewBinding(CallStewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallStewardActivity_ViewBinding(final CallStewardActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCallPhoneServiceClick, "method 'onViewClicked'");
    mTvCallPhoneServiceClickView = view;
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
    CallStewardActivity target = this.target;
    // The target is cleared before the views, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;

    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvCallPhoneServiceClickView.setOnClickListener(null);
    mTvCallPhoneServiceClickView = null;
  }
}
