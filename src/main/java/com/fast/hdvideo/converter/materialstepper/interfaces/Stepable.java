/*
 * Four callbacks a stepper host receives: next, previous, error and update.
 */
package com.fast.hdvideo.converter.materialstepper.interfaces;

public interface Stepable {
    void onNext();
    void onPrevious();
    void onError();
    void onUpdate();
}
