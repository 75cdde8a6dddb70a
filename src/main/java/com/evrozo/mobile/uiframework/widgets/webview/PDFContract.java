/*
 * Pairs the view and presenter contracts of the PDF or web screen. The presenter loads a URL with
 * a date and answers through the loader calls, setPdfData, setUrlData or presenterError.
 */
package com.evrozo.mobile.uiframework.widgets.webview;

import com.evrozo.mobile.framework.domain.InteractionException;
import com.evrozo.mobile.framework.infrastructure.PresenterContract;
import com.evrozo.mobile.framework.infrastructure.ViewContract;

public interface PDFContract {

    interface PDFViewContract extends ViewContract {

        void setPdfData(byte[] byteArray);

        void setUrlData(byte[] byteArray);

        void showLoader();

        void hideLoader();

        void presenterError(InteractionException exception);

    }

    interface PDFPresenterContract extends PresenterContract<PDFViewContract> {

        /**
         * Results arrive asynchronously through the view callbacks, not as a return value.
         */
        void loadUrlPage(final String url, String date);
    }

}
