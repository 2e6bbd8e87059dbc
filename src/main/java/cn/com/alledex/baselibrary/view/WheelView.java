/*
 * A vertical picker built as a ScrollView that holds one column of fixed-height TextViews. Blank
 * rows are added above and below the items so that any item can sit in the middle row. When a
 * touch ends, a delayed task waits until scrolling stops, snaps to the nearest item and reports a
 * changed selection to the listener. Every scroll step recolors the rows so the center one stands
 * out. setItems and setOffset rebuild all rows.
 */
package cn.com.alledex.baselibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：ScrollView里放一列TextView，停止滚动后对齐到最近一项
 */
public class WheelView extends ScrollView {
    /**
     * Row height in dp. init converts it once to pixels, and the pixels drive each row, the
     * measured height and the snap math.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    private LinearLayout mContainer;
    private List<String> mItems = new ArrayList<>();
    // 上下各留offset个空白项，使选中项居中
    private int mOffset = 1;
    /**
     * An index into mItems, not into the container's children, which are shifted by mOffset blank
     * rows.
     */
    private int mSelectedIndex = 0;
    /**
     * Pixel height of one row. For example, 40 dp at density 2 gives 80 px.
     */
    private int mItemHeight;
    private OnWheelViewListener mListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP, context.getResources().getDisplayMetrics());
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setItems(List<String> items) {
        // Copies the list, so later changes to the caller's list do not reach the wheel. Selection
        // resets to the first item.
        mItems = new ArrayList<>(items);
        mSelectedIndex = 0;
        refresh();
    }

    public void setOffset(int offset) {
        // The offset also sets the measured height, because onMeasure uses it.
        mOffset = offset;
        refresh();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private void refresh() {
        mContainer.removeAllViews();
        // Blank rows before and after the items let the first and last items reach the middle row.
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItem(""));
        }
        for (String item : mItems) {
            mContainer.addView(createItem(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItem(""));
        }
        requestLayout();
        // A scroll of k rows puts item k in the middle. With offset 1 and 80 px rows, item 2 sits
        // at y 240, and scrolling by 160 leaves it at y 80, the middle row.
        scrollTo(0, mSelectedIndex * mItemHeight);
        updateColors();
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        // Every row gets exactly mItemHeight, which the scroll-to-index math relies on.
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        return tv;
    }

    /**
     * The parent's height request is ignored. With offset 1 and 80 px rows the view is 3 × 80 =
     * 240 px tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为显示的项数
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recoloring on every scroll step makes the highlight follow the finger and the fling.
        updateColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        // Removing any pending snap before posting keeps only one snap chain running.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(mSnap);
            // The 100 ms delay gives a fling time to start moving before the first position
            // sample.
            postDelayed(mSnap, 100);
        }
        return result;
    }

    /**
     * For example, a fling at 3000 px/s becomes 1000 px/s.
     */
    @Override
    public void fling(int velocityY) {
        // 慢速滚动，便于对齐
        super.fling(velocityY / 3);
    }

    /**
     * -1 means no sample yet. Scroll y is not negative here, so the first run always sees a change
     * and checks again after 50 ms.
     */
    private int mLastScrollY = -1;
    private final Runnable mSnap = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Snapping waits until two samples 50 ms apart show the same scroll position.
            if (y != mLastScrollY) {
                // 还在滚动，稍后再对齐
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Reset so that the next release starts sampling from scratch.
            mLastScrollY = -1;
            if (mItems.isEmpty()) {
                return;
            }
            // Rounds to the nearest row and clamps to real items. With 80 px rows, y 130 gives
            // 1.625, which rounds to 2. A position past the end clamps to the last index.
            int index = Math.max(0, Math.min(mItems.size() - 1, Math.round((float) y / mItemHeight)));
            smoothScrollTo(0, index * mItemHeight);
            // The listener fires only when the index changes, not on every snap.
            if (index != mSelectedIndex) {
                mSelectedIndex = index;
                if (mListener != null) {
                    mListener.onSelected(index, mItems.get(index));
                }
            }
        }
    };

    private void updateColors() {
        // The middle child is the scrolled row count plus the mOffset blank rows. With y 160, 80
        // px rows and offset 1, that is child 3, which shows item 2.
        int center = Math.round((float) getScrollY() / mItemHeight) + mOffset;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == center ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    /**
     * 选中回调
     */
    public static class OnWheelViewListener {
        /**
         * Does nothing by default. Subclasses override it to receive the item index (not the child
         * index) and its text.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
