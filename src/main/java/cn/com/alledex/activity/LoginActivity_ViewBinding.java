/*
 * Wires LoginActivity to its layout by finding each required view under a root view and storing it
 * in the activity's fields. Clicks on seven views all go to the activity's single onViewClicked
 * method through debounced listeners. Those seven views are also kept in this object's own fields
 * so that unbind can detach their listeners later. Construct this only after the activity's
 * content view is set, because a required lookup throws when its id is missing. unbind nulls
 * everything it set and throws if it is called a second time.
 */
package cn.com.alledex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each view… field holds one clicked view from the constructor, so that unbind can remove its
   * listener. unbind then releases the field.
   */
  private View view2131230806;

  private View view2131230828;

  private View view2131230882;

  private View view2131231007;

  private View view2131231086;

  private View view2131231091;

  private View view2131231100;

  /**
   * Searches the window's decor view, so every id below must exist somewhere in the activity's
   * whole window hierarchy.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // mViewStatus is stored as a plain View with no type check, unlike the typed lookups below.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.mEditPhone, "field 'mEditPhone'", EditText.class);
    // Each clickable view goes through the same steps: find it into the shared local, cast it for
    // the field, remember it for unbind, then attach the listener. The description text names both
    // the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.mCountDownBtn, "field 'mCountDownBtn' and method 'onViewClicked'");
    target.mCountDownBtn = Utils.castView(view, R.id.mCountDownBtn, "field 'mCountDownBtn'", CountDownTimerButton.class);
    view2131230882 = view;
    // The debouncing listener drops rapid repeat clicks. Every listener here calls the same
    // onViewClicked, which must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditCheckCode = Utils.findRequiredViewAsType(source, R.id.mEditCheckCode, "field 'mEditCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.mTvLogin, "field 'mTvLogin'", TextView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgCancelPhoneNum, "field 'mImgCancelPhoneNum' and method 'onViewClicked'");
    target.mImgCancelPhoneNum = Utils.castView(view, R.id.mImgCancelPhoneNum, "field 'mImgCancelPhoneNum'", ImageView.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgWechatClick, "field 'mImgWechatClick' and method 'onViewClicked'");
    target.mImgWechatClick = Utils.castView(view, R.id.mImgWechatClick, "field 'mImgWechatClick'", ImageView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvWechat and mLinearAgreement are only stored and get no click handler.
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.mTvWechat, "field 'mTvWechat'", TextView.class);
    target.mLinearAgreement = Utils.findRequiredViewAsType(source, R.id.mLinearAgreement, "field 'mLinearAgreement'", LinearLayout.class);
    // mImgBack, mTvUserAgreementClick and mTvPrivacyPolicyClick get a click handler only; the
    // activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUserAgreementClick, "method 'onViewClicked'");
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrivacyPolicyClick, "method 'onViewClicked'");
    view2131231091 = view;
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
    LoginActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from dereferencing
    // the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so the bound views can no longer be reached through it
    // after unbinding.
    target.mViewStatus = null;
    target.mEditPhone = null;
    target.mCountDownBtn = null;
    target.mEditCheckCode = null;
    target.mTvLogin = null;
    target.mImgCancelPhoneNum = null;
    target.mImgWechatClick = null;
    target.mTvWechat = null;
    target.mLinearAgreement = null;

    // Removing each listener drops that anonymous listener's reference to the activity; the stored
    // view is then released.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}
