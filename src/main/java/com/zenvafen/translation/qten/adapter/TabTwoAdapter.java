package com.zenvafen.translation.qten.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.DataModel;

import g.a.a.a.a.a;

import java.util.List;

public class TabTwoAdapter extends a<DataModel, BaseViewHolder> {


    public TabTwoAdapter(List<DataModel> data) {
        super(R.layout.item_tab2_adapter,data);
    }

    @Override
    protected void j(BaseViewHolder helper, DataModel item) {
        // Binds the same way as the home image-title rows but with the tab-two layout.
        b.u(q()).s(item.image).o0((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.tv,item.title);
    }
}
