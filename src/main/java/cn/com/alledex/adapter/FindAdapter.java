/*
 * Shows the discovery list as rounded-corner images loaded with Glide, draws a separator line only
 * under the last row, and passes a tapped entry to the listener given at construction. The adapter
 * keeps the caller's list object itself, and item count follows its size.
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
import cn.com.alledex.entity.FindListDataEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * description: 发现适配器
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder> {
    private Context mContext;
    private List<FindListDataEntity.DataBean> mAllData;
    private OnFindItemClickListener onFindItemClickListener;

    public FindAdapter(Context mContext, List<FindListDataEntity.DataBean> mAllData, OnFindItemClickListener onFindItemClickListener) {
        this.mContext = mContext;
        this.mAllData = mAllData;
        this.onFindItemClickListener = onFindItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        FindListDataEntity.DataBean findEntity = mAllData.get(i);
        if (findEntity != null) {
            // centerInside scales the image to fit within the view without cropping, and the
            // rounded-corner transformation with arguments 26 and 0 is applied to the result. A
            // null entry skips loading here, but it still gets the separator logic and a click
            // handler that passes null.
            Glide.with(mContext).load(findEntity.getImg()).apply(new RequestOptions().centerInside()
                    .transforms(new GlideRoundedCornersTransformation(26, 0))).into(viewHolder.mImgFindIcon);
        }
        // Both branches set visibility because holders are recycled. With 4 items only position 3
        // shows the line, and a holder that showed it at position 3 hides it again when rebound to
        // position 0.
        if (i == mAllData.size() - 1) {
            viewHolder.mViewLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mViewLine.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the one from the holder's previous item.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFindItemClickListener != null) {
                    onFindItemClickListener.onFindClick(findEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAllData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgFindIcon;
        private View mViewLine, view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mImgFindIcon = itemView.findViewById(R.id.mImgFindIcon);
            mViewLine = itemView.findViewById(R.id.mViewLine);
        }
    }

    public interface OnFindItemClickListener {
        void onFindClick(FindListDataEntity.DataBean entity);
    }
}
