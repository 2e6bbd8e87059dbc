/*
 * Backs a ViewPager with a fixed list of fragments and builds a custom icon-and-text view for each
 * tab. Fragments, titles and icon ids are parallel collections indexed by the same page position,
 * so titles and imgs need at least getCount() entries. Pages are never torn down because
 * destroyItem does nothing.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseFragment;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<BaseFragment> mFragmentList;
    private List<String> mTitleList;
    private int[] mImgs;

    public MainFragmentAdapter(@NonNull FragmentManager fm, Context context, List<BaseFragment> mFragmentList, List<String> titles, int[] imgs) {
        super(fm);
        mContext = context;
        mImgs = imgs;
        this.mFragmentList = mFragmentList;
        mTitleList = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    /**
     * 自定义的TabLayout
     */
    public View getTabView(int position) {
        // Each tab starts with its own icon and the unselected color. Tab 0 then gets the selected
        // home icon and the selected color, marking it as the initial selection. The theme-taking
        // getColor exists only from API 23 (M), hence the fallback to the older overload.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_custom, null);
        ImageView tabImage = view.findViewById(R.id.mImgTabIcon);
        TextView tabText = view.findViewById(R.id.mTvTabText);
        tabText.setText(mTitleList.get(position));
        tabImage.setImageResource(mImgs[position]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabText.setTextColor(mContext.getResources().getColor(R.color.tab_unselect_color, null));
        } else {
            tabText.setTextColor(mContext.getResources().getColor(R.color.tab_unselect_color));
        }
        if (position == 0) {
            tabImage.setImageResource(R.drawable.main_tab_home_select);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabText.setTextColor(mContext.getResources().getColor(R.color.tab_select_color, null));
            } else {
                tabText.setTextColor(mContext.getResources().getColor(R.color.tab_select_color));
            }
        }
        return view;
    }

    /**
     * Skips the super call, so FragmentPagerAdapter never detaches a page's fragment, and its view
     * stays alive after the page scrolls away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面
    }
}
