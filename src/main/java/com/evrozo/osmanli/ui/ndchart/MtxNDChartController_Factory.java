/*
 * Builds MtxNDChartController for Dagger. get() asks the provider for a BarService on every call
 * and passes it to newInstance, which calls the @Inject constructor, so each get() yields a new
 * controller. create() only wraps the provider.
 */
package com.evrozo.osmanli.ui.ndchart;

import com.belmenex.dumrul.rest.services.BarService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MtxNDChartController_Factory implements Factory<MtxNDChartController> {
  private final Provider<BarService> barServiceProvider;

  public MtxNDChartController_Factory(Provider<BarService> barServiceProvider) {
    this.barServiceProvider = barServiceProvider;
  }

  @Override
  public MtxNDChartController get() {
    return newInstance(barServiceProvider.get());
  }

  public static MtxNDChartController_Factory create(Provider<BarService> barServiceProvider) {
    return new MtxNDChartController_Factory(barServiceProvider);
  }

  public static MtxNDChartController newInstance(BarService barService) {
    return new MtxNDChartController(barService);
  }
}
