/*
 * Fetches a PDF report as raw bytes: execute hands the interaction's input from getIn() to the
 * injected download pipeline, and the pipeline's callback is turned into an InteractionResult for
 * the caller's listener, carrying either the bytes or a wrapped error.
 */
package com.evrozo.mobile.uiframework.domain;

import com.evrozo.mobile.framework.domain.Interaction;
import com.evrozo.mobile.framework.domain.InteractionException;
import com.evrozo.mobile.framework.domain.InteractionResult;
import com.evrozo.mobile.framework.domain.InteractionResultListener;
import com.evrozo.mobile.framework.service.PipelineResult;
import com.evrozo.mobile.uiframework.data.PdfRequest;
import com.evrozo.mobile.uiframework.service.pipelines.PdfDownloadServicePipeline;

import javax.inject.Inject;

public class GetPdfReportInteraction extends Interaction<PdfRequest, byte[]> {


    private PdfDownloadServicePipeline pipeline;

    @Inject
    public GetPdfReportInteraction(PdfDownloadServicePipeline pipeline) {
        this.pipeline = pipeline;
    }

    /**
     * Success and failure both go through the same onResult call, and the listener tells them
     * apart by whether the result holds data or an exception. A succeeded PipelineResult must hold
     * a byte[], or the cast throws.
     */
    private static void deliverResult(InteractionResultListener<byte[]> listener, PipelineResult result) {
        if (result.isSucceeded()) {
            listener.onResult(new InteractionResult<>((byte[]) result.getResult()));
        } else {
            listener.onResult(new InteractionResult<>(new GetPdfReportInteraction.PipelineFailureException(result.getError())));
        }
    }

    @Override
    public void execute(InteractionResultListener<byte[]> listener) {
        pipeline.executePipeline(getIn(), result -> {
            deliverResult(listener, result);
        });
    }

    private static class PipelineFailureException extends InteractionException {
        public PipelineFailureException(Throwable cause) {
            super(cause);
        }
    }
}
