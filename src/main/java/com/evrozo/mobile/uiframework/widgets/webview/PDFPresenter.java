/*
 * Fetches a page through GetPdfReportInteraction and passes the bytes to the attached view. It
 * sends them as a PDF when they start with the %PDF- header, and as HTML text otherwise. The
 * loader is shown before the request and hidden when the result comes back.
 */
package com.evrozo.mobile.uiframework.widgets.webview;

import com.evrozo.mobile.framework.domain.InteractionResult;
import com.evrozo.mobile.framework.infrastructure.BasePresenter;
import com.evrozo.mobile.uiframework.data.PdfRequest;
import com.evrozo.mobile.uiframework.domain.GetPdfReportInteraction;

import javax.inject.Inject;

public class PDFPresenter extends BasePresenter<PDFContract.PDFViewContract> implements PDFContract.PDFPresenterContract {
    private final static byte [] PDF_MAGIC_BYTES =
            {0x25, 0x50, 0x44, 0x46, 0x2D}; // This is %PDF-

    private GetPdfReportInteraction interaction;

    @Inject
    public PDFPresenter(GetPdfReportInteraction interaction) {
        this.interaction = interaction;
    }

    /**
     * Data shorter than the five header bytes is rejected before indexing. For example, bytes
     * starting "%PDF-1.4" match, while "<html>" fails at the first byte.
     */
    private boolean hasPdfHeader(byte[] data){
        if (data.length < PDF_MAGIC_BYTES.length) {
            return false;
        }
        boolean header = true;
        for(int i=0; i < PDF_MAGIC_BYTES.length; i++){
            if(PDF_MAGIC_BYTES[i] != data[i]){
                header = false;
                break;
            }
        }
        return header;
    }

    private void handleResult(InteractionResult result) {
        // A result that arrives after the view has detached is dropped.
        if (gettView() != null) {
            gettView().hideLoader();
            if (result.isSuccess()) {
                byte[] out = (byte[]) result.getOut();
                if(hasPdfHeader(out)){
                    gettView().setPdfData(out);
                } else {
                    gettView().setUrlData(out);
                }
            } else
                gettView().presenterError(result.getException());
        }
    }

    @Override
    public void loadUrlPage(String url, String startDate) {
        gettView().showLoader();
        interaction.setIn(new PdfRequest(url, startDate));
        // handleResult runs when the interaction completes, and it reads the view again at that
        // point.
        interaction.execute(this::handleResult);
    }

    @Override
    protected void onAttached() {

    }

    @Override
    protected void onDetached() {
    }
}
