/*
 * Dagger component implementation that wires an FFmpeg provider into ConvertFragment field
 * injection. Builder supplies a DependencyModule, creating a default one when none was set. The
 * constructor's initialize then builds the provider and a members injector around it, and inject
 * hands each fragment to that injector.
 */
package com.fast.hdvideo.converter.pstr;

import com.fast.hdvideo.converter.pstr.ui.ConvertFragment;
import com.fast.hdvideo.converter.pstr.ui.ConvertFragment_MembersInjector;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDiComponent implements DiComponent {
  private Provider<FFmpeg> provideFFmpegProvider;

  private MembersInjector<ConvertFragment> convertFragmentMembersInjector;

  private DaggerDiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DiComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first FFmpeg returned, which keeps the @Singleton scope, so every
    // fragment injected by this component gets the same instance.
    this.provideFFmpegProvider =
        DoubleCheck.provider(DependencyModule_ProvideFFmpegFactory.create(builder.dependencyModule));

    this.convertFragmentMembersInjector =
        ConvertFragment_MembersInjector.create(provideFFmpegProvider);
  }

  @Override
  public void inject(ConvertFragment fragment) {
    convertFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DependencyModule dependencyModule;

    private Builder() {}

    public DiComponent build() {
      // Without an explicit module a default one is created, so the factory is never given a null
      // module.
      if (dependencyModule == null) {
        this.dependencyModule = new DependencyModule();
      }
      return new DaggerDiComponent(this);
    }

    public Builder dependencyModule(DependencyModule dependencyModule) {
      // Rejects null at once instead of letting it fail later during build.
      this.dependencyModule = Preconditions.checkNotNull(dependencyModule);
      return this;
    }
  }
}
