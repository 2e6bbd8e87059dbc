/*
 * Feeds a ListView from a browse history list. Entries that carry a time-date string act as date
 * header rows, and entries without one act as title rows. getItemViewType decides the kind, and
 * getView reuses the recycled view for that kind through a holder stored in the view's tag,
 * inflating a layout only when no view is supplied.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.alledex.R;
import cn.com.alledex.entity.BrowseHistory;

import java.util.List;

public class BrowseHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<BrowseHistory> browseHistoryList;

    public BrowseHistoryAdapter(Context context, List<BrowseHistory> browseHistoryList) {
        this.context = context;
        this.browseHistoryList = browseHistoryList;
    }

    @Override
    public int getCount() {
        return browseHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return browseHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index serves as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    /**
     * Must cover both values returned by getItemViewType, 0 and 1, because ListView keeps a
     * separate recycle pool for each type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        BrowseHistory browseHistory = browseHistoryList.get(position);
        // An empty or null time-date makes a title row (type 1), and any other value makes a date
        // header row (type 0).
        if (TextUtils.isEmpty(browseHistory.getTimeDate())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        BrowseHistory browseHistory = browseHistoryList.get(position);
        if (itemViewType == 0) {//表头数据
            ViewHolderDate viewHolderDate;
            // ListView only hands back a view from the same type's pool, so the tag read below
            // holds the holder created for this type.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_header_browse_history_layout, parent, false);
                viewHolderDate = new ViewHolderDate(convertView);
                convertView.setTag(viewHolderDate);
            } else {
                viewHolderDate = (ViewHolderDate) convertView.getTag();
            }
            viewHolderDate.mTvDate.setText(browseHistory.getTimeDate());
        } else {//内容数据
            ViewHolderContent viewHolderContent;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_browse_history_layout, parent, false);
                viewHolderContent = new ViewHolderContent(convertView);
                convertView.setTag(viewHolderContent);
            } else {
                viewHolderContent = (ViewHolderContent) convertView.getTag();
            }
            viewHolderContent.mTvTitle.setText(browseHistory.getTitle());
        }

        return convertView;
    }

    private class ViewHolderDate {

        private TextView mTvDate;

        public ViewHolderDate(View convertView) {
            mTvDate = convertView.findViewById(R.id.mTvDate);
        }
    }

    private class ViewHolderContent {
        private TextView mTvTitle;

        public ViewHolderContent(View convertView) {
            mTvTitle = convertView.findViewById(R.id.mTvTitle);
        }
    }
}
