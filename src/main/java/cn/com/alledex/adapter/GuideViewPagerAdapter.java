/*
 * Pages through a fixed sequence of five guide images in a ViewPager. Each page is inflated and
 * added to the container in instantiateItem and removed in destroyItem, and the page view itself
 * is the key object that isViewFromObject compares. Only the last page shows the entry text and
 * reports a tap through OnLastListener.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.alledex.R;

/**
 * description: 引导页适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Array order sets page order, and getCount returns its length, so pages are added or
     * reordered only here.
     */
    private int[] guideImg = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5};
    private OnLastListener onLastListener;

    public int[] getGuideImg() {
        return guideImg;
    }

    public GuideViewPagerAdapter(Context mContext, OnLastListener onLastListener) {
        this.mContext = mContext;
        this.onLastListener = onLastListener;
    }

    @Override
    public int getCount() {
        return guideImg.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent and then added to the container by hand, since the pager expects
        // instantiateItem to add its own page.
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_view_page_layout, null, false);
        ImageView mImg = view.findViewById(R.id.mImg);
        TextView mTvInto = view.findViewById(R.id.mTvInto);
        mImg.setImageResource(guideImg[position]);
        container.addView(view);
        // With five images only position 4 takes this branch; every page is freshly inflated, so
        // the other pages never carry a listener to clear.
        if (position == guideImg.length - 1) {
            mTvInto.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLastListener != null) {
                        onLastListener.onLastClick();
                    }
                }
            });
        } else {
            mTvInto.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view, so it can be cast back and removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface OnLastListener {
        void onLastClick();
    }
}
