/*
 * Shows the home page list of recent exhibitions, each row with a title and a subtitle, and
 * highlights the rows marked as selected. The selection lives in each item's sign field. setSelect
 * rewrites that field across the whole list and refreshes. Each bind first resets the row to the
 * default style in initView and then applies the highlight style when isRecentTime reports the
 * item as marked. A tap hands the bound item to the OnItemClickListener given at construction. The
 * adapter keeps the caller's list object itself, so changes made on either side are seen by both.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.view.CouponsView;
import cn.com.alledex.entity.RecentExhibitionEntity;

import java.util.List;

/**
 * description: 首页最近展会列表
 */
public class ExhibitionAdapter extends RecyclerView.Adapter<ExhibitionAdapter.ViewHolder> {
    private Context mContext;
    private List<RecentExhibitionEntity.DataBean> mExhibitionData;
    private OnItemClickListener onItemClickListener;
    private String exhibitionId;
    /**
     * Set on every bind to the item view of the row bound most recently, which getView returns;
     * after scrolling it may belong to any position.
     */
    private View view;

    public ExhibitionAdapter(Context mContext, List<RecentExhibitionEntity.DataBean> mExhibitionData, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mExhibitionData = mExhibitionData;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Marks each bean whose jump id equals id with "1" and every other bean with "0", so repeated
     * jump ids leave several rows marked. Example: jump ids [a, b, c] with setSelect("b") give
     * signs 0, 1, 0. notifyDataSetChanged then rebinds every row so the old highlight disappears
     * and the new one is drawn.
     */
    public void setSelect(String id) {
        this.exhibitionId = id;
        for (RecentExhibitionEntity.DataBean bean : mExhibitionData) {
            if (bean.getJump_id().equals(id)) {
                bean.setSign("1");
            } else {
                bean.setSign("0");
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_exhibition_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        RecentExhibitionEntity.DataBean exData = mExhibitionData.get(position);
        if (exData != null) {
            // Holders are recycled, so the default style is restored before the highlight check;
            // otherwise a row once bound to a marked item would keep the white text and red
            // background when rebound to an unmarked one.
            initView(viewHolder);
            viewHolder.mTvShowAddress.setText(exData.getSub_title());
            viewHolder.mTvShowTime.setText(exData.getTitle());
            if (isRecentTime(exData)) {
                viewHolder.mImgAddressIcon.setImageResource(R.drawable.show_address_write_icon);
                // Context.getColor(int) exists only from API 23; older releases read the same
                // color through Resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.mTvShowTime.setTextColor(mContext.getColor(R.color.write));
                    viewHolder.mTvShowAddress.setTextColor(mContext.getColor(R.color.write));
                    viewHolder.mCouponView.setBackgroundColor(mContext.getColor(R.color.red_main));
                } else {
                    viewHolder.mTvShowTime.setTextColor(mContext.getResources().getColor(R.color.write));
                    viewHolder.mTvShowAddress.setTextColor(mContext.getResources().getColor(R.color.write));
                    viewHolder.mCouponView.setBackgroundColor(mContext.getResources().getColor(R.color.red_main));
                }
            }
            // Overwritten on each bind, so this holds the last bound row, not the selected one.
            view = viewHolder.view;
            viewHolder.view.setOnClickListener(new OnClick(exData));
        }
    }

    private void initView(@NonNull ViewHolder viewHolder) {
        viewHolder.mImgAddressIcon.setImageResource(R.drawable.show_address_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewHolder.mTvShowTime.setTextColor(mContext.getColor(R.color.color_time_address));
            viewHolder.mTvShowAddress.setTextColor(mContext.getColor(R.color.color_time_address));
            viewHolder.mCouponView.setBackgroundColor(mContext.getColor(R.color.write));
        } else {
            viewHolder.mTvShowTime.setTextColor(mContext.getResources().getColor(R.color.color_time_address));
            viewHolder.mTvShowAddress.setTextColor(mContext.getResources().getColor(R.color.color_time_address));
            viewHolder.mCouponView.setBackgroundColor(mContext.getResources().getColor(R.color.write));
        }
    }

    /**
     * True only when sign is exactly "1"; a null or any other sign gives false, because the
     * constant is the receiver of equals.
     */
    private boolean isRecentTime(RecentExhibitionEntity.DataBean entity) {
        if ("1".equals(entity.getSign())) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mExhibitionData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgAddressIcon;
        private CouponsView mCouponView;
        private TextView mTvShowTime;
        private TextView mTvShowAddress;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mImgAddressIcon = itemView.findViewById(R.id.mImgAddressIcon);
            mCouponView = itemView.findViewById(R.id.mCouponView);
            mTvShowTime = itemView.findViewById(R.id.mTvShowTime);
            mTvShowAddress = itemView.findViewById(R.id.mTvShowAddress);
        }
    }

    public interface OnItemClickListener {
        void onExhibitionItemClick(RecentExhibitionEntity.DataBean entity);
    }

    /**
     * Captures the item at bind time, so a tap reports the item the row was bound to; nothing is
     * reported when either the item or the adapter's listener is null.
     */
    private class OnClick implements View.OnClickListener {
        private RecentExhibitionEntity.DataBean dataBean;

        public OnClick(RecentExhibitionEntity.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        @Override
        public void onClick(View v) {
            if (dataBean != null && onItemClickListener != null) {
                onItemClickListener.onExhibitionItemClick(dataBean);
            }
        }
    }

    public View getView() {
        return view;
    }
}
