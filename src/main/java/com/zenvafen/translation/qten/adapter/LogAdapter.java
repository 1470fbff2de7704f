package com.zenvafen.translation.qten.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.LogModel;

import g.a.a.a.a.a;

public class LogAdapter extends a<LogModel, BaseViewHolder> {

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void j(BaseViewHolder helper, LogModel item) {
        // Content and time are shown as given, with no formatting.
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.date, item.getTime());
    }
}
