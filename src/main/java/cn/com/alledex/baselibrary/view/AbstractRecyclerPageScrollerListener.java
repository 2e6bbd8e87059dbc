/*
 * Detects when a RecyclerView laid out by a LinearLayoutManager has been scrolled to its end, and
 * asks the subclass to load more once scrolling stops. onScrolled first forwards every scroll to
 * onScrolledResult, then records in isBottom whether the last adapter item is attached.
 * onScrollStateChanged reads that flag when the state becomes idle and calls loadMore.
 */
package cn.com.alledex.baselibrary.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 判断条：
 * <p>
 * 抽象类多用于回调
 * 1.是否到达底部
 * 2.滑动状态是否空闲
 * <p>
 * 如需其他辅助条件，请自行在抽象方法中扩展
 */
public abstract class AbstractRecyclerPageScrollerListener extends RecyclerView.OnScrollListener {

    /**
     * Written on each scroll and read when scrolling settles; it stays false until the first
     * scroll.
     */
    private boolean isBottom;

    private LinearLayoutManager linearLayoutManager;

    public AbstractRecyclerPageScrollerListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }


    // rv方法，只要是滑动。就会调用
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrolledResult(recyclerView, dx, dy);

        int childCount = linearLayoutManager.getChildCount();
        int itemCount = linearLayoutManager.getItemCount();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // The list is at its end when the first visible position plus the attached child count
        // reaches the item count, e.g. first 17 + 3 children = 20 items.
        if (firstPosition + childCount == itemCount) {
            // 到底了
            isBottom = true;
        } else {
            isBottom = false;
        }
    }

    /**
     * 处理状态
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
            // 静止状态，并且滑动到最底部
            loadMore();
        }
    }

    /**
     * 处理状态回调结果
     *
     * @param recyclerView recyclerView
     * @param dx           dx
     * @param dy           dy
     */
    public abstract void onScrolledResult(RecyclerView recyclerView, int dx, int dy);

    /**
     * 加载更多
     */
    public abstract void loadMore();
}
