package com.ralvanix.network.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvanix.network.fragment.MemberFragment;
import com.ralvanix.network.fragment.UserFragment;
import com.ralvanix.network.ui.LineFragment;
import com.ralvanix.network.ui.MainFragment;

/**
 * The four pages of MainActivity, in the order of its tabs: 0 home, 1 lines, 2 member, 3 me.
 * Only the page on screen is resumed, so each page refreshes in onResume when it is shown.
 */
public class WhitePagerAdapter extends FragmentPagerAdapter {

    public WhitePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new LineFragment();
            case 2:
                return new MemberFragment();
            case 3:
                return new UserFragment();
            default:
                return new MainFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
