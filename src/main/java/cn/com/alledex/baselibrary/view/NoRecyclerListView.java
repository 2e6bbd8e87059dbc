/*
 * ListView that drops the parent's height limit and measures against a huge at-most bound, so it
 * grows to the full height of its items instead of scrolling.
 */
package cn.com.alledex.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoRecyclerListView  extends ListView {

    public NoRecyclerListView(Context context) {
        super(context);
    }

    public NoRecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the width constraint from the parent is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，展开全部子项
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }


}
