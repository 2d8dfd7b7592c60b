/*
 * Checks LinearityChecker on three steps: before any setDone, no step passes beforeDone, and
 * setDone(1) marks step 0 done and opens steps 0 and 1 but not step 2.
 */
package com.fast.hdvideo.converter.materialstepper.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinearityCheckerTest {

    @Test
    public void arrivingAtAStepMarksTheOneBeforeItDone() {
        LinearityChecker checker = new LinearityChecker(3);
        assertFalse(checker.beforeDone(1));
        assertFalse(checker.beforeDone(0));

        checker.setDone(1);
        assertTrue(checker.isDone(0));
        assertTrue(checker.beforeDone(1));
        assertTrue(checker.beforeDone(0));
        assertFalse(checker.beforeDone(2));
    }
}
