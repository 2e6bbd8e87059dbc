/*
 * Binds recent-exhibition records into image-only RecyclerView rows. Each row's image is loaded
 * with Glide through the project's rounded-corner transform. The row at the last position shows a
 * divider view, and every other row hides it. The click listener is fixed at construction, and
 * each click passes the row's record to it.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation;
import cn.com.alledex.entity.RecentExhibitionEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RecentExhibitionAdapter extends RecyclerView.Adapter<RecentExhibitionAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Held by reference. Its size drives both getItemCount and which position counts as the last
     * one.
     */
    private List<RecentExhibitionEntity.DataBean> mRecentExhibitionList;


    public RecentExhibitionAdapter(Context mContext, List<RecentExhibitionEntity.DataBean> mRecentExhibitionList, OnRecentExhibitionItemClickListener onRecentExhibitionItemClickListener) {
        this.mContext = mContext;
        this.mRecentExhibitionList = mRecentExhibitionList;
        this.onRecentExhibitionItemClickListener = onRecentExhibitionItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private View mLastViewLine;
        private ImageView mImgRecentExhibition;

        public ViewHolder(@NonNull View item_view) {
            super(item_view);
            view = item_view;
            mLastViewLine = item_view.findViewById(R.id.mViewLine);
            mImgRecentExhibition = item_view.findViewById(R.id.mImgRecentExhibition);
        }
    }

    @NonNull
    @Override
    public RecentExhibitionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentExhibitionAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recent_exhibition_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentExhibitionAdapter.ViewHolder holder, int position) {
        final RecentExhibitionEntity.DataBean dataBean = mRecentExhibitionList.get(position);
        // A null record skips the image load, but the divider and click handling still run, so a
        // click on that row passes null.
        if (dataBean != null) {
            // Glide ties the request to mContext. When the holder is reused, the new request
            // replaces any earlier load into the same ImageView. The transform gets the arguments
            // 24 and 0.
            Glide.with(mContext).load(dataBean.getImg()).apply(new RequestOptions().transforms(new GlideRoundedCornersTransformation(24, 0))).into(holder.mImgRecentExhibition);
        }
        // With four records, only position 3 shows the line. The else branch resets rows that were
        // reused from the last position.
        if (position == mRecentExhibitionList.size() - 1) {
            holder.mLastViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mLastViewLine.setVisibility(View.GONE);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecentExhibitionItemClickListener != null) {
                    onRecentExhibitionItemClickListener.onRecentExhibitionItemClick(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecentExhibitionList.size();
    }


    /**
     * Given in the constructor, with no setter. If it is null, clicks do nothing.
     */
    private OnRecentExhibitionItemClickListener onRecentExhibitionItemClickListener;

    public interface OnRecentExhibitionItemClickListener {
        void onRecentExhibitionItemClick(RecentExhibitionEntity.DataBean dataBean);
    }

}
