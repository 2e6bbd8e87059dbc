/*
 * WebView whose touch handling never reaches WebView's own onTouchEvent: move events are reported
 * as consumed and every other action as unhandled. loadData just forwards to the superclass.
 */
package cn.com.alledex.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public class WebViewMod extends WebView {

    public Context mContext;

    public WebViewMod(Context context) {
        super(context);
    }

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_MOVE marks the event as handled without passing it to WebView,
        // so the page does not scroll from it.
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return false;
    }
}
