/*
 * Binds a FeedbackActivity's views to its fields by id and wires the back and submit views to one
 * click handler; unbind undoes all of it. Each lookup fails at once if a view is missing from the
 * source view. The back and submit clicks both call onViewClicked(View) with the clicked view, so
 * that handler must tell them apart by the view it gets. unbind may run only once, and it leaves
 * target and both kept click views null.
 */
package cn.com.alledex.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.NoRecyclerGridView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f080154;

  private View view7f080186;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Takes the window's decor view as the root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mEditSuggest = Utils.findRequiredViewAsType(source, R.id.mEditSuggest, "field 'mEditSuggest'", EditText.class);
    target.mGridViewIcon = Utils.findRequiredViewAsType(source, R.id.mGridViewIcon, "field 'mGridViewIcon'", NoRecyclerGridView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.mEditPhone, "field 'mEditPhone'", EditText.class);
    target.mTvWordNum = Utils.findRequiredViewAsType(source, R.id.mTvWordNum, "field 'mTvWordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    // Kept so unbind can remove this listener later; view7f080186 is kept for the submit view in
    // the same way.
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSubmit, "method 'onViewClicked'");
    view7f080186 = view;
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
    FeedbackActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mEditSuggest = null;
    target.mGridViewIcon = null;
    target.mEditPhone = null;
    target.mTvWordNum = null;

    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
  }
}
