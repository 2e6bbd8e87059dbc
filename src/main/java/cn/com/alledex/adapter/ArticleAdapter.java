/*
 * Binds a list of article entries to RecyclerView rows, each showing a rounded image loaded
 * through Glide, a date, a title and a view count. onCreateViewHolder inflates item_article_layout
 * into a ViewHolder that caches the four child views, and onBindViewHolder fills them from the
 * entry at the same index. Row taps go to the OnArticleItemClickListener given to the constructor,
 * and a null listener makes taps do nothing.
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

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor keeps the caller's list by reference, so getItemCount and binding read its
     * current contents, and callers that change it must notify the adapter.
     */
    private List<ArticleDataEntity.DataBean> mArticleData;
    private OnArticleItemClickListener onArticleItemClickListener;

    public ArticleAdapter(Context context, List<ArticleDataEntity.DataBean> articleData, OnArticleItemClickListener onArticleItemClickListener) {
        this.mContext = context;
        this.mArticleData = articleData;
        this.onArticleItemClickListener = onArticleItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry leaves the recycled row's previous image and text in place, and a tap on
        // that row passes null to the listener.
        final ArticleDataEntity.DataBean dataBean = mArticleData.get(position);
        if (dataBean != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new GlideRoundedCornersTransformation(12, 0));
            Glide.with(mContext).load(dataBean.getImg()).apply(requestOptions).into(holder.mImgArticle);
            // Keeps only the text before the first space, so a value "A B" shows "A", and a value
            // with no space is shown whole.
            holder.mTvDate.setText(dataBean.getDate().split(" ")[0]);//取出日期
            holder.mTvTitle.setText(dataBean.getTitle());
            // The view count is inserted into a "people have viewed" label.
            holder.mTvWatch.setText(String.format("%s人看过", dataBean.getView()));
        }
        // A new listener is attached on every bind, so the entry it captures always matches the
        // row's current position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArticleItemClickListener != null) {
                    onArticleItemClickListener.onArticleItemClick(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArticleData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView mImgArticle;
        private TextView mTvDate;
        private TextView mTvTitle;
        private TextView mTvWatch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mImgArticle = itemView.findViewById(R.id.mImgArticle);
            mTvTitle = itemView.findViewById(R.id.mTvTitle);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvWatch = itemView.findViewById(R.id.mTvWatch);
        }
    }
    public interface OnArticleItemClickListener{
        void onArticleItemClick(ArticleDataEntity.DataBean articleData);
    }
}
