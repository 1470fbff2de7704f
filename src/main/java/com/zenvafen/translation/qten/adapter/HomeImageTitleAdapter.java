package com.zenvafen.translation.qten.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.DataModel;

import g.a.a.a.a.a;

import java.util.List;

public class HomeImageTitleAdapter extends a<DataModel, BaseViewHolder> {


    public HomeImageTitleAdapter(List<DataModel> data) {
        super(R.layout.item_home_adapter1,data);
    }

    @Override
    protected void j(BaseViewHolder helper, DataModel item) {
        // Loads the image URL with Glide into the row's image view; it is reloaded on every bind.
        b.u(q()).s(item.image).o0((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.tv,item.title);
    }
}
