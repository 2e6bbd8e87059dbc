/*
 * Finds the status-bar spacer, the article list, the empty panel and the root layout in a view
 * tree and assigns them to the activity. It also gives the back and share buttons debounced click
 * listeners that both call onViewClicked. unbind nulls those fields and detaches both listeners;
 * the held button references exist only for that.
 */
package cn.com.alledex.activity.find;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  /**
   * Back button, kept so unbind can remove its listener.
   */
  private View view7f080154;

  /**
   * Share button, kept so unbind can remove its listener.
   */
  private View view7f08015b;

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListActivity_ViewBinding(final ArticleListActivity target, View source) {
    this.target = target;

    View view;
    // mViewStatus and mRelaRoot are declared in FindListActivity and filled here for the subclass,
    // so this layout must contain both ids.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerArticle = Utils.findRequiredViewAsType(source, R.id.mRecyclerArticle, "field 'mRecyclerArticle'", RecyclerView.class);
    target.mRelaEmpty = Utils.findRequiredViewAsType(source, R.id.mRelaEmpty, "field 'mRelaEmpty'", RelativeLayout.class);
    target.mRelaRoot = Utils.findRequiredViewAsType(source, R.id.mRelaRoot, "field 'mRelaRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgShare, "method 'onViewClicked'");
    view7f08015b = view;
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
    ArticleListActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerArticle = null;
    target.mRelaEmpty = null;
    target.mRelaRoot = null;

    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
  }
}
