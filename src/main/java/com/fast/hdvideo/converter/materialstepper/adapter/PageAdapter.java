package com.fast.hdvideo.converter.materialstepper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fast.hdvideo.converter.materialstepper.AbstractStep;
import com.fast.hdvideo.converter.materialstepper.interfaces.Pageable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stepper's steps as the pages of its ViewPager.
 */
public class PageAdapter extends FragmentPagerAdapter implements Pageable {

    private List<AbstractStep> mSteps = new ArrayList<>();

    public PageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference, so it always holds the steps that are shown.
     */
    @Override
    public void set(List<AbstractStep> steps) {
        // Later changes to the list are shown only after notifyDataSetChanged runs, as it does
        // here and in add.
        mSteps = steps;
        notifyDataSetChanged();
    }

    @Override
    public void add(AbstractStep step) {
        mSteps.add(step);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for this only when the fragment manager holds no fragment for
        // the position yet.
        return mSteps.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After recreation the fragment manager hands back the restored step instead of the new one.
        AbstractStep step = (AbstractStep) super.instantiateItem(container, position);
        // Writing the restored instance back keeps the list pointing at the attached fragment.
        // Because set keeps the caller's list, the caller sees the swap too.
        mSteps.set(position, step);
        return step;
    }

    @Override
    public int getCount() {
        return mSteps.size();
    }
}
