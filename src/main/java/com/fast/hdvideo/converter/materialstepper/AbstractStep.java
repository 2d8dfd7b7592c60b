package com.fast.hdvideo.converter.materialstepper;

import android.support.v4.app.Fragment;

import com.fast.hdvideo.converter.materialstepper.interfaces.Nextable;

/**
 * A page of the stepper; name() is the text of its tab.
 */
public abstract class AbstractStep extends Fragment implements Nextable {

    /**
     * Called once per step while the stepper builds its tab row.
     */
    public abstract String name();
}
