/*
 * Binds an AboutWeActivity. It fills the activity's status spacer and version label fields from
 * the view tree and attaches debouncing click listeners to four views, all of which forward to the
 * activity's onViewClicked. The four clickable views are held here, not on the activity, so unbind
 * can later detach their listeners. Any id missing under the root makes construction fail with the
 * quoted description. unbind clears the target, then its fields, then each listener, and throws if
 * it is called a second time.
 */
package cn.com.alledex.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private AboutWeActivity target;

  private View mImgBackView;

  private View mRelaCurrVersionClickView;

  private View mRelaAboutMeClickView;

  private View mRelaFeedbackClickView;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Searches the window's decor view, which holds the content set in onCreate, so binding must
    // come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // Typed lookup that fails unless the view with this id is a TextView.
    target.mTvVersionNum = Utils.findRequiredViewAsType(source, R.id.mTvVersionNum, "field 'mTvVersionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBackView = view;
    // All four listeners call the same handler; onViewClicked tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCurrVersionClick, "method 'onViewClicked'");
    mRelaCurrVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaAboutMeClick, "method 'onViewClicked'");
    mRelaAboutMeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaFeedbackClick, "method 'onViewClicked'");
    mRelaFeedbackClickView = view;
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
    AboutWeActivity target = this.target;
    // A second unbind throws here instead of failing on the view references below, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvVersionNum = null;

    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mRelaCurrVersionClickView.setOnClickListener(null);
    mRelaCurrVersionClickView = null;
    mRelaAboutMeClickView.setOnClickListener(null);
    mRelaAboutMeClickView = null;
    mRelaFeedbackClickView.setOnClickListener(null);
    mRelaFeedbackClickView = null;
  }
}
