/*
 * Feeds a ListView with similar-project brands. Each row shows a rounded logo loaded through
 * GlideUtils, a brand name, a subtitle, an industry tag and money text. Row views are reused
 * through a holder stored in the view's tag. This adapter has no click handling.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation;
import cn.com.alledex.baselibrary.utils.GlideUtils;
import cn.com.alledex.entity.ProjectDetailEntity;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SimilarProjectRecommendAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference. getCount reads its current size, so the adapter must be notified after
     * the list changes.
     */
    private List<ProjectDetailEntity.DataBean.SimilarBean> similarBeans;

    public SimilarProjectRecommendAdapter(Context context, List<ProjectDetailEntity.DataBean.SimilarBean> list) {
        this.mContext = context;
        this.similarBeans = list;
    }

    @Override
    public int getCount() {
        return similarBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return similarBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBrand viewHolderBrand = null;
        ProjectDetailEntity.DataBean.SimilarBean similarBean = similarBeans.get(position);
        // The holder is created only for a newly inflated row. A reused convertView already
        // carries one in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_similar_project_layout, parent, false);
            viewHolderBrand = new ViewHolderBrand(convertView);
            convertView.setTag(viewHolderBrand);
        } else {
            viewHolderBrand = (ViewHolderBrand) convertView.getTag();
        }
        // Every field is set on each call because a reused row still shows the previous item's
        // values.
        viewHolderBrand.mTvBrandName.setText(similarBean.getBrand_name());
        // A new options object is built for each row, carrying the project's rounded-corner
        // transform with the arguments 12 and 0.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new GlideRoundedCornersTransformation(12, 0));
        GlideUtils.show(mContext, similarBean.getLogo(), requestOptions, viewHolderBrand.mImgBrandLogo);
        // Uses the same layout as the search results: the store count and the view text separated
        // by two tabs.
        viewHolderBrand.mTvSubTitle.setText(String.format("%s\t\t%s", similarBean.getStore_num(), similarBean.getView()));
        viewHolderBrand.mTvIndustryTag.setText(similarBean.getIndustry_name());
        viewHolderBrand.mTvMoney.setText(similarBean.getMoney_str());
        return convertView;
    }


    public class ViewHolderBrand {
        private TextView mTvBrandName;
        private TextView mTvSubTitle;
        private TextView mTvIndustryTag;
        private TextView mTvMoney;
        private ImageView mImgBrandLogo;

        ViewHolderBrand(@NonNull View itemView) {
            mTvBrandName = itemView.findViewById(R.id.mTvBrandName);
            mTvSubTitle = itemView.findViewById(R.id.mTvSubTitle);
            mTvIndustryTag = itemView.findViewById(R.id.mTvIndustryTag);
            mTvMoney = itemView.findViewById(R.id.mTvMoney);
            mImgBrandLogo = itemView.findViewById(R.id.mImgBrandLogo);
        }
    }
}
