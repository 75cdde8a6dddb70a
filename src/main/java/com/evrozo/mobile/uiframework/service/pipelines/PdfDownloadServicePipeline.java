/*
 * Supplies the PDF-specific steps of a ServicePipeline. A load task reads the stored file for a
 * request's store id from the documents directory. A save task writes downloaded bytes back there.
 * A service step downloads from the request's URL and turns the repository's result into a
 * PipelineResult. The save step stores only data that starts with the expected header, so an error
 * page or an empty body is never written.
 */
package com.evrozo.mobile.uiframework.service.pipelines;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.service.LoadTaskImp;
import com.evrozo.mobile.framework.service.PipelineResult;
import com.evrozo.mobile.framework.service.PipelineResultListener;
import com.evrozo.mobile.framework.service.SaveTaskImp;
import com.evrozo.mobile.framework.service.ServicePipeline;
import com.evrozo.mobile.framework.service.ServiceResult;
import com.evrozo.mobile.framework.service.TaskStack;
import com.evrozo.mobile.uiframework.data.PdfRequest;
import com.evrozo.mobile.uiframework.service.MtxUIFrameworkServiceRepository;

import javax.inject.Inject;

public class PdfDownloadServicePipeline extends ServicePipeline<MtxUIFrameworkServiceRepository, PdfRequest, byte[]> {

    /**
     * Header bytes that isPdf compares with the start of the downloaded data.
     */
    private final static byte[] PDF_SIGNATURE = new byte[]{(byte) 0x25, (byte) 0x50, (byte) 0x44, (byte) 0x46, (byte) 0x2D};
    private StorageManager storageManager;

    @Inject
    public PdfDownloadServicePipeline(MtxUIFrameworkServiceRepository serviceRepository,
                                      StorageManager storageManager) {
        super(serviceRepository);

        this.storageManager = storageManager;
    }

    @Override
    protected TaskStack<PdfRequest, byte[]> getLoadTasks() {

        return new TaskStack<PdfRequest, byte[]>(new LoadTaskImp<PdfRequest, byte[], FileStorage>(storageManager.getFileStorage()) {
            @Override
            public byte[] load(PdfRequest input) {

                byte[] fileBytes = getStorage().loadFile(storageManager.getDocumentsDir(), input.getStoreId(), "pdf");

                // An empty stored file counts as a miss and is returned as null.
                return fileBytes.length <= 0 ? null : fileBytes;
            }
        });
    }

    @Override
    protected TaskStack<PdfRequest, byte[]> getSaveTasks() {

        return new TaskStack<PdfRequest, byte[]>(new SaveTaskImp<PdfRequest, byte[], FileStorage>(storageManager.getFileStorage()) {
            @Override
            public void save(PdfRequest input, byte[] data) {

                // Data that fails the header check is dropped without notice, so only
                // header-matching bytes are saved.
                if (isPdf(data)) {

                    getStorage().saveFile(data, storageManager.getDocumentsDir(), input.getStoreId(), "pdf");
                }
            }
        });
    }

    @Override
    protected void executeService(PdfRequest input, PipelineResultListener<byte[]> pipelineResultListener) {

        // The lambda adapts the repository's ServiceResult callback to the pipeline listener
        // through notifyResult.
        getServiceRepository().downloadPdf(input.getUrl(), (result -> notifyResult(pipelineResultListener, result)));
    }

    /**
     * Raw types let this accept any listener and result. On failure only a plain new Exception is
     * passed on, without the repository's own error.
     */
    private static void notifyResult(PipelineResultListener resultListener, ServiceResult result) {

        if (result.isSucceeded()) {
            // The cast holds because downloadPdf's listener is typed for byte[].
            resultListener.onPipelineResult(new PipelineResult<>((byte[]) result.getResult()));
        } else {
            resultListener.onPipelineResult(new PipelineResult<>(new Exception()));
        }
    }

    // Checks the "%PDF-" header at the start of the data.
    private boolean isPdf(byte[] data) {

        // Null data, or data shorter than the signature, fails at once; this also keeps the loop
        // below within the bounds of data.
        if (data == null || data.length < PDF_SIGNATURE.length) {
            return false;
        }

        // Compares byte by byte and stops at the first mismatch, so a body whose first byte
        // differs fails after one comparison.
        for (int i = 0; i < PDF_SIGNATURE.length; i++) {

            if (PDF_SIGNATURE[i] != data[i]) {

                return false;
            }
        }

        return true;
    }
}
