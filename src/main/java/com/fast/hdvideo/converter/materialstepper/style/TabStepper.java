/*
 * Runs a multi-page form as an activity: a row of tabs sits over a pager of steps, with an error
 * line and Previous/Next buttons. Subclasses fill the step list and flags through the setters, and
 * onCreate then builds the tabs, the pager and the LinearityChecker from them. Next asks the
 * current step's nextIf; a refusal shows that step's error for mErrorTimeout milliseconds.
 * Otherwise the pager moves on and the step it enters is marked done, and on the last step the
 * activity finishes. Each page change runs onUpdate, which refreshes the tab selection and the
 * button states.
 */
package com.fast.hdvideo.converter.materialstepper.style;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.hdvideo.converter.materialstepper.AbstractStep;
import com.fast.hdvideo.converter.materialstepper.adapter.PageAdapter;
import com.fast.hdvideo.converter.materialstepper.interfaces.Stepable;
import com.fast.hdvideo.converter.materialstepper.util.LinearityChecker;
import com.fast.hdvideo.converter.pstr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stepper with a row of tabs over a pager of steps, an error line and Previous/Next buttons.
 * Subclasses call the setters and addStep before super.onCreate, which builds the screen from them.
 */
public class TabStepper extends AppCompatActivity implements Stepable, View.OnClickListener {

    /**
     * The same list object is handed to PageAdapter.set, so when instantiateItem puts restored
     * fragments into it, mSteps.get(position) returns the instance the pager actually shows.
     */
    private final List<AbstractStep> mSteps = new ArrayList<>();
    /**
     * Milliseconds passed to postDelayed in onError; left at 0, the error is hidden as soon as the
     * main thread runs posted work.
     */
    private int mErrorTimeout;
    private boolean mLinear;
    private boolean mAlternativeTab;
    private boolean mDisabledTouch;
    private boolean mPreviousVisible;

    private LinearityChecker mLinearity;
    private StepPager mPager;
    private LinearLayout mTabs;
    private TextView mError;
    private Button mPrevious;
    private Button mNext;

    /**
     * One shared instance, so onError can cancel the pending hide with removeCallbacks before
     * posting a new one; a fresh Runnable each time would let an older error's timer hide a newer
     * message early.
     */
    private final Runnable mHideError = new Runnable() {
        @Override
        public void run() {
            mError.setVisibility(View.GONE);
        }
    };

    public void setErrorTimeout(int errorTimeout) {
        mErrorTimeout = errorTimeout;
    }

    public void setLinear(boolean linear) {
        mLinear = linear;
    }

    public void setAlternativeTab(boolean alternativeTab) {
        mAlternativeTab = alternativeTab;
    }

    /**
     * Must be called before onCreate, which copies the flag into the pager once; there is no
     * setter that clears it.
     */
    public void setDisabledTouch() {
        mDisabledTouch = true;
    }

    public void setPreviousVisible() {
        mPreviousVisible = true;
    }

    /**
     * Must run before onCreate: the tab row and the LinearityChecker are both sized from this list
     * there, and neither is rebuilt afterwards.
     */
    public void addStep(AbstractStep step) {
        mSteps.add(step);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_stepper);
        mTabs = (LinearLayout) findViewById(R.id.ms_tabs);
        mPager = (StepPager) findViewById(R.id.ms_pager);
        mError = (TextView) findViewById(R.id.ms_error);
        mPrevious = (Button) findViewById(R.id.ms_previous);
        mNext = (Button) findViewById(R.id.ms_next);

        // Sized from the step count at this moment.
        mLinearity = new LinearityChecker(mSteps.size());
        // Locks swiping in the pager; the same flag also makes onClick ignore tab taps, so with it
        // set only the buttons change pages.
        mPager.mLocked = mDisabledTouch;
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        adapter.set(mSteps);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onUpdate();
                // Each selected step is told it became visible, after the tabs and buttons have
                // been refreshed.
                mSteps.get(position).onStepVisible();
            }
        });

        if (mAlternativeTab) {
            mTabs.setBackgroundResource(R.color.ms_tab_alternative);
        }
        // Each tab gets weight 1 and width 0, so all tabs share the row equally; its index goes
        // into the tag, which onClick reads back to pick the page.
        for (int i = 0; i < mSteps.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(mSteps.get(i).name());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.ms_tab_text));
            tab.setTag(i);
            tab.setOnClickListener(this);
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        mPrevious.setOnClickListener(this);
        mNext.setOnClickListener(this);
        // Sets the initial tab selection and button labels for page 0.
        onUpdate();
    }

    @Override
    public void onClick(View v) {
        if (v == mNext) {
            onNext();
        } else if (v == mPrevious) {
            onPrevious();
        } else {
            // Only the tabs, mPrevious and mNext get this listener, so any other view here is a
            // tab whose tag is the boxed index set in onCreate.
            int position = (Integer) v.getTag();
            // In linear mode a tab opens only pages the checker allows. With 3 steps, after one
            // Next from step 0, setDone(1) makes beforeDone(0) and beforeDone(1) true but
            // beforeDone(2) false, so tapping the third tab does nothing.
            if (!mDisabledTouch && (!mLinear || mLinearity.beforeDone(position))) {
                mPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public void onNext() {
        int current = mPager.getCurrentItem();
        AbstractStep step = mSteps.get(current);
        // A refusing step keeps the pager in place and only shows its error.
        if (!step.nextIf()) {
            onError();
            return;
        }
        step.onNext();
        // On the last step Next ends the activity instead of moving; with 3 steps that is current
        // == 2, where onUpdate has labelled the button ms_finish.
        if (current == mSteps.size() - 1) {
            finish();
            return;
        }
        // Marks the step being entered, not the one being left, which is what makes its tab
        // reachable later in linear mode.
        mLinearity.setDone(current + 1);
        mPager.setCurrentItem(current + 1);
    }

    @Override
    public void onPrevious() {
        int current = mPager.getCurrentItem();
        // On the first page Previous does nothing, matching the button being disabled there by
        // onUpdate.
        if (current > 0) {
            mSteps.get(current).onPrevious();
            mPager.setCurrentItem(current - 1);
        }
    }

    @Override
    public void onError() {
        // The current step's error() text is parsed as HTML, so simple markup in it is rendered.
        mError.setText(Html.fromHtml(mSteps.get(mPager.getCurrentItem()).error()));
        mError.setVisibility(View.VISIBLE);
        mError.removeCallbacks(mHideError);
        mError.postDelayed(mHideError, mErrorTimeout);
    }

    @Override
    public void onUpdate() {
        int current = mPager.getCurrentItem();
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // Selected state drives the ms_tab_text colour state list, so only the current tab
            // shows the selected colour.
            mTabs.getChildAt(i).setSelected(i == current);
        }
        mPrevious.setVisibility(mPreviousVisible ? View.VISIBLE : View.GONE);
        mPrevious.setEnabled(current > 0);
        mNext.setText(current == mSteps.size() - 1 ? R.string.ms_finish : R.string.ms_next);
    }

    /**
     * ViewPager that ignores swipes when the stepper's touch is disabled.
     */
    public static class StepPager extends ViewPager {
        /**
         * Set by TabStepper in onCreate; while true both touch handlers below return false, so
         * swipes never move pages, while setCurrentItem still works.
         */
        boolean mLocked;

        public StepPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return !mLocked && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return !mLocked && super.onTouchEvent(event);
        }
    }
}
