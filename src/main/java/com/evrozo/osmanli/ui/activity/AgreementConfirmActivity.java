/*
 * Shows one agreement received as the serializable "AGREEMENT" extra. Its PDF is downloaded on a
 * single background thread, the bytes are kept in pdfBytes, and they are rendered into the PDFView
 * on the UI thread. The download icon opens the system create-document picker (request 1), and the
 * cached bytes are written to the Uri the user picks. The agree button sends
 * AgreementConfirmRequest with the item's code and its JSON form. On success it sets RESULT_OK and
 * finishes, which AgreementsActivity uses to reload its list. pdfBytes is written on the executor
 * thread and read on the UI thread.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.RDASharedHelpers;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.belmenex.bridgemodule.data.models.agreementlist.AgreementItem;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.requests.AgreementConfirmRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AgreementConfirmActivity extends RealmActivity {
    private AgreementItem agreementItem = null;
    /**
     * A single thread runs queued downloads one at a time, off the main thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Stays null until a download succeeds, so saving earlier writes nothing.
     */
    private byte[] pdfBytes = null;
    private PDFView pdfView;

    /**
     * Reads the stream in 4096-byte chunks until read returns -1 and returns the bytes collected.
     * A 10,000-byte stream takes reads of 4096, 4096 and 1808 bytes and then -1. The input stream
     * is closed in every case.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 4 * 0x400;
        byte[] buf = new byte[bufLen];
        int readLen;
        IOException exception = null;

        try {
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                while ((readLen = inputStream.read(buf, 0, bufLen)) != -1)
                    outputStream.write(buf, 0, readLen);

                return outputStream.toByteArray();
            }
        } catch (IOException e) {
            exception = e;
            throw e;
        } finally {
            // On success, an exception from close reaches the caller. After a read failure, a
            // failing close is added as suppressed, so the read error is the one thrown.
            if (exception == null) inputStream.close();
            else {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    exception.addSuppressed(e);
                }
            }
        }
    }

    private void confirmAgreement(AgreementItem agreementItem) {
        // A null or empty code returns before any progress indicator or request.
        if (agreementItem.getCode() == null || agreementItem.getCode().isEmpty()) {
            return;
        }
        String code = agreementItem.getCode();
        // The whole item is serialized with Gson and sent along with its code.
        String jsonData = new Gson().toJson(agreementItem);

        showProgress();
        AgreementConfirmRequest.getInstance().agreementConfirmRequest(code, jsonData, new OsmanliBridgeListener<BaseResponse>(this, getString(R.string.color_green)) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The progress indicator is stopped first on both the success and error paths.
                AgreementConfirmActivity.this.stopProgress();

                // Only for code "33" is a true value stored through RDASharedHelpers, keyed by
                // DefaultApplication.sha256 of the user code read from Realm.
                if (agreementItem.getCode().equals("33")) {
                    String userCode = DefaultApplication.sha256(RealmHelper.getUserInfo(AgreementConfirmActivity.this.getRealmInstance()).getUserCode());
                    RDASharedHelpers.putBoolean(AgreementConfirmActivity.this, userCode, true);
                }

                AgreementConfirmActivity.this.setResult(Activity.RESULT_OK);
                AgreementConfirmActivity.this.finish();
            }

            @Override
            public void onError(RequestError error) {
                AgreementConfirmActivity.this.stopProgress();
                // After stopping progress, error handling is left to the base listener.
                super.onError(error);
            }
        });
    }

    private void createDocument(String fileName) {
        // The system picker lets the user choose where to save. Request code 1 is what
        // onActivityResult matches.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        startActivityForResult(intent, 1);
    }

    private String getFileNameFromUrl(String url) {
        // Returns the text after the last slash, so "x/y/form.pdf" gives "form.pdf". If there is
        // no slash, lastIndexOf gives -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Runs on the executor thread, since Android forbids network access on the main thread. Any
     * failure, including a malformed URL, is only logged, and the view stays blank.
     */
    private void loadPdf(String url) {
        try {
            URL pdfUrl = new URL(url);
            URLConnection urlConnection = pdfUrl.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            pdfBytes = readAllBytes(inputStream);

            // The view is handed the bytes on the main thread, not the executor thread.
            runOnUiThread(() -> pdfView.fromBytes(pdfBytes)
                    .defaultPage(0)
                    .enableAntialiasing(true)
                    .load());

        } catch (Exception e) {
            LogUtils.e("Pdf yüklenemedi : " + url);
            DefaultApplication.logException(e);
        }
    }

    private void onAgreeClick(View view) {
        confirmAgreement(agreementItem);
    }

    private void onDownloadClick(String fileName, View view) {
        createDocument(fileName);
    }

    private void loadPdfAsync(final String url) {
        executor.execute(() -> loadPdf(url));
    }

    private void savePdfToUri(Uri uri) {
        // Does nothing if the download has not finished or has failed.
        if (pdfBytes == null) return;
        try {
            ContentResolver contentResolver = getContentResolver();
            OutputStream outputStream = contentResolver.openOutputStream(uri);
            outputStream.write(pdfBytes);
            outputStream.close();
        } catch (IOException e) {
            DefaultApplication.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled picker or a null result writes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (resultData != null) {
                uri = resultData.getData();
                savePdfToUri(uri);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_confirm);
        changeStatusBarColor(R.color.style_bg_green);

        if (getIntent().getExtras() != null) {
            agreementItem = (AgreementItem) getIntent().getExtras().getSerializable("AGREEMENT");
        }

        TextView tvAgreementName = findViewById(R.id.tv_agreement_name);
        pdfView = findViewById(R.id.wv_agreement_content);
        Button btnAgree = findViewById(R.id.btn_agree);

        // The button is made visible unless the status equals 49. Otherwise its visibility is
        // whatever the layout declares. agreementItem is used without a null check, so the extra
        // must be present.
        if (agreementItem.getConfirmationStatus().intValue() != 49) {
            btnAgree.setVisibility(View.VISIBLE);
        }

        // The download starts before the listeners are attached. A save tapped before it finishes
        // finds pdfBytes null.
        loadPdfAsync(agreementItem.getUrl());
        tvAgreementName.setText(agreementItem.getName());

        btnAgree.setOnClickListener(this::onAgreeClick);

        // The file name is computed once and captured by the click lambda.
        String fileName = getFileNameFromUrl(agreementItem.getUrl());
        View downloadButton = findViewById(R.id.iv_download);
        downloadButton.setOnClickListener(view -> onDownloadClick(fileName, view));
    }
}
