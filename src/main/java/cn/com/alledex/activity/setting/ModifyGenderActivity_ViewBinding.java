/*
 * Binds the gender screen's status-bar view, both option images and both rows onto
 * ModifyGenderActivity, and routes clicks on the two rows, back and save to its onViewClicked.
 * Back and save get a listener only, with no field on the target. unbind clears the five fields
 * and detaches all four listeners, and may be called only once.
 */
package cn.com.alledex.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class ModifyGenderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private ModifyGenderActivity target;

  /**
   * Kept so unbind can detach the listeners; mImgBackView and mTvSaveView have no counterpart
   * field on the target.
   */
  private View mRelaBoyView;
  private View mRelaGirlView;
  private View mImgBackView;
  private View mTvSaveView;

  @UiThread
  public ModifyGenderActivity_ViewBinding(ModifyGenderActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyGenderActivity_ViewBinding(final ModifyGenderActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing, so a layout mismatch
    // fails at bind time.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBoy = Utils.findRequiredViewAsType(source, R.id.mImgBoy, "field 'mImgBoy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaBoy, "field 'mRelaBoy' and method 'onViewClicked'");
    target.mRelaBoy = Utils.castView(view, R.id.mRelaBoy, "field 'mRelaBoy'", RelativeLayout.class);
    mRelaBoyView = view;
    // The debouncing listener ignores repeat taps until the first is handled, so a double tap on a
    // row or on save triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgGirl = Utils.findRequiredViewAsType(source, R.id.mImgGirl, "field 'mImgGirl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaGirl, "field 'mRelaGirl' and method 'onViewClicked'");
    target.mRelaGirl = Utils.castView(view, R.id.mRelaGirl, "field 'mRelaGirl'", RelativeLayout.class);
    mRelaGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSave, "method 'onViewClicked'");
    mTvSaveView = view;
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
    ModifyGenderActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBoy = null;
    target.mRelaBoy = null;
    target.mImgGirl = null;
    target.mRelaGirl = null;

    // Each listener holds the target; removing them lets the activity be released.
    mRelaBoyView.setOnClickListener(null);
    mRelaBoyView = null;
    mRelaGirlView.setOnClickListener(null);
    mRelaGirlView = null;
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
  }
}
