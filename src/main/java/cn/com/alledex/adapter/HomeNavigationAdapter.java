/*
 * Shows the home navigation entries as icon-and-title cells, each bound directly from the list at
 * its position. Icons load through Glide with one placeholder drawable for both loading and
 * failure. A click hands the entry to the listener when one was given.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.alledex.R;
import cn.com.alledex.entity.HomeNavigationOrFirstIndustryEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Detail 首页导航适配器
 */
public class HomeNavigationAdapter extends RecyclerView.Adapter<HomeNavigationAdapter.ViewHolder> {

    private Context context;
    private List<HomeNavigationOrFirstIndustryEntity.DataBean> mNavigationDataEntity;
    private OnClickItemListener onClickItemListener;

    /**
     * The list is kept by reference; the listener may be null.
     */
    public HomeNavigationAdapter(Context context, List<HomeNavigationOrFirstIndustryEntity.DataBean> mNavigationDataEntity, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.mNavigationDataEntity = mNavigationDataEntity;
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_navigation_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeNavigationOrFirstIndustryEntity.DataBean dataBean = mNavigationDataEntity.get(position);
        holder.mTvTitle.setText(dataBean.getSname());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.home_navigation_placeholder).error(R.drawable.home_navigation_placeholder);
        Glide.with(context).load(dataBean.getImg()).apply(options).into(holder.mImgIcon);
        //点击事件
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onNavigationItemClick(dataBean);
                }

            }
        });
        //显示分割线
        if (position > 4) {
            holder.mViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mNavigationDataEntity.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private View mViewLine;
        private ImageView mImgIcon;
        private TextView mTvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            mViewLine = view.findViewById(R.id.mViewLine);
            mImgIcon = view.findViewById(R.id.mImgIcon);
            mTvTitle = view.findViewById(R.id.mTvTitle);
        }
    }

    /**
     * Called with the entry of the tapped cell.
     */
    public interface OnClickItemListener {
        void onNavigationItemClick(HomeNavigationOrFirstIndustryEntity.DataBean dataBean);
    }
}
