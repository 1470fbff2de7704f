package com.bramerel.aslkd.text.adapter;

import com.bramerel.aslkd.text.entity.LanguageModel;
import com.bramerel.aslkd.text.entity.TranslateVoiceModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;

import java.util.List;

/**
 * Voice translation results as chat bubbles, each in the item layout its model names.
 */
public class TranslateVoiceAdapter extends BaseMultiItemQuickAdapter<TranslateVoiceModel, BaseViewHolder> {
    /** The languages name the results' source and target; the bubbles show only the texts. */
    public TranslateVoiceAdapter(List<LanguageModel> languages) {
        // The languages are not kept; each bubble shows only the result's own content and
        // translation.
        super(null);
        // The item type is the layout id itself (see TranslateVoiceModel.getItemType), so each
        // layout is registered under its own id. A model with any other type has no layout here.
        addItemType(R.layout.item_translate_voice_left, R.layout.item_translate_voice_left);
        addItemType(R.layout.item_translate_voice_right, R.layout.item_translate_voice_right);
    }

    /**
     * One convert serves both layouts, so each of them must hold tv_content and tv_translation.
     */
    @Override
    protected void convert(BaseViewHolder holder, TranslateVoiceModel item) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_translation, item.getTranslation());
    }
}
