/*
 * GridView that ignores the height it is offered and measures against a huge at-most bound, so it
 * takes the height of all its rows instead of scrolling within a limited one.
 */
package cn.com.alledex.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoRecyclerGridView  extends GridView {

    public NoRecyclerGridView(Context context) {
        super(context);
    }

    public NoRecyclerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecyclerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The value is shifted by two because a MeasureSpec keeps its mode in the top two bits, and
     * the size must fit in the remaining 30.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，展开全部子项
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }


}
