/*
 * Factory that calls the module's provideFFmpeg on every get, with no caching of its own;
 * DaggerDiComponent wraps it in DoubleCheck so the module runs once per component.
 */
package com.fast.hdvideo.converter.pstr;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyModule_ProvideFFmpegFactory implements Factory<FFmpeg> {
  private final DependencyModule module;

  public DependencyModule_ProvideFFmpegFactory(DependencyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FFmpeg get() {
    // A null result fails here with this message instead of reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideFFmpeg(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FFmpeg> create(DependencyModule module) {
    return new DependencyModule_ProvideFFmpegFactory(module);
  }
}
