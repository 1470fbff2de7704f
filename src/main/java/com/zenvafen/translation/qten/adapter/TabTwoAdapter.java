/*
 * Shows DataModel entries in the item_tab2_adapter layout, each with a Glide-loaded image from
 * item.image and item.title as its label.
 */
package com.zenvafen.translation.qten.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TabTwoAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {


    public TabTwoAdapter(List<DataModel> data) {
        super(R.layout.item_tab2_adapter,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide takes the context from the adapter and loads the image URL or path held in
        // item.image into the row's image view.
        Glide.with(getContext()).load(item.image).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.tv,item.title);
    }
}
