package com.bramerel.aslkd.text;

import com.zenvafen.translation.qten.R;

/**
 * The view ids the screens look up, each the R.id of the same name.
 */
public final class ViewIds {
    public static final int bannerView = R.id.bannerView;
    public static final int banner_container = R.id.banner_container;
    public static final int btn_copy = R.id.btn_copy;
    public static final int btn_share = R.id.btn_share;
    public static final int et_distinguish = R.id.et_distinguish;
    public static final int iv_gif = R.id.iv_gif;
    public static final int iv_picture = R.id.iv_picture;
    public static final int iv_show = R.id.iv_show;
    public static final int pager = R.id.pager;
    public static final int photo_view = R.id.photo_view;
    public static final int qib_close = R.id.qib_close;
    public static final int qib_export = R.id.qib_export;
    public static final int qib_flash = R.id.qib_flash;
    public static final int qib_picture_back = R.id.qib_picture_back;
    public static final int qib_record = R.id.qib_record;
    public static final int qib_shutter = R.id.qib_shutter;
    public static final int qib_swap = R.id.qib_swap;
    public static final int qib_voice_back = R.id.qib_voice_back;
    public static final int qtv_language1 = R.id.qtv_language1;
    public static final int qtv_language2 = R.id.qtv_language2;
    public static final int rb_translate_voice1 = R.id.rb_translate_voice1;
    public static final int rb_translate_voice2 = R.id.rb_translate_voice2;
    public static final int recycler_translate_voice = R.id.recycler_translate_voice;
    public static final int rg_translate_voice = R.id.rg_translate_voice;
    public static final int rl_photograph = R.id.rl_photograph;
    public static final int tab_segment = R.id.tab_segment;
    public static final int texture_view = R.id.texture_view;
    public static final int topBar = R.id.topBar;
    public static final int tv_show = R.id.tv_show;
    public static final int tv_title = R.id.tv_title;
    public static final int waveView = R.id.waveView;
}
