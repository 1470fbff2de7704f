/*
 * Lists log entries, showing each entry's content and time text in the item_log layout. Data is
 * set through the base adapter, since the constructor passes none.
 */
package com.zenvafen.translation.qten.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.LogModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogModel item) {
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.date, item.getTime());
    }
}
