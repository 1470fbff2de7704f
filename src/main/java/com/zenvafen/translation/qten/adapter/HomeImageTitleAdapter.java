/*
 * Shows a list of DataModel entries, each as an image loaded by Glide from item.image with
 * item.title beneath it in item_home_adapter1.
 */
package com.zenvafen.translation.qten.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeImageTitleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {


    public HomeImageTitleAdapter(List<DataModel> data) {
        super(R.layout.item_home_adapter1,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide loads into the row's ImageView. Recycled rows get the new image replacing the old
        // one on every bind.
        Glide.with(getContext()).load(item.image).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.tv,item.title);
    }
}
