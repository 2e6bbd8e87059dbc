/*
 * Builds a category screen in a RecyclerView from a flat list that mixes section titles and item
 * cells, with an optional header view in front. When a header is given, it occupies adapter
 * position 0 and every list index shifts by one, both in getItemCount and in the lookups of
 * getItemViewType and getRealPosition. getItemViewType makes an entry a title row when its name is
 * one of three fixed section labels and an item cell otherwise. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it and forwards taps to OnClassifyChildListener. An
 * item cell shows only one of its three slots, chosen by the entry's getPosition value.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.entity.ChildIndustryEntity;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @desc : 利用RecyclerView开发组合需求
 **/
public class ClassifyChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case there is no header row and positions map straight to list
     * indices.
     */
    private View mHeaderView;
    private Context mContext;
    private List<ChildIndustryEntity.TotalBean> totalBeanList;
    private OnClassifyChildListener onClassifyChildListener;

    /**
     * These are final with constant values, so they can serve as case labels in the switch
     * statements below.
     */
    private final int typeHeaderView = 0;//表头
    private final int typeTitleView = 1;//表头标题
    private final int typeIndustryOrBrand = 2;//工业或者品牌

    public ClassifyChildAdapter(View headerView, Context context, List<ChildIndustryEntity.TotalBean> datas, OnClassifyChildListener onClassifyChildListener) {
        this.mHeaderView = headerView;
        this.mContext = context;
        this.totalBeanList = datas;
        this.onClassifyChildListener = onClassifyChildListener;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position 3 reads list index 2.
        if (mHeaderView != null && position == 0) {
            return typeHeaderView;
        }
        ChildIndustryEntity.TotalBean totalBean = totalBeanList.get(mHeaderView != null ? position - 1 : position);
        // The name tested prefers sname and falls back to brand_name when sname is empty.
        String sName;
        if (TextUtils.isEmpty(totalBean.getSname())) {
            sName = totalBean.getBrand_name();
        } else {
            sName = totalBean.getSname();
        }
        // Only these three exact labels mark title rows, and any other name becomes an item cell.
        if (sName.equals("优选品牌") || sName.equals("常用分类") || sName.equals("热门品牌")) {
            return typeTitleView;
        }
        return typeIndustryOrBrand;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case typeHeaderView:
                // The header reuses the view passed to the constructor instead of inflating a
                // layout, and TitleViewViewHolder skips its lookup for that view.
                return new TitleViewViewHolder(mHeaderView);
            case typeTitleView://标题数据
                return new TitleViewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_title_layout, parent, false));
            case typeIndustryOrBrand://工业或者品牌
                return new IndustryOrBrandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_industy_brand_layout, parent, false));
            // Any other type falls back to the item-cell layout.
            default:
                return new IndustryOrBrandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_industy_brand_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header has no entry in the list, so binding stops here before any list lookup.
        if (getItemViewType(position) == typeHeaderView) {
            return;//如果是头部就不再进行处理
        }
        // The index comes from the holder's layout position rather than the position argument,
        // minus one when a header is present.
        final int realPosition = getRealPosition(holder);
        final ChildIndustryEntity.TotalBean totalBean = totalBeanList.get(realPosition);
        //不同类型针对化设置数据
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClassifyChildListener != null) {
                    onClassifyChildListener.classifyClick(totalBean);
                }
            }
        });
        switch (getItemViewType(position)) {
            case typeTitleView:
                TitleViewViewHolder titleViewViewHolder = (TitleViewViewHolder) holder;
                // The title text prefers brand_name and falls back to sname, the reverse of the
                // order used in getItemViewType.
                titleViewViewHolder.mTvTitle.setText(TextUtils.isEmpty(totalBean.getBrand_name()) ? totalBean.getSname() : totalBean.getBrand_name());
                break;
            case typeIndustryOrBrand:
                IndustryOrBrandViewHolder industryOrBrandViewHolder = (IndustryOrBrandViewHolder) holder;
                // All three slots are hidden first so that a recycled holder does not keep a slot
                // shown for an earlier entry. As a result, a getPosition value other than 0, 1 or
                // 2 leaves the cell blank.
                industryOrBrandViewHolder.mRelaLeft.setVisibility(View.GONE);
                industryOrBrandViewHolder.mRelaCenter.setVisibility(View.GONE);
                industryOrBrandViewHolder.mRelaRight.setVisibility(View.GONE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transform(new GlideRoundedCornersTransformation(9, 0));
                // Logs the slot index and the entry's name for each item cell that is bound.
                LogUtils.i(totalBean.getPosition() + "\t" + (TextUtils.isEmpty(totalBean.getSname()) ? totalBean.getBrand_name() : totalBean.getSname()));
                switch (totalBean.getPosition()) {
                    case 0:
                        industryOrBrandViewHolder.mImgIndustryOrBrandLeft.setScaleType(ImageView.ScaleType.CENTER);
                        // The image prefers img and falls back to logo, and CENTER draws it
                        // centered without scaling.
                        GlideUtils.show(mContext, TextUtils.isEmpty(totalBean.getImg()) ? totalBean.getLogo() : totalBean.getImg(), requestOptions, industryOrBrandViewHolder.mImgIndustryOrBrandLeft);
                        industryOrBrandViewHolder.mTvIndustryBrandNameLeft.setText(TextUtils.isEmpty(totalBean.getBrand_name()) ? totalBean.getSname() : totalBean.getBrand_name());
                        industryOrBrandViewHolder.mRelaLeft.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        industryOrBrandViewHolder.mRelaCenter.setVisibility(View.VISIBLE);
                        industryOrBrandViewHolder.mImgIndustryOrBrandCenter.setScaleType(ImageView.ScaleType.CENTER);
                        GlideUtils.show(mContext, TextUtils.isEmpty(totalBean.getImg()) ? totalBean.getLogo() : totalBean.getImg(), requestOptions, industryOrBrandViewHolder.mImgIndustryOrBrandCenter);
                        industryOrBrandViewHolder.mTvIndustryBrandNameCenter.setText(TextUtils.isEmpty(totalBean.getBrand_name()) ? totalBean.getSname() : totalBean.getBrand_name());
                        break;
                    case 2:
                        industryOrBrandViewHolder.mRelaRight.setVisibility(View.VISIBLE);
                        industryOrBrandViewHolder.mImgIndustryOrBrandRight.setScaleType(ImageView.ScaleType.CENTER);
                        GlideUtils.show(mContext, TextUtils.isEmpty(totalBean.getImg()) ? totalBean.getLogo() : totalBean.getImg(), requestOptions, industryOrBrandViewHolder.mImgIndustryOrBrandRight);
                        industryOrBrandViewHolder.mTvIndustryBrandNameRight.setText(TextUtils.isEmpty(totalBean.getBrand_name()) ? totalBean.getSname() : totalBean.getBrand_name());
                        break;
                }
                break;
        }
    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // With a header, layout position 1 maps to list index 0.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // With a header, an empty list still yields one row, the header itself.
        return mHeaderView == null ? totalBeanList.size() : totalBeanList.size() + 1;
    }

    public class TitleViewViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;

        TitleViewViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header view needs no title lookup, so mTvTitle stays null for it, and binding
            // returns before touching it.
            if (mHeaderView == itemView) {
                return;
            }
            mTvTitle = itemView.findViewById(R.id.mTvTitle);
        }
    }

    public class IndustryOrBrandViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRelaLeft;
        private RelativeLayout mRelaCenter;
        private RelativeLayout mRelaRight;

        private ImageView mImgIndustryOrBrandLeft;
        private ImageView mImgIndustryOrBrandCenter;
        private ImageView mImgIndustryOrBrandRight;
        private TextView mTvIndustryBrandNameLeft;
        private TextView mTvIndustryBrandNameCenter;
        private TextView mTvIndustryBrandNameRight;

        IndustryOrBrandViewHolder(@NonNull View itemView) {
            super(itemView);
            mRelaLeft = itemView.findViewById(R.id.mRelaLeft);
            mRelaCenter = itemView.findViewById(R.id.mRelaCenter);
            mRelaRight = itemView.findViewById(R.id.mRelaRight);
            mImgIndustryOrBrandLeft = itemView.findViewById(R.id.mImgIndustryOrBrandLeft);
            mImgIndustryOrBrandCenter = itemView.findViewById(R.id.mImgIndustryOrBrandCenter);
            mImgIndustryOrBrandRight = itemView.findViewById(R.id.mImgIndustryOrBrandRight);
            mTvIndustryBrandNameLeft = itemView.findViewById(R.id.mTvIndustryBrandNameLeft);
            mTvIndustryBrandNameCenter = itemView.findViewById(R.id.mTvIndustryBrandNameCenter);
            mTvIndustryBrandNameRight = itemView.findViewById(R.id.mTvIndustryBrandNameRight);
        }
    }

    /**
     * Receives the entry of a tapped title row or item cell; the header row never gets a click
     * listener.
     */
    public interface OnClassifyChildListener {
        void classifyClick(ChildIndustryEntity.TotalBean totalBean);
    }
}
