/*
 * Connects SettingActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity's fields and attaches a
 * debouncing listener to each of the seven clickable views. Every listener forwards the click to
 * the single onViewClicked method. unbind reverses all of this and can be called only once.
 */
package cn.com.alledex.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; the null value is how a second unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view1499;

  private View view16b1;

  private View view16b3;

  private View view1628;

  private View view165b;

  private View view14b4;

  private View view1615;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // When no root view is given, the window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails at once if the layout lacks the id, and the text names the
    // field or method it was meant for.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.mImgHeader, "field 'mImgHeader'", ImageView.class);
    target.mTvNameValue = Utils.findRequiredViewAsType(source, R.id.mTvNameValue, "field 'mTvNameValue'", TextView.class);
    target.mTvGenderValue = Utils.findRequiredViewAsType(source, R.id.mTvGenderValue, "field 'mTvGenderValue'", TextView.class);
    target.mTvVersionValue = Utils.findRequiredViewAsType(source, R.id.mTvVersionValue, "field 'mTvVersionValue'", TextView.class);
    target.mTvCacheValue = Utils.findRequiredViewAsType(source, R.id.mTvCacheValue, "field 'mTvCacheValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    view1499 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap cannot open two screens
    // or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaModifyHeader, "method 'onViewClicked'");
    view16b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaNameClick, "method 'onViewClicked'");
    view16b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaGenderClick, "method 'onViewClicked'");
    view1628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaVersionUpdateClick, "method 'onViewClicked'");
    view165b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCancelCacheClick, "method 'onViewClicked'");
    view14b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvQuitAccountClick, "method 'onViewClicked'");
    view1615 = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgHeader = null;
    target.mTvNameValue = null;
    target.mTvGenderValue = null;
    target.mTvVersionValue = null;
    target.mTvCacheValue = null;

    // Removing each listener drops the views' reference to the activity through the anonymous
    // listener classes.
    view1499.setOnClickListener(null);
    view1499 = null;
    view16b1.setOnClickListener(null);
    view16b1 = null;
    view16b3.setOnClickListener(null);
    view16b3 = null;
    view1628.setOnClickListener(null);
    view1628 = null;
    view165b.setOnClickListener(null);
    view165b = null;
    view14b4.setOnClickListener(null);
    view14b4 = null;
    view1615.setOnClickListener(null);
    view1615 = null;
  }
}
