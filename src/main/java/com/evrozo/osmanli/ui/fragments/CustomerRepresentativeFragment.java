/*
 * Loads the customer representative's contact details and shows them, with buttons to email or
 * call. onCreateView binds the views and starts loadRepresentative. The bridge callback rebuilds
 * the details map from the response items and calls updateViews. The click handlers read the same
 * map at click time, so they always see the most recent response. The status bar is lavender while
 * this screen is open and is reset when its view is destroyed.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrera.internal.mtxutil.IntentUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.customerrepresentative.CustomerRepresentativeResponse;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.util.LinkedHashMap;

public class CustomerRepresentativeFragment extends BaseFragment {

    /**
     * Maps item codes to values. updateViews reads "000" as the name, "001" as the email, "002" as
     * the phone and "004" as the company email. The map is cleared before each fill so values from
     * an earlier load never survive.
     */
    private final LinkedHashMap<String, String> details = new LinkedHashMap<>();

    // views
    private TextView nameView, phoneView, emailView, companyEmailView;
    private View phoneButton, emailButton, companyEmailButton;

    public static CustomerRepresentativeFragment getInstance() {
        return new CustomerRepresentativeFragment();
    }

    /**
     * Shows a progress indicator, then requests the representative; both callbacks stop it. On
     * error the map is emptied and the views are refreshed before OsmanliBridgeListener's own
     * error handling runs, so the screen shows no details rather than stale ones.
     */
    private void loadRepresentative() {
        showProgress(getString(R.string.color_lavender));
        MTXBridgeRequestHelper.getInstance().requestCustomerRepresentative(new OsmanliBridgeListener<CustomerRepresentativeResponse>(getActivity(), getString(R.string.color_lavender)) {
            @Override
            public void onSuccess(CustomerRepresentativeResponse object) {
                stopProgress();
                details.clear();
                // If a code appears more than once, put keeps the last value.
                for (MTXBridgeItem item : object.getItems()) {
                    details.put(item.getCode(), item.getValue());
                }

                updateViews();
            }

            @Override
            public void onError(RequestError requestError) {
                stopProgress();
                details.clear();
                updateViews();
                super.onError(requestError);
            }
        });
    }

    /**
     * Each field is shown only when its value is non-null and non-empty. The name text uses
     * INVISIBLE so it keeps its layout space, while the buttons use GONE and collapse. Visibility
     * is changed only from the exact opposite state, so a button that is currently INVISIBLE is
     * left as it is.
     */
    private void updateViews() {
        String nameDetail = details.get("000");
        if (nameDetail != null && !nameDetail.isEmpty()) {
            if (nameView.getVisibility() == View.INVISIBLE) {
                nameView.setVisibility(View.VISIBLE);
            }
            // Drops the first three characters, so "CC_Name" is displayed as "Name".
            if(nameDetail.contains("CC_")){
                nameDetail = nameDetail.substring(3);
            }
            nameView.setText(nameDetail);
        } else if (nameView.getVisibility() == View.VISIBLE) {
            nameView.setVisibility(View.INVISIBLE);
        }

        String emailDetail = details.get("001");
        if (emailDetail != null && !emailDetail.isEmpty()) {
            if (emailButton.getVisibility() == View.GONE) {
                emailButton.setVisibility(View.VISIBLE);
            }
            emailView.setText(emailDetail);
        } else if (emailButton.getVisibility() == View.VISIBLE) {
            emailButton.setVisibility(View.GONE);
        }

        String phoneDetail = details.get("002");
        if (phoneDetail != null && !phoneDetail.isEmpty()) {
            if (phoneButton.getVisibility() == View.GONE) {
                phoneButton.setVisibility(View.VISIBLE);
            }
            phoneView.setText(phoneDetail);
        } else if (phoneButton.getVisibility() == View.VISIBLE) {
            phoneButton.setVisibility(View.GONE);
        }

        String companyEmailDetail = details.get("004");
        if (companyEmailDetail != null && !companyEmailDetail.isEmpty()) {
            if (companyEmailButton.getVisibility() == View.GONE) {
                companyEmailButton.setVisibility(View.VISIBLE);
            }
            companyEmailView.setText(companyEmailDetail);
        } else if (companyEmailButton.getVisibility() == View.VISIBLE) {
            companyEmailButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the map at click time; updateViews hides this button whenever the value is missing or
     * empty.
     */
    private void onEmailButtonClick(View view) {
        String email = details.get("001");
        sendEmail(email);
    }

    private void onCompanyEmailButtonClick(View view) {
        String email = details.get("004");
        sendEmail(email);
    }

    /**
     * The dial intent is built only while an activity is attached, because it needs that activity.
     */
    private void onPhoneButtonClick(View view) {
        if (getActivity() != null) {
            String phoneNumber = details.get("002");
            IntentUtils.crateDialIntent(getActivity(), phoneNumber);
        }
    }

    private void onBackButtonClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarColor(R.color.style_bg_lavender);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_representative, container, false);

        nameView = rootView.findViewById(R.id.tv_name);
        phoneView = rootView.findViewById(R.id.tv_phone);
        emailView = rootView.findViewById(R.id.tv_email);
        companyEmailView = rootView.findViewById(R.id.tv_company_email);

        View backButton = rootView.findViewById(R.id.btn_back);
        emailButton = rootView.findViewById(R.id.btn_email);
        companyEmailButton = rootView.findViewById(R.id.btn_company_email);
        phoneButton = rootView.findViewById(R.id.btn_phone);

        emailButton.setOnClickListener(this::onEmailButtonClick);
        companyEmailButton.setOnClickListener(this::onCompanyEmailButtonClick);
        phoneButton.setOnClickListener(this::onPhoneButtonClick);
        backButton.setOnClickListener(this::onBackButtonClick);

        loadRepresentative();
        return rootView;
    }

    /**
     * The ACTION_SENDTO selector with a bare "mailto:" limits the chooser to email apps, while the
     * ACTION_SEND intent carries the single recipient in the EXTRA_EMAIL array.
     */
    private void sendEmail(String email){
        final Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        emailSelectorIntent.setData(Uri.parse("mailto:"));

        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        sendIntent.setSelector(emailSelectorIntent);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.str_app_email_send)));
    }

    @Override
    public void onDestroyView() {
        // Restores the status bar colour to match the login state before the view is torn down:
        // blue when logged in, green otherwise.
        changeStatusBarColor(AccountManager.getInstance().isLoggedIn() ? R.color.style_bg_blue : R.color.style_bg_green);
        super.onDestroyView();
    }
}
