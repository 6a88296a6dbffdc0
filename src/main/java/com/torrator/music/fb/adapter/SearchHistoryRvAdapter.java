/*
 * Shows each search-history entry as the text of one row; items must be Strings, because convert
 * casts them.
 */
package com.torrator.music.fb.adapter;

import com.torrator.music.fb.R;
import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseViewHolder;

import java.util.List;

public class SearchHistoryRvAdapter extends BaseQuickAdapter {

    public SearchHistoryRvAdapter(List<String> data ) {
        super(R.layout.item_his_and_drama,data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.text_his_and_drama_item, (String) item);
    }
}
