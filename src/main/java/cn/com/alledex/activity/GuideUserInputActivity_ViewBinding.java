/*
 * Wires the views of the GuideUserInputActivity layout into that activity's fields and sends
 * clicks on seven of them to its single onViewClicked method. The constructor finds each view by
 * id under a source view, casts it to the field's type and stores it on the target. Clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind reverses the binding: it nulls every target field and clears every listener, and it can
 * run only once per binding.
 */
package cn.com.alledex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;

public class GuideUserInputActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private GuideUserInputActivity target;

  /**
   * Each of these seven fields holds a view that got a click listener, one per clickable id (this
   * one holds mTvBoyGender), so that unbind can remove exactly those listeners.
   */
  private View view7f08019b;

  private View view7f0801b5;

  private View view7f080185;

  private View view7f080186;

  private View view7f080197;

  private View view7f0800e9;

  private View view7f0801a9;

  /**
   * Binds against the window's decor view, so the id lookups search the whole window content of
   * the activity.
   */
  @UiThread
  public GuideUserInputActivity_ViewBinding(GuideUserInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideUserInputActivity_ViewBinding(final GuideUserInputActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mEditNameInputValue = Utils.findRequiredViewAsType(source, R.id.mEditNameInputValue, "field 'mEditNameInputValue'", EditText.class);
    // The lookup and the cast are separate steps here because the same view is both stored on the
    // target and given a listener. Views that only fill a field use findRequiredViewAsType
    // instead.
    view = Utils.findRequiredView(source, R.id.mTvBoyGender, "field 'mTvBoyGender' and method 'onViewClicked'");
    target.mTvBoyGender = Utils.castView(view, R.id.mTvBoyGender, "field 'mTvBoyGender'", TextView.class);
    view7f08019b = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous click has
    // been handled, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked and passes the clicked view, so the activity
        // must tell the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvGirlGender, "field 'mTvGirlGender' and method 'onViewClicked'");
    target.mTvGirlGender = Utils.castView(view, R.id.mTvGirlGender, "field 'mTvGirlGender'", TextView.class);
    view7f0801b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIndustryInputValue = Utils.findRequiredViewAsType(source, R.id.mTvIndustryInputValue, "field 'mTvIndustryInputValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSelectIndustry, "field 'mRelaSelectIndustry' and method 'onViewClicked'");
    target.mRelaSelectIndustry = Utils.castView(view, R.id.mRelaSelectIndustry, "field 'mRelaSelectIndustry'", RelativeLayout.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoneyInputValue = Utils.findRequiredViewAsType(source, R.id.mTvMoneyInputValue, "field 'mTvMoneyInputValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSelectMoney, "field 'mRelaSelectMoney' and method 'onViewClicked'");
    target.mRelaSelectMoney = Utils.castView(view, R.id.mRelaSelectMoney, "field 'mRelaSelectMoney'", RelativeLayout.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddressKey = Utils.findRequiredViewAsType(source, R.id.mTvAddressKey, "field 'mTvAddressKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvAddressInputValue, "field 'mTvAddressInputValue' and method 'onViewClicked'");
    target.mTvAddressInputValue = Utils.castView(view, R.id.mTvAddressInputValue, "field 'mTvAddressInputValue'", TextView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoneKey = Utils.findRequiredViewAsType(source, R.id.mTvPhoneKey, "field 'mTvPhoneKey'", TextView.class);
    target.mEditPhoneInputValue = Utils.findRequiredViewAsType(source, R.id.mEditPhoneInputValue, "field 'mEditPhoneInputValue'", EditText.class);
    target.mTvCheckCodeKey = Utils.findRequiredViewAsType(source, R.id.mTvCheckCodeKey, "field 'mTvCheckCodeKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCountDownGetCheckCode = Utils.findRequiredViewAsType(source, R.id.mCountDownGetCheckCode, "field 'mCountDownGetCheckCode'", CountDownTimerButton.class);
    target.mEditCheckCodeInputValue = Utils.findRequiredViewAsType(source, R.id.mEditCheckCodeInputValue, "field 'mEditCheckCodeInputValue'", EditText.class);
    // mTvCreateQr gets only a click handler and no field, so its view is kept here solely so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.mTvCreateQr, "method 'onViewClicked'");
    view7f0801a9 = view;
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
    // Copying the target and nulling the field first makes any later unbind call throw instead of
    // working on bindings that are already cleared.
    GuideUserInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any use of these fields by the activity sees null, so unbind must come
    // after the activity's last access to its views.
    target.mViewStatus = null;
    target.mEditNameInputValue = null;
    target.mTvBoyGender = null;
    target.mTvGirlGender = null;
    target.mTvIndustryInputValue = null;
    target.mRelaSelectIndustry = null;
    target.mTvMoneyInputValue = null;
    target.mRelaSelectMoney = null;
    target.mTvAddressKey = null;
    target.mTvAddressInputValue = null;
    target.mTvPhoneKey = null;
    target.mEditPhoneInputValue = null;
    target.mTvCheckCodeKey = null;
    target.mImgBack = null;
    target.mCountDownGetCheckCode = null;
    target.mEditCheckCodeInputValue = null;

    // Each listener's anonymous class captures target. Removing the listeners drops those
    // references from the views, and nulling the fields drops this object's references to the
    // views.
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
  }
}
