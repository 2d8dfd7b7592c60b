/*
 * Tracks a completion flag per step, all false at construction; setDone and beforeDone both use
 * the slot before pos, with pos 0 clamped to slot 0.
 */
package com.fast.hdvideo.converter.materialstepper.util;

import java.util.ArrayList;

public class LinearityChecker {
    public ArrayList<Boolean> mDone = new ArrayList<>();

    public LinearityChecker(int size) {
        while(size-- > 0) {
            mDone.add(false);
        }
    }

    public boolean beforeDone(int pos) {
        if (pos > 0) {
            return mDone.get(pos - 1);
        } else {
            return mDone.get(0);
        }
    }

    public boolean isDone(int pos) {
        return mDone.get(pos);
    }

    public void setDone(int pos) {
        // Example: setDone(3) marks slot 2, so beforeDone(3) then returns true; pos 0 and pos 1
        // both map to slot 0.
        mDone.set((pos > 0) ? pos - 1 : 0, true);
    }
}
