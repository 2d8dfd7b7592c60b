package com.fast.hdvideo.converter.pstr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.hdvideo.converter.pstr.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric hosts the app, starts its launcher and prints what the
 * home screen shows. Not a test (surefire only picks it when asked with -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // setupActivity runs create, start and resume, so the views are laid out before printing.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Home screen of " + activity.getTitle() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only visible text views are printed; other leaf views are skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
