/*
 * Binds the dialog's image and its two clickable views from a source view, which defaults to the
 * dialog window's decor view; unbind clears those fields.
 */
package cn.com.alledex.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class DialogExhibitionQr_ViewBinding implements Unbinder {
  private DialogExhibitionQr target;

  @UiThread
  public DialogExhibitionQr_ViewBinding(DialogExhibitionQr target) {
    // The dialog's content must already be set, because the required-view lookups below search the
    // decor view for these IDs and throw when one is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogExhibitionQr_ViewBinding(DialogExhibitionQr target, View source) {
    this.target = target;

    target.mImgQr = Utils.findRequiredViewAsType(source, R.id.mImgQr, "field 'mImgQr'", ImageView.class);
    target.mViewClose = Utils.findRequiredView(source, R.id.mViewClose, "field 'mViewClose'");
    target.mViewOk = Utils.findRequiredView(source, R.id.mViewOk, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogExhibitionQr target = this.target;
    // A second unbind fails here, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgQr = null;
    target.mViewClose = null;
    target.mViewOk = null;
  }
}
