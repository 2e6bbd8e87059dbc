/*
 * Binds brand search results into RecyclerView rows with a logo, a name, a subtitle, an industry
 * tag and money text. Unlike the exhibition adapters, the no-more footer follows a flag stored on
 * each record rather than the row position. setShowNoMore rewrites those flags so that at most the
 * last record carries it, then redraws every row. Clicks on a row go to the listener given in the
 * constructor.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation;
import cn.com.alledex.baselibrary.utils.GlideUtils;
import cn.com.alledex.entity.BrandListEntity;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so setShowNoMore changes the caller's own records, and the flags stay on
     * them.
     */
    private List<BrandListEntity.DataBean> mBrandListData;

    public SearchResultAdapter(Context context, List<BrandListEntity.DataBean> mBrandListData, OnBrandItemClickListener onBrandItemClickListener) {
        this.mContext = context;
        this.mBrandListData = mBrandListData;
        this.onBrandItemClickListener = onBrandItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView mImgBrandLogo;
        private TextView mTvBrandName;
        private TextView mTvSubTitle;
        private TextView mTvIndustryTag;
        private TextView mTvMoney;
        private RelativeLayout mRelaNoMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mImgBrandLogo = itemView.findViewById(R.id.mImgBrandLogo);
            mTvBrandName = itemView.findViewById(R.id.mTvBrandName);
            mTvSubTitle = itemView.findViewById(R.id.mTvSubTitle);
            mTvIndustryTag = itemView.findViewById(R.id.mTvIndustryTag);
            mTvMoney = itemView.findViewById(R.id.mTvMoney);
            mRelaNoMore = itemView.findViewById(R.id.mRelaNoMore);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_result_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final BrandListEntity.DataBean dataBean = mBrandListData.get(position);
        // A null record leaves the row's views as a previous bind set them. The click handler is
        // still attached and passes null.
        if (dataBean != null) {
            GlideUtils.show(mContext, dataBean.getLogo(),
                    new RequestOptions().transform(new GlideRoundedCornersTransformation(12, 0)), holder.mImgBrandLogo);
            // Two tabs separate the store count and the view text, so "12" and "300" become
            // "12\t\t300".
            holder.mTvSubTitle.setText(String.format("%s\t\t%s", dataBean.getStore_num(), dataBean.getView()));
            holder.mTvIndustryTag.setText(dataBean.getIndustry_name());
            holder.mTvMoney.setText(dataBean.getMoney_str());
            holder.mTvBrandName.setText(dataBean.getBrand_name());
            // Driven by the record's flag, so the footer follows the record when items are
            // appended and setShowNoMore is called again.
            if (dataBean.isShowNoMore()) {
                holder.mRelaNoMore.setVisibility(View.VISIBLE);
            } else {
                holder.mRelaNoMore.setVisibility(View.GONE);
            }
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBrandItemClickListener != null) {
                    onBrandItemClickListener.onBrandClick(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBrandListData.size();
    }

    /**
     * Both branches first clear every flag, and the true branch then sets the flag on the final
     * record. With five records and true, only index 4 shows the footer; with false, none does.
     */
    public void setShowNoMore(boolean isShowNoMore) {
        // A null list returns without redrawing.
        if (mBrandListData == null) {
            return;
        }
        if (isShowNoMore) {
            for (BrandListEntity.DataBean dataBean : mBrandListData) {
                dataBean.setShowNoMore(false);
            }
            // Guards an empty list, where size minus one is -1 and get would throw.
            if (mBrandListData.size() - 1 >= 0) {
                mBrandListData.get(mBrandListData.size() - 1).setShowNoMore(true);
            }
        } else {
            for (BrandListEntity.DataBean dataBean : mBrandListData) {
                dataBean.setShowNoMore(false);
            }
            if (mBrandListData.size() - 1 >= 0) {
                mBrandListData.get(mBrandListData.size() - 1).setShowNoMore(false);
            }
        }
        // Every row is rebound, because any record's flag may have changed.
        notifyDataSetChanged();
    }

    private OnBrandItemClickListener onBrandItemClickListener;

    public interface OnBrandItemClickListener {
        void onBrandClick(BrandListEntity.DataBean dataBean);
    }
}
