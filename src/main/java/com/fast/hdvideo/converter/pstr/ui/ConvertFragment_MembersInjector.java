package com.fast.hdvideo.converter.pstr.ui;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets ConvertFragment.ffmpeg from a provider, calling the provider
 * on every injection.
 */
public final class ConvertFragment_MembersInjector implements MembersInjector<ConvertFragment> {
  private final Provider<FFmpeg> ffmpegProvider;

  public ConvertFragment_MembersInjector(Provider<FFmpeg> ffmpegProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static MembersInjector<ConvertFragment> create(Provider<FFmpeg> ffmpegProvider) {
    return new ConvertFragment_MembersInjector(ffmpegProvider);
  }

  @Override
  public void injectMembers(ConvertFragment instance) {
    // injectMembers rejects a null fragment with this message, while the static injectFfmpeg has
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ffmpeg = ffmpegProvider.get();
  }

  public static void injectFfmpeg(ConvertFragment instance, Provider<FFmpeg> ffmpegProvider) {
    instance.ffmpeg = ffmpegProvider.get();
  }
}
