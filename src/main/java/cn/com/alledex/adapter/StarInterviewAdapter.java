/*
 * Binds article records into RecyclerView cards. Each card has an image with rounded top corners
 * and center crop, a title, a subtitle and a view text. Only the first card shows the top divider
 * line. A click on a card passes its record to the listener given in the constructor.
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
import cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation;
import cn.com.alledex.entity.ArticleDataEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class StarInterviewAdapter extends RecyclerView.Adapter<StarInterviewAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Held by reference; getItemCount reads its current size.
     */
    private List<ArticleDataEntity.DataBean> mDataBeanList;

    public StarInterviewAdapter(Context mContext, List<ArticleDataEntity.DataBean> list, OnStarInterviewClickListener onStarInterviewClickListener) {
        this.mContext = mContext;
        mDataBeanList = list;
        this.onStarInterviewClickListener = onStarInterviewClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView mImgBrandImage;
        private View mViewLineTop;
        private TextView mTvTitle;
        private TextView mTvSubTitle;
        private TextView mViewNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mImgBrandImage = itemView.findViewById(R.id.mImgBrandImage);
            mViewLineTop = itemView.findViewById(R.id.mViewLineTop);
            mTvTitle = itemView.findViewById(R.id.mTvTitle);
            mTvSubTitle = itemView.findViewById(R.id.mTvSubTitle);
            mViewNum = itemView.findViewById(R.id.mViewNum);
        }
    }

    @NonNull
    @Override
    public StarInterviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_star_interview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StarInterviewAdapter.ViewHolder holder, int position) {
        final ArticleDataEntity.DataBean dataBean = mDataBeanList.get(position);
        // A null record is skipped entirely. No image, text, click handler or divider change is
        // applied to the holder.
        if (dataBean != null) {
            // The transform gets the arguments 24 and 0 with the TOP corner type. Glide replaces
            // any earlier load into this view when the holder is reused.
            Glide.with(mContext).load(dataBean.getImg()).apply(new RequestOptions().transform(new GlideRoundedCornersTransformation(24, 0, GlideRoundedCornersTransformation.CornerType.TOP)).centerCrop()).into(holder.mImgBrandImage);
            holder.mTvSubTitle.setText(dataBean.getSub_title());
            holder.mTvTitle.setText(dataBean.getTitle());
            holder.mViewNum.setText(dataBean.getView());

            // Attached inside the null check, so it captures this record. The listener field is
            // read when the click happens.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStarInterviewClickListener != null) {
                        onStarInterviewClickListener.onStarInterviewClick(dataBean);
                    }
                }
            });

            // Position 0 shows the line and every later position hides it. The else branch is
            // needed because holders are reused across positions.
            if (position == 0) {
                holder.mViewLineTop.setVisibility(View.VISIBLE);
            } else {
                holder.mViewLineTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataBeanList.size();
    }

    /**
     * Set only by the constructor. If it is null, clicks do nothing.
     */
    private OnStarInterviewClickListener onStarInterviewClickListener;

    public interface OnStarInterviewClickListener {
        void onStarInterviewClick(ArticleDataEntity.DataBean dataBean);
    }

}
