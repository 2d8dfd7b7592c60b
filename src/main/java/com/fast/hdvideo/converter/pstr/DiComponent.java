/*
 * Singleton-scoped Dagger component over DependencyModule whose only entry point injects
 * ConvertFragment fields.
 */
package com.fast.hdvideo.converter.pstr;

import com.fast.hdvideo.converter.pstr.ui.ConvertFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DependencyModule.class})
public interface DiComponent {
    void inject(ConvertFragment fragment);

}
