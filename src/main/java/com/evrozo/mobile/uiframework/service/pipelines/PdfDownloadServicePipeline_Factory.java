/*
 * Dagger factory for PdfDownloadServicePipeline. It holds providers for the repository and the
 * StorageManager. On each get it pulls one instance from each and builds a new pipeline. create
 * builds the factory from those providers, and newInstance builds a pipeline from ready instances
 * without the providers.
 */
package com.evrozo.mobile.uiframework.service.pipelines;

import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.uiframework.service.MtxUIFrameworkServiceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfDownloadServicePipeline_Factory implements Factory<PdfDownloadServicePipeline> {
  // Supplies whatever MtxUIFrameworkServiceRepository is bound, which MtxUIServiceModule maps to
  // the Retrofit-based implementation.
  private final Provider<MtxUIFrameworkServiceRepository> repositoryProvider;

  private final Provider<StorageManager> storageProvider;

  public PdfDownloadServicePipeline_Factory(Provider<MtxUIFrameworkServiceRepository> repositoryProvider,
      Provider<StorageManager> storageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PdfDownloadServicePipeline get() {
    // Both providers are queried on every call, so whether the dependencies are shared is up to
    // the providers, not this factory.
    return newInstance(repositoryProvider.get(), storageProvider.get());
  }

  public static PdfDownloadServicePipeline_Factory create(
      Provider<MtxUIFrameworkServiceRepository> repositoryProvider,
      Provider<StorageManager> storageProvider) {
    return new PdfDownloadServicePipeline_Factory(repositoryProvider, storageProvider);
  }

  public static PdfDownloadServicePipeline newInstance(
      MtxUIFrameworkServiceRepository repository, StorageManager storage) {
    return new PdfDownloadServicePipeline(repository, storage);
  }
}
