/*
 * Dagger module supplying FFmpeg from the application context that FastVideoConverterApp captures
 * in onCreate; before that, getContext returns null.
 */
package com.fast.hdvideo.converter.pstr;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DependencyModule {
    @Provides
    @Singleton
    FFmpeg provideFFmpeg() {
        return FFmpeg.getInstance(FastVideoConverterApp.getContext());
    }
}
