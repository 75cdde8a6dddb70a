/*
 * Lists the user's agreements. onCreate sets up a RecyclerView with AgreementListAdapter and
 * fetches the list through AgreementListRequest, keeping only active items with a non-empty URL.
 * Tapping an item opens AgreementConfirmActivity with request code 100. When that screen returns
 * RESULT_OK, the list is fetched again so a confirmed agreement's new state is shown.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.adapters.AgreementListAdapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.belmenex.bridgemodule.data.models.agreementlist.AgreementItem;
import com.belmenex.bridgemodule.data.models.agreementlist.AgreementListResponse;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.requests.AgreementListRequest;

import java.util.ArrayList;

public class AgreementsActivity extends BaseActivity implements AgreementListAdapter.ItemClickListener {

    private AgreementListAdapter adapter;

    private void loadAgreements() {
        AgreementListRequest.getInstance().agreementListRequest(new OsmanliBridgeListener<AgreementListResponse>(this, getString(R.string.color_blue)) {
            @Override
            public void onSuccess(AgreementListResponse response) {
                ArrayList<AgreementItem> visibleAgreements = new ArrayList<>();

                // An item is kept only if it is active and has a non-null, non-empty URL. Of three
                // items, one inactive and one with a null URL, just the third is shown.
                for (int i = 0; i < response.getAgreementList().size(); i++) {
                    AgreementItem agreementItem = response.getAgreementList().get(i);

                    if (agreementItem.getIsActive() && agreementItem.getUrl() != null && !agreementItem.getUrl().isEmpty()) {
                        visibleAgreements.add(agreementItem);
                    }
                }
                // The filtered list replaces the adapter's contents rather than being appended.
                adapter.setAgreementList(visibleAgreements);
            }

            @Override
            public void onError(RequestError error) {
                // Nothing is added beyond the base listener's handling. The adapter keeps its
                // current list.
                super.onError(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only results from the confirm screen (request 100) trigger a reload, and only once
            // the adapter exists.
            if (requestCode == 100 && adapter != null) {
                loadAgreements();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreements);
        changeStatusBarColor(R.color.style_bg_blue);

        RecyclerView rvAgreementList = findViewById(R.id.rv_agreement_list);
        // The activity is passed as the adapter's click listener, which leads to onItemClick.
        adapter = new AgreementListAdapter(this);

        rvAgreementList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvAgreementList.setAdapter(adapter);

        loadAgreements();
    }

    @Override
    public void onItemClick(AgreementItem item) {
        if (item != null) {
            // An item without a URL gets an info dialog instead of the viewer, which needs the URL
            // to download the PDF.
            if (item.getUrl() == null || item.getUrl().isEmpty()) {
                DialogHelpers.showInfoDialog(this, getString(R.string.str_info_title), getString(R.string.str_agreement_url_not_found), getString(R.string.str_done), R.color.style_bg_blue);
                return;
            }
            Intent agreementConfirmActivityIntent = new Intent(AgreementsActivity.this, AgreementConfirmActivity.class);
            agreementConfirmActivityIntent.putExtra("AGREEMENT", item);
            // Request code 100 is what onActivityResult checks before reloading.
            startActivityForResult(agreementConfirmActivityIntent, 100);
        }
    }
}
