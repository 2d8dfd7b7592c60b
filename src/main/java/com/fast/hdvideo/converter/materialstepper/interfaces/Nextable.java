/*
 * Contract a stepper step implements: navigation callbacks, an advance check, error and optional
 * texts, and visibility.
 */
package com.fast.hdvideo.converter.materialstepper.interfaces;

public interface Nextable {
    void onNext();

    void onPrevious();

    boolean nextIf();

    String error();

    String optional();

    boolean isOptional();

    void onStepVisible();
}
