/*
 * Contract for a pager of steps, either replacing the whole list or appending one step.
 */
package com.fast.hdvideo.converter.materialstepper.interfaces;

import com.fast.hdvideo.converter.materialstepper.AbstractStep;

import java.util.List;

public interface Pageable {
    void set(List<AbstractStep> steps);
    void add(AbstractStep step);
}
