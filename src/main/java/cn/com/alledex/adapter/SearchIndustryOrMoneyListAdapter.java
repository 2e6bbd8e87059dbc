/*
 * Feeds a ListView with industry names, reusing row views through a holder kept in each view's
 * tag. One industry can be marked as selected by its id. That name is drawn in the highlight
 * colour and every other name in the plain colour. Changing the selection redraws the list at
 * once.
 */
package cn.com.alledex.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.alledex.R;
import cn.com.alledex.entity.IndustryEntity;

import java.util.List;

public class SearchIndustryOrMoneyListAdapter extends BaseAdapter {


    private Context mContext;
    private List<IndustryEntity.DataBean> dataBeanList;
    /**
     * Null until setSelectIndustryId is called. Since equals never matches null, no row is
     * highlighted before then.
     */
    private String selectIndustryId;

    public SearchIndustryOrMoneyListAdapter(Context mContext, List<IndustryEntity.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }

    public void setSelectIndustryId(String selectIndustryId) {
        this.selectIndustryId = selectIndustryId;
        // Without this, the visible rows would keep their old colours until the list next redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means the ListView has no row to reuse, so one is inflated and its
        // holder is stored in the tag. Otherwise the holder stored here earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_industry_list_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IndustryEntity.DataBean dataBean = dataBeanList.get(position);
        viewHolder.mTvIndustryName.setText(dataBean.getSname());
        // Rows with an empty or null hy_id get the plain colour, so a reused row drops its
        // highlight.
        if (!TextUtils.isEmpty(dataBean.getHy_id())) {
            if (dataBean.getHy_id().equals(selectIndustryId)) {
                setTextColor(viewHolder, R.color.red_main);
            } else {
                setTextColor(viewHolder, R.color.color_search_industry_text);
            }
        } else {
            setTextColor(viewHolder, R.color.color_search_industry_text);
        }
        return convertView;
    }

    /**
     * The int is a colour resource id, resolved against mContext. Context.getColor needs API 23
     * (M), so older versions use the Resources method.
     */
    private void setTextColor(ViewHolder viewHolder, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewHolder.mTvIndustryName.setTextColor(mContext.getColor(color));
        } else {
            viewHolder.mTvIndustryName.setTextColor(mContext.getResources().getColor(color));
        }
    }


    private class ViewHolder {
        private TextView mTvIndustryName;

        public ViewHolder(View view) {
            mTvIndustryName = view.findViewById(R.id.mTvIndustryName);
        }
    }
}
