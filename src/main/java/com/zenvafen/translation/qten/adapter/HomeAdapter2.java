/*
 * Shows a list where at most one row is selected. Tapping a row selects it, and tapping it again
 * clears the selection. The selectedPosition field is shared by all rows. The listener receives
 * the tapped item on select and null on deselect.
 */
package com.zenvafen.translation.qten.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemSelected(DataModel data);
    }

    public HomeAdapter2(List<DataModel> data) {
        super(R.layout.item_home_adapter2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.title,item.title);
        helper.setText(R.id.title2,item.title2);
        // The position is captured when the row is bound. Any move or insert after that changes it
        // only once the row is rebound.
        final int position = getItemPosition(item);
        helper.getView(R.id.item).setSelected(position == selectedPosition);
        helper.getView(R.id.item).setOnClickListener(v -> {
            if (selectedPosition == position) {
                // 如果再次点击相同位置，则取消选择
                selectedPosition = -1;
                // Only this row is redrawn, which drops its selected state.
                notifyItemChanged(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(null);
                }
            } else {
                // 选择当前位置
                int previousPosition = selectedPosition;
                // Both the old and the new row are redrawn, so the highlight moves without
                // rebinding the whole list.
                selectedPosition = position;

                // 通知之前选中的位置需要重绘
                notifyItemChanged(previousPosition);
                // 通知当前选中的位置需要重绘
                notifyItemChanged(selectedPosition);
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(item);
                }
            }
        });
    }

    /**
     * Returns this, so the setter can be chained after construction.
     */
    public HomeAdapter2 setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }
}
