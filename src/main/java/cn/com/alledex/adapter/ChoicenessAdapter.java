/*
 * Shows a ranked list of brand entries in a RecyclerView, one card per entry. Each card has a wide
 * rounded logo, the brand name, an industry tag, a price text and a line joining store count and
 * view count. onBindViewHolder sizes the image from the screen width, loads it through GlideUtils,
 * marks the first three positions with rank badges and forwards taps to the OnItemClickListener
 * passed to the constructor.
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
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation;
import cn.com.alledex.baselibrary.utils.GlideUtils;
import cn.com.alledex.entity.MonthlyChoiceEntity;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 本月精选
 */
public class ChoicenessAdapter extends RecyclerView.Adapter<ChoicenessAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so getItemCount and binding read the caller's list directly.
     */
    private List<MonthlyChoiceEntity.DataBean> mChoicenessDataList;
    private OnItemClickListener onItemClickListener;

    public ChoicenessAdapter(Context context, List<MonthlyChoiceEntity.DataBean> choicenessDataList, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mChoicenessDataList = choicenessDataList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choiceness_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MonthlyChoiceEntity.DataBean dataBean = mChoicenessDataList.get(position);
        // The screen width is read again on every bind, so the image width follows the current
        // width whenever rows are rebound.
        int screenWidth = BaseActivity.getScreenWidth(mContext);
        //动态设置图片宽高
        ViewGroup.LayoutParams layoutParams = holder.mImgBrandImage.getLayoutParams();
        // The image spans the screen width less 16dp. On a 1080px wide screen where dp2px turns
        // 16dp into 48px, the width is 1032px, and the height is a fixed 185dp converted the same
        // way.
        layoutParams.width = screenWidth - BaseActivity.dp2px(mContext, 16.0F);
        layoutParams.height = BaseActivity.dp2px(mContext, 185.0F);
        holder.mImgBrandImage.setLayoutParams(layoutParams);
        //四个角都是圆角
        GlideUtils.show(mContext, dataBean.getLogo(), new RequestOptions().transforms(new GlideRoundedCornersTransformation(24, 0, GlideRoundedCornersTransformation.CornerType.ALL)), holder.mImgBrandImage);
        holder.mTvBrandName.setText(dataBean.getBrand_name());
        holder.mTvIndustryTag.setText(dataBean.getIndustry_name());
        holder.mTvPrice.setText(dataBean.getMoney_str());
        // Store count and view count are joined by two tab characters, so "12" and "300" become
        // "12\t\t300".
        holder.mTvVisitNum.setText(String.format("%s\t\t%s", dataBean.getStore_num(), dataBean.getView()));
        //前三名显示排名图片
        holder.mImgRanking.setVisibility(View.GONE);
        // The badge was hidden just before this switch so that a recycled holder which once showed
        // positions 0 to 2 does not keep its badge at a later position. Only adapter positions 0,
        // 1 and 2 turn it back on, each with its own drawable.
        switch (position) {
            case 0:
                holder.mImgRanking.setVisibility(View.VISIBLE);
                holder.mImgRanking.setImageResource(R.drawable.rank_one);
                break;
            case 1:
                holder.mImgRanking.setImageResource(R.drawable.rank_two);
                holder.mImgRanking.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mImgRanking.setImageResource(R.drawable.rank_three);
                holder.mImgRanking.setVisibility(View.VISIBLE);
                break;
        }

        // The listener captures this bind's entry, and a null listener makes taps do nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChoicenessDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        private View mViewLine;
        private ImageView mImgBrandImage;
        private ImageView mImgRanking;
        private TextView mTvBrandName;
        private TextView mTvPrice;
        private TextView mTvIndustryTag;
        private TextView mTvVisitNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mViewLine = itemView.findViewById(R.id.mViewLine);
            mImgBrandImage = itemView.findViewById(R.id.mImgBrandImage);
            mImgRanking = itemView.findViewById(R.id.mImgRanking);
            mTvBrandName = itemView.findViewById(R.id.mTvBrandName);
            mTvPrice = itemView.findViewById(R.id.mTvPrice);
            mTvIndustryTag = itemView.findViewById(R.id.mTvIndustryTag);
            mTvVisitNum = itemView.findViewById(R.id.mTvVisitNum);
        }
    }

    /**
     * Receives the entry of the tapped card.
     */
    public interface OnItemClickListener{
        void onItemClick(MonthlyChoiceEntity.DataBean dataBean);
    }
}
