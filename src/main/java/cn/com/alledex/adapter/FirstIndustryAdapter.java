/*
 * Lists industry categories by name and highlights the one whose hy_id equals the id given to
 * setCurrSelectId, using white text on a selected shape while the others get the unselected color
 * with no background. Tapping a row only reports its entry to the listener passed at construction.
 * The highlight moves only when the caller next calls setCurrSelectId. The adapter keeps the
 * caller's list object itself.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.alledex.R;
import cn.com.alledex.entity.HomeNavigationOrFirstIndustryEntity;

import java.util.List;

/**
 * description: 种类
 */
public class FirstIndustryAdapter extends RecyclerView.Adapter<FirstIndustryAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setCurrSelectId is first called; hy_id.equals(null) is false, so until then every
     * row shows the unselected style.
     */
    private String currSelectId;

    /**
     * Rebinds every row, so the previous highlight is cleared and the new one drawn in a single
     * pass.
     */
    public void setCurrSelectId(String currSelectId) {
        this.currSelectId = currSelectId;
        notifyDataSetChanged();
    }

    private List<HomeNavigationOrFirstIndustryEntity.DataBean> mHomeFirstIndustryList;
    private OnFirstIndustryClickListener onFirstIndustryClickListener;

    public FirstIndustryAdapter(Context context, List<HomeNavigationOrFirstIndustryEntity.DataBean> mHomeFirstIndustryList, OnFirstIndustryClickListener onFirstIndustryClickListener) {
        this.mContext = context;
        this.mHomeFirstIndustryList = mHomeFirstIndustryList;
        this.onFirstIndustryClickListener = onFirstIndustryClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_first_industry_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        HomeNavigationOrFirstIndustryEntity.DataBean entity = mHomeFirstIndustryList.get(i);
        viewHolder.mTvFirstIndustry.setText(entity.getSname());

        // An exact string match picks the style. Both branches set text color and background, so a
        // recycled holder never keeps the look of its earlier item.
        if (entity.getHy_id().equals(currSelectId)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.mTvFirstIndustry.setTextColor(mContext.getColor(R.color.write));
            } else {
                viewHolder.mTvFirstIndustry.setTextColor(mContext.getResources().getColor(R.color.write));
            }
            // Resources.getDrawable(int, Theme) exists only from API 21; the null theme resolves
            // the drawable without one, and older releases use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.mTvFirstIndustry.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_industry_select, null));
            } else {
                viewHolder.mTvFirstIndustry.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_industry_select));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.mTvFirstIndustry.setTextColor(mContext.getColor(R.color.color_classify_unselect));
            } else {
                viewHolder.mTvFirstIndustry.setTextColor(mContext.getResources().getColor(R.color.color_classify_unselect));
            }
            // Clears the selected shape a recycled holder may still carry.
            viewHolder.mTvFirstIndustry.setBackground(null);
        }

        // The click reports the entry only; selection is left to the caller.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFirstIndustryClickListener != null) {
                    onFirstIndustryClickListener.onFirstIndustryItemClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHomeFirstIndustryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvFirstIndustry;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mTvFirstIndustry = itemView.findViewById(R.id.mTvFirstIndustry);
        }
    }

    public interface OnFirstIndustryClickListener {
        void onFirstIndustryItemClick(HomeNavigationOrFirstIndustryEntity.DataBean entity);
    }
}
