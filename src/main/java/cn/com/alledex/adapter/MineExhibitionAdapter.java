/*
 * Binds a list of exhibition records into RecyclerView rows. Each row shows a title prefixed with
 * "BFE | ", a date, an address and a state taken from the record's sign. A sign of "3" gives the
 * ended background and hides the apply label. Any other sign gives the not-ended background and a
 * visible apply label, and signs "1" and "2" also set that label's text and colour. Only the last
 * row shows the no-more footer. Row clicks go to an optional listener set through
 * setOnItemClickListener; the field is read at click time, so the listener may be set after rows
 * are bound.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.alledex.R;
import cn.com.alledex.entity.MineExhibitionDataEntity;

import java.util.List;

public class MineExhibitionAdapter extends RecyclerView.Adapter<MineExhibitionAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Held by reference. getItemCount and the last-row check both read its current size, so after
     * the list changes the adapter must be notified before rows are rebound.
     */
    private List<MineExhibitionDataEntity.DataBean> mineExhibitionDataEntities;

    public MineExhibitionAdapter(Context context, List<MineExhibitionDataEntity.DataBean> mineExhibitionDataEntities) {
        this.mContext = context;
        this.mineExhibitionDataEntities = mineExhibitionDataEntities;
    }

    /**
     * Caches the row's child views once per inflated row, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView mImgBg;
        private TextView mTvExhibitionName;
        private TextView mTvDate;
        private TextView mTvAddress;
        private TextView mTvApply;
        private RelativeLayout mRelaNoMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mImgBg = itemView.findViewById(R.id.mImgBg);
            mTvExhibitionName = itemView.findViewById(R.id.mTvExhibitionName);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvAddress = itemView.findViewById(R.id.mTvAddress);
            mTvApply = itemView.findViewById(R.id.mTvApply);
            mRelaNoMore = itemView.findViewById(R.id.mRelaNoMore);
        }
    }


    @NonNull
    @Override
    public MineExhibitionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_exhibition_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MineExhibitionAdapter.ViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so this get stays in range while
        // the list and the adapter agree.
        final MineExhibitionDataEntity.DataBean dataBean = mineExhibitionDataEntities.get(position);
        // Comparing from the literal side keeps a null sign from throwing here, and the switch
        // takes a null sign as an empty one.
        if ("3".equals(dataBean.getSign())) {
            holder.mImgBg.setImageResource(R.drawable.mine_exhibition_end);
            holder.mTvApply.setVisibility(View.GONE);
        } else {
            switch (String.valueOf(dataBean.getSign())) {
                case "2":
                    holder.mTvApply.setText("进行中");
                    // Context.getColor exists only from API 23 (M); older versions fall back to
                    // the Resources method, which takes the same colour resource id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.mTvApply.setTextColor(mContext.getColor(R.color.red_main));
                    } else {
                        holder.mTvApply.setTextColor(mContext.getResources().getColor(R.color.red_main));
                    }
                    break;
                case "1":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.mTvApply.setTextColor(mContext.getColor(R.color.color_exhibition_state));
                    } else {
                        holder.mTvApply.setTextColor(mContext.getResources().getColor(R.color.color_exhibition_state));
                    }
                    holder.mTvApply.setText("已报名");
                    break;
            }
            // Set visible on every not-ended bind because a reused row may have been hidden while
            // it showed an ended record.
            holder.mTvApply.setVisibility(View.VISIBLE);
            holder.mImgBg.setImageResource(R.drawable.mine_exhibition_un_end);
        }
        // A title "Expo" is shown as "BFE | Expo"; a null title is formatted as "BFE | null".
        holder.mTvExhibitionName.setText(String.format("BFE | %s", dataBean.getTitle()));
        holder.mTvDate.setText(dataBean.getDate_str());
        holder.mTvAddress.setText(dataBean.getAddress());
        // A new listener is attached on each bind so that it captures this row's record, not one
        // from an earlier use of the holder.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(onItemClickListener!=null){
                   onItemClickListener.onItemClick(dataBean);
               }
            }
        });
        holder.mRelaNoMore.setVisibility(View.GONE);
        // Only the final row shows the footer: with three records, position 2 shows it and
        // positions 0 and 1 hide it. Rows are recycled, so both branches must set the visibility.
        if (position == mineExhibitionDataEntities.size() - 1) {
            holder.mRelaNoMore.setVisibility(View.VISIBLE);
        } else {
            holder.mRelaNoMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mineExhibitionDataEntities.size();
    }


    /**
     * Null until set; while it is null, clicks are ignored.
     */
    private MineExhibitionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MineExhibitionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MineExhibitionDataEntity.DataBean dataBean);
    }

}
