/*
 * Dagger factory that builds a PDFPresenter and takes a new GetPdfReportInteraction from the
 * provider on each get call. newInstance builds one from a given interaction without a provider.
 */
package com.evrozo.mobile.uiframework.widgets.webview;

import com.evrozo.mobile.uiframework.domain.GetPdfReportInteraction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDFPresenter_Factory implements Factory<PDFPresenter> {
  private final Provider<GetPdfReportInteraction> interactionProvider;

  public PDFPresenter_Factory(Provider<GetPdfReportInteraction> interactionProvider) {
    this.interactionProvider = interactionProvider;
  }

  @Override
  public PDFPresenter get() {
    // Resolves the provider on every call, so each presenter gets whatever interaction the
    // provider supplies at that moment.
    return newInstance(interactionProvider.get());
  }

  public static PDFPresenter_Factory create(
      Provider<GetPdfReportInteraction> interactionProvider) {
    return new PDFPresenter_Factory(interactionProvider);
  }

  public static PDFPresenter newInstance(GetPdfReportInteraction interaction) {
    return new PDFPresenter(interaction);
  }
}
