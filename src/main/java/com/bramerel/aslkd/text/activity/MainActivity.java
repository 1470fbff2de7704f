/*
 * Runs the app's main screen: a pager of three fragments (translate, tools, settings) driven by a
 * bottom tab segment, plus an optional banner ad. initViews calls initTabs, initFragments and
 * initAd in that order. The tabs must exist before the pager is linked to the segment, and the ad
 * setup reads the same layout. Every lookup goes through findCachedView, which keeps each view
 * found by findViewById in a lazily created map, so repeated lookups of the pager and segment
 * reuse one result.
 */
package com.bramerel.aslkd.text.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bramerel.aslkd.text.c.AdManager;
import com.bramerel.aslkd.text.c.AppConfig;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.bramerel.aslkd.text.d.FragmentAdapter;
import com.zenvafen.translation.qten.base.BaseFragment;
import com.zenvafen.translation.qten.fragment.SettingFragment;
import com.bramerel.aslkd.text.fragment.ToolsFragment;
import com.bramerel.aslkd.text.fragment.TranslateFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zenvafen.translation.qten.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends AdActivity {

    /**
     * The builder is shared by all tabs, so the styling set in initTabs carries over. Each call
     * only replaces the two drawables and the title before building a new tab.
     */
    private final QMUITab createTab(QMUITabBuilder builder, int normalDrawableRes, int selectedDrawableRes, String title) {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalDrawableRes));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawableRes));
        builder.setText(title);
        QMUITab tab = builder.build(this);
        return tab;
    }

    private final void initFragments() {
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(new TranslateFragment());
        list.add(new ToolsFragment());
        list.add(new SettingFragment());
        // The pager is looked up through the cache, so this is the same instance that initTabs
        // made non-swipeable.
        QMUIViewPager pager = (QMUIViewPager) findCachedView(R.id.pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
        // A limit of 3, the list size, keeps every page alive after creation, so switching tabs
        // never rebuilds a fragment.
        pager.setOffscreenPageLimit(list.size());
        ((QMUITabSegment) findCachedView(R.id.tab_segment)).setupWithViewPager(pager, false);
    }

    /**
     * Swiping is turned off, so pages change only when a tab is tapped. Normal and selected tabs
     * use the same 10sp text and the same icon scale, so only colour and icon differ: grey for
     * normal, blue for selected.
     */
    private final void initTabs() {
        QMUIViewPager pager = (QMUIViewPager) findCachedView(R.id.pager);
        pager.setSwipeable(false);
        QMUITabBuilder builder = ((QMUITabSegment) findCachedView(R.id.tab_segment)).tabBuilder();
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 10), QMUIDisplayHelper.sp2px(this, 10));
        builder.setColor(Color.parseColor("#949494"), Color.parseColor("#5291F5"));
        // With icon tinting and tint-based skinning both off, the separate normal and selected
        // drawables are shown as they are.
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITabSegment segment = (QMUITabSegment) findCachedView(R.id.tab_segment);
        // Tabs are added in the same order as the fragments list (translate, tools, mine), so tab
        // index and page index match.
        segment.addTab(createTab(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, "翻译"));
        segment.addTab(createTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, "工具"));
        segment.addTab(createTab(builder, R.mipmap.tab3_nor, R.mipmap.tab3_sel, "我的"));
        // The segment redraws only after this call, once all three tabs are added.
        segment.notifyDataChanged();
    }

    private void initAd() {
        // Nothing ad-related runs when ads are disabled. When they are enabled, the banner is
        // shown for every ad type, and AdManager also loads an ad for this activity only when
        // adType is 2.
        if (!AppConfig.adDisabled) {
            if (AppConfig.adType == 2) {
                AdManager adManager = AdManager.getInstance();
                adManager.setActivity(this);
                adManager.loadAd(false);
            }
            showBanner((FrameLayout) findCachedView(R.id.banner_container), (ViewGroup) findViewById(R.id.bannerView2));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAd();
    }

    /**
     * If findViewById returns null, null is stored and get also yields null, so a missing id is
     * looked up again on each call rather than cached.
     */
    public View findCachedView(int id) {

        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {

            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Raw map from view id to View. It is null until the first findCachedView call.
     */
    private HashMap viewCache;

}
