package com.lantano.water.presentation.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * Universal implementation of FragmentStatePagerAdapter.
 * Used to create pagerAdapters in few lines of code.
 *
 * @Note Please note that you can use your own private UniversalPagerAdapter subclass
 * to override specific methods if desired.
 */
public class UniversalFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Both arrays are held by reference, not copied.
     */
    private final Fragment[] fragments;
    private final String[] titles;

    /**
     * Constructor.
     *
     * @param fm        The fragment manager.
     * @param fragments The array of fragments.
     * @param titles    The array of titles. If the titles length does not match the Fragments length an {@link IllegalArgumentException} will be launched. Set to null if you want empty titles.
     */
    public UniversalFragmentStatePagerAdapter(@NonNull FragmentManager fm,
                                              String[] titles,
                                              @NonNull Fragment[] fragments) {
        super(fm);

        //Check that the titles, if given, have the same size as the fragments.
        if (titles != null && titles.length != fragments.length) {
            // A null titles array is allowed and yields empty titles. A non-null one must match
            // the fragments one to one, since getPageTitle indexes it with the same position.
            throw new IllegalArgumentException();
        }

        this.titles = titles;
        this.fragments = fragments;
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
        // Returns an empty string, not null, when no titles were given.
        return titles != null ? titles[position] : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
