/*
 * Supplies GetPdfReportInteraction instances to Dagger: each get() pulls a pipeline from the
 * provider and passes it to the constructor through newInstance.
 */
package com.evrozo.mobile.uiframework.domain;

import com.evrozo.mobile.uiframework.service.pipelines.PdfDownloadServicePipeline;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPdfReportInteraction_Factory implements Factory<GetPdfReportInteraction> {
  private final Provider<PdfDownloadServicePipeline> pipelineProvider;

  public GetPdfReportInteraction_Factory(Provider<PdfDownloadServicePipeline> pipelineProvider) {
    this.pipelineProvider = pipelineProvider;
  }

  // The provider is asked on every call, so whether instances share one pipeline depends on how
  // that provider is scoped.
  @Override
  public GetPdfReportInteraction get() {
    return newInstance(pipelineProvider.get());
  }

  public static GetPdfReportInteraction_Factory create(
      Provider<PdfDownloadServicePipeline> pipelineProvider) {
    return new GetPdfReportInteraction_Factory(pipelineProvider);
  }

  public static GetPdfReportInteraction newInstance(PdfDownloadServicePipeline pipeline) {
    return new GetPdfReportInteraction(pipeline);
  }
}
