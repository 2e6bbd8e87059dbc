/*
 * Feeds the home recommendation list to a RecyclerView, with an optional header view placed before
 * the data at adapter position 0. getItemViewType maps each entry's type string to a brand row or
 * an ad row. onCreateViewHolder then inflates the matching layout, or wraps the header view.
 * onBindViewHolder fills the row from the same list, shifting positions by one through
 * getRealPosition while a header is set. The header, list and listener are shared by these steps,
 * so the header is set through setHeadView to keep counts and positions in line.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation;
import cn.com.alledex.baselibrary.utils.GlideUtils;
import cn.com.alledex.entity.HomeRecommendEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Detail 首页推荐适配器
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for data rows; the brand type also serves as the fallback for any entry whose
     * type string is not recognised.
     */
    private static final int TYPE_NORMAL_BRAND = 1;
    private static final int TYPE_NORMAL_AD = 2;

    /**
     * Returned only for adapter position 0, and only while mHeadView is non-null.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的

    /**
     * When non-null, adds one to getItemCount and shifts every data row down by one position.
     */
    private View mHeadView;    //HeaderView

    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Held by reference as passed to the constructor, so the caller's later changes show up once
     * the caller notifies the adapter.
     */
    private List<HomeRecommendEntity.DataBean> mHomeList;
    /**
     * Type strings compared against DataBean.getType(): "0" gives a brand row, and "1", "2" and
     * "3" all give an ad row. equals is called on the constant, so a null type falls through to
     * the brand fallback.
     */
    public static final String BRAND_TYPE = "0";   //品牌类型
    private final String adTypeBrand = "1";//品牌广告
    private final String adTypeArticle = "2";//文章
    private final String adTypeExhibition = "3";//展会

    /**
     * Installs the header and announces an insertion at position 0, so the existing rows move to
     * positions 1 and up without a full refresh.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyItemInserted(0);
    }

    /**
     * Without a header, position indexes the list directly. With one, position 0 is the header and
     * position p reads entry p - 1. For example, with a header and an entry of type "2" at index
     * 3, position 4 returns TYPE_NORMAL_AD. A type such as "5" or null returns TYPE_NORMAL_BRAND.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeadView == null) {
            HomeRecommendEntity.DataBean dataBean = mHomeList.get(position);
            if (BRAND_TYPE.equals(dataBean.getType())) {
                return TYPE_NORMAL_BRAND;
            } else if (adTypeBrand.equals(dataBean.getType()) || adTypeArticle.equals(dataBean.getType()) || adTypeExhibition.equals(dataBean.getType())) {
                return TYPE_NORMAL_AD;
            }
            return TYPE_NORMAL_BRAND;
        }
        if (position == 0) return TYPE_HEADER;
        HomeRecommendEntity.DataBean dataBean = mHomeList.get(position - 1);
        if (BRAND_TYPE.equals(dataBean.getType())) {
            return TYPE_NORMAL_BRAND;
        } else if (adTypeBrand.equals(dataBean.getType()) || adTypeArticle.equals(dataBean.getType()) || adTypeExhibition.equals(dataBean.getType())) {
            return TYPE_NORMAL_AD;
        }
        return TYPE_NORMAL_BRAND;
    }

    /**
     * The header type reuses ViewHolderBrand around mHeadView rather than inflating a layout. The
     * last return is reached only for a type code not handled above, which getItemViewType never
     * produces.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ViewHolderBrand(mHeadView);
        }
        if (viewType == TYPE_NORMAL_BRAND) {
            return new ViewHolderBrand(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_brand_layout, parent, false));
        }
        if (viewType == TYPE_NORMAL_AD) {
            return new ViewHolderAd(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_ad_layout, parent, false));
        }
        return new ViewHolderBrand(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_brand_layout, parent, false));
    }

    /**
     * The header row is left untouched, since its holder has no child views looked up. Data rows
     * are bound from the entry at the header-adjusted index, and the holder type is checked before
     * each cast.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The list index comes from the bound position, minus one when a header is present.
        final int pos = getRealPosition(position);
        final HomeRecommendEntity.DataBean dataBean = mHomeList.get(pos);
        switch (getItemViewType(position)) {
            case TYPE_NORMAL_BRAND:
                if (holder instanceof ViewHolderBrand) {

                    final ViewHolderBrand viewHolderBrand = (ViewHolderBrand) holder;

                    viewHolderBrand.mTvBrandName.setText(dataBean.getBrand_name());

                    // Reset first because holders are recycled: the row may have had this line
                    // hidden by one of the branches below on an earlier bind.
                    viewHolderBrand.mViewLineZheng.setVisibility(View.VISIBLE);

                    //品牌结束，广告开始
                    if (dataBean.isLastIsAd()) {
                        viewHolderBrand.mViewLineZheng.setVisibility(View.GONE);
                    }

                    // The first brand row shows the section title and its line and hides the other
                    // line, overriding whatever the isLastIsAd check set above.
                    if (dataBean.isFirst()) {
                        viewHolderBrand.mTvItemTitle.setVisibility(View.VISIBLE);
                        viewHolderBrand.mViewLine.setVisibility(View.VISIBLE);
                        viewHolderBrand.mViewLineZheng.setVisibility(View.GONE);
                    } else {
                        viewHolderBrand.mViewLine.setVisibility(View.GONE);
                        viewHolderBrand.mTvItemTitle.setVisibility(View.GONE);
                    }

                    GlideUtils.show(mContext, dataBean.getLogo(), new RequestOptions().transform(new GlideRoundedCornersTransformation(12, 0)), viewHolderBrand.mImgBrandLogo);

                    // Store count and view count separated by two tab characters; for example "12"
                    // and "300" give "12", two tabs, then "300".
                    viewHolderBrand.mTvSubTitle.setText(String.format("%s\t\t%s", dataBean.getStore_num(), dataBean.getView()));
                    viewHolderBrand.mTvIndustryTag.setText(dataBean.getIndustry_name());
                    viewHolderBrand.mTvMoney.setText(dataBean.getMoney_str());
                    // Without a listener, no click handler is attached to brand or ad rows.
                    if (onItemClickListener != null) {
                        viewHolderBrand.view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClickListener.onItemClick(dataBean);
                            }
                        });
                    }
                }
                break;
            case TYPE_NORMAL_AD:
                if (holder instanceof ViewHolderAd) {
                    ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                    viewHolderAd.mTvBrandName.setText(dataBean.getTag_brand());
                    viewHolderAd.mTvTitle.setText(dataBean.getTitle());

                    // The tag label is hidden when the tag is null or empty, and made visible
                    // again otherwise, because a recycled holder may carry a hidden label.
                    String tagTag = dataBean.getTag_tag();
                    if (!TextUtils.isEmpty(tagTag)) {
                        viewHolderAd.mTvAdTag.setText(tagTag);
                        viewHolderAd.mTvAdTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderAd.mTvAdTag.setVisibility(View.GONE);
                    }

                    List<String> imageList = dataBean.getImg();

                    // Clears image views left from an earlier bind of this recycled holder;
                    // without it, every bind would append more children.
                    viewHolderAd.mLinearImages.removeAllViews();

                    // Adds one hidden, weighted ImageView per URL, so child i lines up with list
                    // index i in the switch below.
                    for (String imgUrl : imageList) {
                        ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setVisibility(View.GONE);
                        viewHolderAd.mLinearImages.addView(imageView);
                    }

                    // Only counts of 1 to 3 show images; for zero or more than three URLs every
                    // added ImageView stays GONE. Each case replaces the weighted layout params
                    // with a fixed size in dp: three tiles at 102 by 102, two at 159 by 159, or
                    // one banner at 328 by 185.
                    switch (imageList.size()) {
                        case 3://三张图片

                            for (int i = 0; i < imageList.size(); i++) {
                                ImageView imageView = (ImageView) viewHolderAd.mLinearImages.getChildAt(i);
                                imageView.setImageDrawable(null);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setPadding(BaseActivity.dp2px(mContext, 5.5f), 0, BaseActivity.dp2px(mContext, 5.5f), 0);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                //动态改变宽高
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = BaseActivity.dp2px(mContext, 102f);
                                layoutParams.height = BaseActivity.dp2px(mContext, 102f);
                                imageView.setLayoutParams(layoutParams);
                                Glide.with(mContext)
                                        .load(imageList.get(i))
                                        .apply(new RequestOptions().transforms(new GlideRoundedCornersTransformation(24, 0)))
                                        .into(imageView);
                            }
                            break;
                        case 2://两张图片

                            for (int i = 0; i < imageList.size(); i++) {
                                ImageView imageView = (ImageView) viewHolderAd.mLinearImages.getChildAt(i);
                                imageView.setImageDrawable(null);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView.setPadding(BaseActivity.dp2px(mContext, 3f), 0, BaseActivity.dp2px(mContext, 3f), 0);
                                //动态改变宽高
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = BaseActivity.dp2px(mContext, 159f);
                                layoutParams.height = BaseActivity.dp2px(mContext, 159f);
                                imageView.setLayoutParams(layoutParams);
                                Glide.with(mContext)
                                        .load(imageList.get(i))
                                        .apply(new RequestOptions().transforms(new GlideRoundedCornersTransformation(24, 0)))
                                        .into(imageView);
                            }
                            break;
                        case 1://一张图片
                            ImageView imageView = (ImageView) viewHolderAd.mLinearImages.getChildAt(0);
                            imageView.setImageDrawable(null);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            //动态改变宽高
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = BaseActivity.dp2px(mContext, 328f);
                            layoutParams.height = BaseActivity.dp2px(mContext, 185f);
                            imageView.setLayoutParams(layoutParams);
                            Glide.with(mContext)
                                    .load(imageList.get(0))
                                    .apply(new RequestOptions().transforms(new GlideRoundedCornersTransformation(34, 0)))
                                    .into(imageView);
                            break;
                        default:
                            break;
                    }

                    if (onItemClickListener != null) {
                        viewHolderAd.view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClickListener.onItemClick(dataBean);
                            }
                        });
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * With a header, position 1 gives index 0.
     */
    private int getRealPosition(int position) {
        return mHeadView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; for example, five entries with a header give six.
        return mHeadView == null ? mHomeList.size() : mHomeList.size() + 1;
    }

    /**
     * The context is used to inflate rows and load images. The listener may be null, and then rows
     * get no click handler.
     */
    public HomeAdapter(Context context, List<HomeRecommendEntity.DataBean> homeList, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        mHomeList = homeList;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views of a brand row. When it wraps the header view all lookup fields stay null,
     * and onBindViewHolder returns before touching them.
     */
    public class ViewHolderBrand extends RecyclerView.ViewHolder {

        private View view;

        private View mViewLine, mViewLineZheng;
        private TextView mTvItemTitle, mTvBrandName, mTvSubTitle, mTvIndustryTag, mTvMoney;
        private ImageView mImgBrandLogo;

        ViewHolderBrand(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            // Lookups are skipped for the header view, so its fields are left null.
            if (view == mHeadView) {
                return;
            }
            mViewLine = view.findViewById(R.id.mViewLine);
            mViewLineZheng = view.findViewById(R.id.mViewLineZheng);
            mTvItemTitle = view.findViewById(R.id.mTvItemTitle);
            mTvBrandName = view.findViewById(R.id.mTvBrandName);
            mTvSubTitle = view.findViewById(R.id.mTvSubTitle);
            mTvIndustryTag = view.findViewById(R.id.mTvIndustryTag);
            mTvMoney = view.findViewById(R.id.mTvMoney);

            mImgBrandLogo = view.findViewById(R.id.mImgBrandLogo);
        }
    }


    /**
     * Holds the views of an ad row; mLinearImages is emptied and refilled with freshly built image
     * views on each bind.
     */
    public class ViewHolderAd extends RecyclerView.ViewHolder {

        private View view;
        private TextView mTvTitle, mTvBrandName, mTvAdTag;
        private LinearLayout mLinearImages;


        ViewHolderAd(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            mTvTitle = view.findViewById(R.id.mTvTitle);
            mLinearImages = view.findViewById(R.id.mLinearImages);
            mTvAdTag = view.findViewById(R.id.mTvAdTag);
            mTvBrandName = view.findViewById(R.id.mTvBrandName);

        }
    }


    /**
     * Receives the entry behind a clicked brand or ad row; the header row never triggers it.
     */
    public interface OnItemClickListener {
        void onItemClick(HomeRecommendEntity.DataBean dataBean);
    }

}
