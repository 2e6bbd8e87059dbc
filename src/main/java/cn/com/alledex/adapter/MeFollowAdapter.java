/*
 * Lists the brands the user follows, one row per entry, showing logo, counts, industry, amount and
 * brand name. Click and long-press handlers are attached at bind time, and only if a listener was
 * set beforehand. The last row also shows a "no more" footer inside the row itself.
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
import cn.com.alledex.entity.FollowDataEntity;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Detail 关注适配器
 */
public class MeFollowAdapter extends RecyclerView.Adapter<MeFollowAdapter.FollowViewHolder> {

    private Context mContext;
    private List<FollowDataEntity.DataBean> mAllFollowData;

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it; the
     * listener is set separately through setOnItemClickListener.
     */
    public MeFollowAdapter(Context mContext, List<FollowDataEntity.DataBean> mAllFollowData) {
        this.mContext = mContext;
        this.mAllFollowData = mAllFollowData;
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_me_follow_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        final FollowDataEntity.DataBean dataBean = mAllFollowData.get(position);
        GlideUtils.show(mContext, dataBean.getLogo(), new RequestOptions().transform(new GlideRoundedCornersTransformation(12, 0)), holder.mImgBrandLogo);
        // A single tab character separates store count and view count; for example "12" and "300"
        // give "12", a tab, then "300".
        holder.mTvSubTitle.setText(String.format("%s\t%s", dataBean.getStore_num(), dataBean.getView()));
        holder.mTvIndustryTag.setText(dataBean.getIndustry_name());
        holder.mTvMoney.setText(dataBean.getMoney_str());
        holder.mTvBrandName.setText(dataBean.getBrand_name());
        // Rows bound while the listener is null get neither handler, so the listener has to be set
        // before the list is shown.
        if (onItemClickListener != null) {
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(dataBean);
                }
            });
            //长按监听器
            holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongListener(dataBean);
                    // The long press is consumed, so releasing it does not also run the click.
                    return true;
                }
            });
        }
        // Only the row at the last index shows the footer; for example, with 8 entries that is
        // position 7. The size check excludes an empty list, and the else branch hides the footer
        // on recycled holders.
        if (mAllFollowData.size() > 0 && position == mAllFollowData.size() - 1) {
            //显示没有更多了的界面
            holder.mRelaNoMore.setVisibility(View.VISIBLE);
        } else {
            holder.mRelaNoMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mAllFollowData.size();
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * onItemClick handles a tap on a row and onItemLongListener a long press, each receiving that
     * row's entry.
     */
    public interface OnItemClickListener {
        void onItemClick(FollowDataEntity.DataBean dataBean);

        void onItemLongListener(FollowDataEntity.DataBean dataBean);
    }

    /**
     * Each row layout carries its own footer view, which onBindViewHolder shows or hides by
     * position.
     */
    public class FollowViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView mTvBrandName, mTvSubTitle, mTvIndustryTag, mTvMoney;
        private ImageView mImgBrandLogo;
        private RelativeLayout mRelaNoMore;

        public FollowViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            //品牌信息
            mTvBrandName = view.findViewById(R.id.mTvBrandName);
            mTvSubTitle = view.findViewById(R.id.mTvSubTitle);
            mTvIndustryTag = view.findViewById(R.id.mTvIndustryTag);
            mTvMoney = view.findViewById(R.id.mTvMoney);
            mImgBrandLogo = view.findViewById(R.id.mImgBrandLogo);
            //底部没有更多
            mRelaNoMore = view.findViewById(R.id.mRelaNoMore);
        }
    }
}
