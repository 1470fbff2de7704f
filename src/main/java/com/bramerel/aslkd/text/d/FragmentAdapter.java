/*
 * Backs a pager with a caller-supplied list of fragments: page i is the fragment at index i, and
 * the page count is the list size.
 */
package com.bramerel.aslkd.text.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvafen.translation.qten.base.BaseFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public FragmentAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
        // state; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
