/*
 * Dagger-generated injector that fills the mtxNdChartController field of LandscapeChartActivity.
 * Each injectMembers call takes a controller from the provider, and the static
 * injectMtxNdChartController assigns it directly to the package-private field.
 */
package com.evrozo.osmanli.ui.activity;

import com.evrozo.osmanli.ui.ndchart.MtxNDChartController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LandscapeChartActivity_MembersInjector implements MembersInjector<LandscapeChartActivity> {
  private final Provider<MtxNDChartController> chartControllerProvider;

  public LandscapeChartActivity_MembersInjector(
      Provider<MtxNDChartController> chartControllerProvider) {
    this.chartControllerProvider = chartControllerProvider;
  }

  public static MembersInjector<LandscapeChartActivity> create(
      Provider<MtxNDChartController> chartControllerProvider) {
    return new LandscapeChartActivity_MembersInjector(chartControllerProvider);
  }

  @Override
  public void injectMembers(LandscapeChartActivity instance) {
    // get() is called on every injection, so whether activities share one controller depends on
    // the provider's scope.
    injectMtxNdChartController(instance, chartControllerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.LandscapeChartActivity.mtxNdChartController")
  public static void injectMtxNdChartController(LandscapeChartActivity instance,
      MtxNDChartController mtxNdChartController) {
    instance.mtxNdChartController = mtxNdChartController;
  }
}
