/*
 * Connects an ExhibitionApplyActivity's widgets to its fields and to its click handler, then
 * undoes that link on request. The two-argument constructor looks up each required view under a
 * source view and casts it to the field's widget type. For clickable widgets it installs a
 * debouncing listener that sends every click to the activity's single onViewClicked, passing the
 * clicked view so the activity can tell the widgets apart. Each view that gets a listener is also
 * kept in a private field here, so unbind can detach it after clearing the activity's fields.
 */
package cn.com.alledex.activity.find;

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

public class ExhibitionApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the bindings as
   * already cleared.
   */
  private ExhibitionApplyActivity target;

  /**
   * This and the nine view fields below each keep one view that got a click listener. They exist
   * only so unbind can remove those listeners, since some of these views, such as the back and
   * apply ones, have no matching field on the activity.
   */
  private View view7f0801a3;

  private View view7f0801c1;

  private View view7f080185;

  private View view7f0800ce;

  private View view7f080118;

  private View view7f08019b;

  private View view7f0801b5;

  private View view7f080186;

  private View view7f0800e9;

  private View view7f080199;

  @UiThread
  public ExhibitionApplyActivity_ViewBinding(ExhibitionApplyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required-view lookups below fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionApplyActivity_ViewBinding(final ExhibitionApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted
    // description goes into that error message. mViewStatus takes a plain View, so it needs no
    // cast.
    view = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mViewStatus = view;
    view = Utils.findRequiredView(source, R.id.mTvSelectIdentity, "field 'mTvSelectIdentity'");
    // castView checks the found view against the field's type and throws, naming the field, if the
    // layout holds a different widget class.
    target.mTvSelectIdentity = Utils.castView(view, R.id.mTvSelectIdentity, "field 'mTvSelectIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCompanyIdentity, "field 'mTvCompanyIdentity' and method 'onViewClicked'");
    target.mTvCompanyIdentity = Utils.castView(view, R.id.mTvCompanyIdentity, "field 'mTvCompanyIdentity'", TextView.class);
    // Kept so unbind can later detach the listener installed on the next line.
    view7f0801a3 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget in this binding goes to this same method. The activity must
        // branch on the passed view's id to know which one was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvInvestmentIdentity, "field 'mTvInvestmentIdentity' and method 'onViewClicked'");
    target.mTvInvestmentIdentity = Utils.castView(view, R.id.mTvInvestmentIdentity, "field 'mTvInvestmentIdentity'", TextView.class);
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaIdentitySelect, "field 'mRelaIdentitySelect'");
    target.mRelaIdentitySelect = Utils.castView(view, R.id.mRelaIdentitySelect, "field 'mRelaIdentitySelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvIndustryInputValue, "field 'mTvIndustryInputValue'");
    target.mTvIndustryInputValue = Utils.castView(view, R.id.mTvIndustryInputValue, "field 'mTvIndustryInputValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvMoneyInputValue, "field 'mTvMoneyInputValue'");
    target.mTvMoneyInputValue = Utils.castView(view, R.id.mTvMoneyInputValue, "field 'mTvMoneyInputValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSelectIndustry, "field 'mRelaSelectIndustry' and method 'onViewClicked'");
    target.mRelaSelectIndustry = Utils.castView(view, R.id.mRelaSelectIndustry, "field 'mRelaSelectIndustry'", RelativeLayout.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEditCodeInputValue, "field 'mEditCodeInputValue'");
    target.mEditCodeInputValue = Utils.castView(view, R.id.mEditCodeInputValue, "field 'mEditCodeInputValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mCountDownBtn, "field 'mCountDownBtn' and method 'onViewClicked'");
    // The countdown button is both stored in a field and wired for clicks, so the activity can
    // react to the tap and also reach the button directly.
    target.mCountDownBtn = Utils.castView(view, R.id.mCountDownBtn, "field 'mCountDownBtn'", CountDownTimerButton.class);
    view7f0800ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgShare, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.mImgShare, "field 'mImgShare'", ImageView.class);
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBoyGender, "field 'mTvBoyGender' and method 'onViewClicked'");
    target.mTvBoyGender = Utils.castView(view, R.id.mTvBoyGender, "field 'mTvBoyGender'", TextView.class);
    view7f08019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.mTvCompanyNameKey, "field 'mTvCompanyNameKey'");
    target.mTvCompanyNameKey = Utils.castView(view, R.id.mTvCompanyNameKey, "field 'mTvCompanyNameKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEditAddressInputValue, "field 'mEditCompanyInputValue'");
    target.mEditCompanyInputValue = Utils.castView(view, R.id.mEditAddressInputValue, "field 'mEditCompanyInputValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvIndustryKey, "field 'mTvIndustryKey'");
    target.mTvIndustryKey = Utils.castView(view, R.id.mTvIndustryKey, "field 'mTvIndustryKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvMoneyKey, "field 'mTvMoneyKey'");
    target.mTvMoneyKey = Utils.castView(view, R.id.mTvMoneyKey, "field 'mTvMoneyKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSelectMoney, "field 'mRelaSelectMoney' and method 'onViewClicked'");
    target.mRelaSelectMoney = Utils.castView(view, R.id.mRelaSelectMoney, "field 'mRelaSelectMoney'", RelativeLayout.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEditPhoneInputValue, "field 'mEditPhoneInputValue'");
    target.mEditPhoneInputValue = Utils.castView(view, R.id.mEditPhoneInputValue, "field 'mEditPhoneInputValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mEditNameInputValue, "field 'mEditNameInputValue'");
    target.mEditNameInputValue = Utils.castView(view, R.id.mEditNameInputValue, "field 'mEditNameInputValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvCodeKey, "field 'mTvCodeKey'");
    target.mTvCodeKey = Utils.castView(view, R.id.mTvCodeKey, "field 'mTvCodeKey'", TextView.class);
    // The back image gets a click listener only, with no activity field, so this binding's own
    // field is its only reference for later cleanup.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The apply view is handled the same way as the back image: click listener only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.mTvApply, "method 'onViewClicked'");
    view7f080199 = view;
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
    // Copied into a local variable first, so the field can be nulled while the rest of the method
    // still reaches the activity.
    ExhibitionApplyActivity target = this.target;
    // A second unbind call lands here and throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any cleanup, so even a partly finished unbind marks the bindings as cleared.
    this.target = null;

    // Clearing every bound field means the activity holds no widget references after unbind. Any
    // later use of these fields in the activity would hit null.
    target.mViewStatus = null;
    target.mTvSelectIdentity = null;
    target.mTvCompanyIdentity = null;
    target.mTvInvestmentIdentity = null;
    target.mRelaIdentitySelect = null;
    target.mTvIndustryInputValue = null;
    target.mTvMoneyInputValue = null;
    target.mRelaSelectIndustry = null;
    target.mEditCodeInputValue = null;
    target.mCountDownBtn = null;
    target.mImgShare = null;
    target.mTvBoyGender = null;
    target.mTvGirlGender = null;
    target.mTvCompanyNameKey = null;
    target.mEditCompanyInputValue = null;
    target.mTvIndustryKey = null;
    target.mTvMoneyKey = null;
    target.mRelaSelectMoney = null;
    target.mEditPhoneInputValue = null;
    target.mEditNameInputValue = null;
    target.mTvCodeKey = null;

    // Each listener holds the activity through its captured target. Removing the listener and then
    // nulling the stored view drops both links for all ten clicked views.
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f0800ce.setOnClickListener(null);
    view7f0800ce = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
  }
}
