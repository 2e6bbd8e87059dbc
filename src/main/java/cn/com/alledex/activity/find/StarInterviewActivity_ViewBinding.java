/*
 * Wires the views of a StarInterviewActivity to its fields and sends clicks on the share and back
 * images to its onViewClicked, then undoes all of this in unbind. The constructor looks up each
 * view by id under the given root and fails with the quoted description if one is missing. It
 * keeps the clickable views here so unbind can detach their listeners. unbind may run only once:
 * it clears the target first, so a second call throws.
 */
package cn.com.alledex.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class StarInterviewActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  private StarInterviewActivity target;

  private View mImgShareView;

  private View mImgBackView;

  @UiThread
  public StarInterviewActivity_ViewBinding(StarInterviewActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarInterviewActivity_ViewBinding(final StarInterviewActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRelaTitle = Utils.findRequiredViewAsType(source, R.id.mRelaTitle, "field 'mRelaTitle'", RelativeLayout.class);
    target.mRecyclerStarInterview = Utils.findRequiredViewAsType(source, R.id.mRecyclerStarInterview, "field 'mRecyclerStarInterview'", RecyclerView.class);
    target.mRelaRoot = Utils.findRequiredViewAsType(source, R.id.mRelaRoot, "field 'mRelaRoot'", RelativeLayout.class);
    // The share image is both a field and a click target, so it is found once, cast to ImageView
    // for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.mImgShare, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.mImgShare, "field 'mImgShare'", ImageView.class);
    mImgShareView = view;
    // Debouncing listener that filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is only a click target and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBackView = view;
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
    StarInterviewActivity target = this.target;
    // Stops a repeated unbind here, before the view references below, which are already null, are
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRelaTitle = null;
    target.mRecyclerStarInterview = null;
    target.mRelaRoot = null;
    target.mImgShare = null;

    mImgShareView.setOnClickListener(null);
    mImgShareView = null;
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
  }
}
