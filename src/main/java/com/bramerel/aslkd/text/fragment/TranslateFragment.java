/*
 * Sets the tab title and wires two buttons. Photo translation opens the photographing screen with
 * TYPE 1, where the tools tab passes 0, and voice translation opens its own screen.
 */
package com.bramerel.aslkd.text.fragment;

import android.content.Intent;
import android.view.View;

import com.bramerel.aslkd.text.activity.PhotographActivity;
import com.bramerel.aslkd.text.activity.TranslateVoiceActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.base.BaseFragment;

/**
 * 翻译 tab: entries to photo translation and voice translation.
 */
public class TranslateFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_translate;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        ((QMUITopBarLayout) view.findViewById(R.id.topbar)).setTitle("翻译");
        // Unlike the tools tab, this is a plain start, so any picture path the screen returns is
        // not read here.
        view.findViewById(R.id.btn_photo_translate).setOnClickListener(v ->
                startActivity(new Intent(activity, PhotographActivity.class).putExtra("TYPE", 1)));
        view.findViewById(R.id.btn_voice_translate).setOnClickListener(v ->
                startActivity(new Intent(activity, TranslateVoiceActivity.class)));
    }
}
