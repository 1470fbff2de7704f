package com.zenvafen.translation.qten.ad;

import com.bramerel.aslkd.text.c.AdManager;
import com.zenvafen.translation.qten.base.BaseFragment;

/**
 * Ad-aware base fragment: showAd() paces interstitials as AdActivity does and always ends in
 * onRightClick().
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * onRightClick runs whether or not an ad shows, so an item's action never depends on ads.
     */
    protected void showAd() {
        if (!AdManager.isAdDue()) {
            onRightClick();
            return;
        }
        AdManager adManager = AdManager.getInstance();
        // The host activity, not the fragment, is what the ad manager is given.
        adManager.setActivity(getActivity());
        adManager.loadAd(true, this::onRightClick);
    }

    protected void onRightClick() {
    }
}
