/*
 * Supplies a list or grid widget with rows for the home page's hottest items. Each row shows a
 * rounded image and a subtitle and passes its item to an optional listener when tapped. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag. The adapter reads the list
 * it was given without copying it, so getCount and getView follow later changes to that list.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation;
import cn.com.alledex.entity.BannerExhibitionHotEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 首页最热门
 */
public class RecentHotAdapter extends BaseAdapter {

    private Context mContext;
    private List<BannerExhibitionHotEntity.DataBean> mHotData;
    private OnHotItemClickListenerr onHotItemClickListenerr;

    public RecentHotAdapter(Context context, List<BannerExhibitionHotEntity.DataBean> hotData, OnHotItemClickListenerr onHotItemClickListenerr) {
        this.mContext = context;
        this.mHotData = hotData;
        this.onHotItemClickListenerr = onHotItemClickListenerr;
    }

    @Override
    public int getCount() {
        return mHotData.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in for the id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when no recycled row is offered; a reused row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recent_hot_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BannerExhibitionHotEntity.DataBean dataBean = mHotData.get(position);
        // Loads the image with a 12-pixel corner radius and no margin, all four corners rounded.
        Glide.with(mContext).load(dataBean.getImg()).apply(new RequestOptions().transforms(new GlideRoundedCornersTransformation(12, 0))).into(viewHolder.mImgHot);
        viewHolder.mTvHotTitle.setText(dataBean.getSub_title());
        // Set again on each bind, so a recycled row reports the item now in its position rather
        // than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and a tap then does nothing.
                if (onHotItemClickListenerr != null) {
                    onHotItemClickListenerr.onHotItemClick(dataBean);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView mImgHot;
        private TextView mTvHotTitle;

        public ViewHolder(View convertView) {
            mImgHot = convertView.findViewById(R.id.mImgHot);
            mTvHotTitle = convertView.findViewById(R.id.mTvHotTitle);
        }
    }

    public interface OnHotItemClickListenerr {
        void onHotItemClick(BannerExhibitionHotEntity.DataBean hotData);
    }
}
