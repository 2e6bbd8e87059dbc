/*
 * Binds the status-bar view and the name input onto ModifyUserNameActivity and routes back and
 * save clicks to its onViewClicked. Those two views have no target fields and are held here only
 * so unbind can detach their listeners.
 */
package cn.com.alledex.activity.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class ModifyUserNameActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second call throws.
   */
  private ModifyUserNameActivity target;

  private View mImgBackView;
  private View mTvSaveView;

  @UiThread
  public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserNameActivity_ViewBinding(final ModifyUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // Throws if mEditUserName is missing or cannot be cast to EditText.
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.mEditUserName, "field 'mEditUserName'", EditText.class);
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
    // Debounced, so a double tap on save sends one request.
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
    ModifyUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mEditUserName = null;

    // Detaching the listeners drops their references to the activity.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
  }
}
