/*
 * Dagger module that supplies PDFPresenter wherever a PDFContract.PDFPresenterContract is
 * injected.
 */
package com.evrozo.mobile.uiframework.widgets.webview;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MtxWebViewModule {

    @Binds
    abstract PDFContract.PDFPresenterContract bindsPresenter(PDFPresenter presenter);

}
