/*
 * Connects ProvisionActivity's status view, title text and WebView fields and its back button to
 * views in the layout, and undoes that in unbind. The two-argument constructor writes the fields
 * directly and keeps the back view for later listener removal. A second unbind call throws
 * IllegalStateException because target is nulled first.
 */
package cn.com.alledex.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class ProvisionActivity_ViewBinding implements Unbinder {
  private ProvisionActivity target;

  private View mImgBack;

  @UiThread
  public ProvisionActivity_ViewBinding(ProvisionActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvisionActivity_ViewBinding(final ProvisionActivity target, View source) {
    this.target = target;

    View view;
    target.mViewState = Utils.findRequiredView(source, R.id.mViewState, "field 'mViewState'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // A missing back button id throws here, naming the bound method in the error.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBack = view;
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
    ProvisionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewState = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    mImgBack.setOnClickListener(null);
    mImgBack = null;
  }
}
