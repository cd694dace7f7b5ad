/*
 * Supplies a ViewPager with pages from a fixed fragment array and titles from a parallel string
 * array at the same index. getCount uses only fragments.length, so titles must be at least as
 * long, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package co.eltaria.recorder.main.presentation.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MainPagerAdapter extends FragmentStatePagerAdapter
{
    private final Fragment[] fragments;
    private final String[] titles;

    public MainPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles)
    {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
