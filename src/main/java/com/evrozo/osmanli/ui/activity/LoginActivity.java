/*
 * Takes a customer code and password, places them on MTXBridgeManager and calls loginToKurum. On
 * success it saves the remember choice to the Realm UserInfo. It then starts the session at once
 * or first opens UserAgreementActivity and waits for its result. Starting the session is an
 * ordered chain: logged-in flag, market-data token and Insider attribute, then the bridge
 * configuration, then the token list, and only then the menu. After the menu opens, this screen
 * finishes with RESULT_OK.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.requests.login.LoginRequests;
import com.belmenex.dumrul.DumrulManager;
import com.useinsider.insider.Insider;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * The institution login: the customer code and password go to the bridge (loginToKurum). After
 * the user agreement is accepted once, the session starts: the logout timer runs, the market-data
 * client gets the login's token and the logged-in menu opens. The caller gets RESULT_OK.
 */
public class LoginActivity extends RealmActivity {

    private static final int REQUEST_AGREEMENT = 2;
    /**
     * Saves the market-data token across recreation while the agreement screen is open. Without
     * it, a recreated activity would start the session with a null token.
     */
    private static final String STATE_MARKET_DATA_TOKEN = "marketDataToken";

    @Inject
    DumrulManager dumrulManager;

    private EditText userCodeField;
    private EditText passwordField;
    private CheckBox rememberBox;
    private MTXBridgeLoginData loginData;
    private String marketDataToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so dumrulManager is set before any base-class code
        // runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState != null) {
            marketDataToken = savedInstanceState.getString(STATE_MARKET_DATA_TOKEN);
        }

        userCodeField = findViewById(R.id.etLoginUserCode);
        passwordField = findViewById(R.id.etLoginPassword);
        rememberBox = findViewById(R.id.cbLoginRemember);

        // The stored remember flag sets the checkbox and decides whether the last user code is
        // filled back in. The password field is never prefilled.
        UserInfo userInfo = RealmHelper.getUserInfo(realm);
        rememberBox.setChecked(userInfo.isRememberUserCode());
        if (userInfo.isRememberUserCode()) {
            userCodeField.setText(userInfo.getUserCode());
        }

        findViewById(R.id.btnLoginSubmit).setOnClickListener(v -> login());
        findViewById(R.id.ivLoginClose).setOnClickListener(v -> finish());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_MARKET_DATA_TOKEN, marketDataToken);
    }

    private void login() {
        String userCode = userCodeField.getText().toString().trim();
        // Unlike the user code, the password is not trimmed, so leading or trailing spaces stay
        // part of it.
        String password = passwordField.getText().toString();
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(password)) {
            DialogHelpers.showInfoDialog(this, getString(R.string.str_login_missing), getString(R.string.color_green), (dialog, buttonType) -> dialog.dismiss());
            return;
        }

        showProgress();
        // loginToKurum takes no credentials itself, so they are placed on the manager before the
        // call.
        MTXBridgeManager.getInstance().setUserName(userCode);
        MTXBridgeManager.getInstance().setPassWord(password);
        // the fund and BES servers know the customer by the code they log in with (reset clears the three together)
        MTXBridgeManager.getInstance().setCustomerNo(userCode);
        LoginRequests.getInstance().loginToKurum(new OsmanliBridgeListener<MTXBridgeLoginData>(this, getString(R.string.color_green)) {
            @Override
            public void onSuccess(MTXBridgeLoginData data) {
                stopProgress();
                onLoggedIn(data, userCode);
            }

            @Override
            public void onError(RequestError error) {
                // Progress stops on both paths; the error is then handed to the base listener.
                stopProgress();
                super.onError(error);
            }
        }, "");
    }

    private void onLoggedIn(MTXBridgeLoginData data, String userCode) {
        loginData = data;
        // Kept in a field because the session may start later, from onActivityResult, after this
        // callback has returned.
        marketDataToken = data.getMarketDataToken();
        UserInfo userInfo = RealmHelper.getUserInfo(realm);
        boolean remember = rememberBox.isChecked();
        realm.executeTransaction(r -> {
            userInfo.setRememberUserCode(remember);
            // With remember off, the stored code is set to an empty string, so the next visit
            // shows an empty field.
            userInfo.setUserCode(remember ? userCode : "");
        });

        // The agreement screen opens until UserInfo records the agreement as accepted; this class
        // never sets that flag.
        if (userInfo.isUserAgreementAccepted()) {
            startSession();
        } else {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("isFromLogin", true);
            startActivityForResult(intent, REQUEST_AGREEMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every check must hold before the session starts. A cancelled or declined agreement
        // leaves the user on this screen with no session started.
        if (requestCode == REQUEST_AGREEMENT && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra(UserAgreementActivity.AGREEMENT_ACCEPTED, false)) {
            startSession();
        }
    }

    private void startSession() {
        AccountManager.getInstance().setLoggedIn(this, true);
        dumrulManager.setToken(marketDataToken);
        Insider.Instance.getCurrentUser().setCustomAttributeWithBoolean("login", true);
        // the bridge's exchange configuration (C1), which the settings and order screens read from MTXBridgeManager:
        // the menu opens once it is in, as the menu may open an order screen at once (a buy/sell asked before the login)
        MTXBridgeRequestHelper.getInstance().requestConfiguration(new OsmanliBridgeListener<MTXBridgeConfiguration>(this, getString(R.string.color_green)) {
            @Override
            public void onSuccess(MTXBridgeConfiguration configuration) {
                // Only onSuccess is overridden, so a failed configuration request never reaches
                // requestTokens and the menu does not open.
                requestTokens();
            }
        });
    }

    /** The user's tokens (C10): MTO opens the custom-order and BES pages as this user (CustomOrdersMenuFragment, BesMenuFragment). */
    private void requestTokens() {
        MTXBridgeRequestHelper.getInstance().requestTokenList(new OsmanliBridgeListener<MTXBridgeTokenListResponse>(this, getString(R.string.color_green)) {
            @Override
            public void onSuccess(MTXBridgeTokenListResponse response) {
                // Only the first item keyed MTO is stored. If none is present, the stored MTO
                // stays as it was and the menu still opens.
                for (MTXBridgeItem item : response.getMtxBridgeTokenList()) {
                    if (item.getKey().equals("MTO")) {
                        AccountManager.getInstance().setMto(item.getValue());
                        break;
                    }
                }
                openMenu();
            }
        });
    }

    private void openMenu() {
        Intent intent = new Intent(this, MenuActivity.class);
        // Passes on the buy/sell asked for before login, read from the application-wide field, so
        // the menu can open that order screen.
        intent.putExtra("fastBuySell", DefaultApplication.menuClickFastBuySell);
        startActivity(intent);
        // RESULT_OK is set only here, so the caller sees success only once the whole chain has
        // reached the menu.
        setResult(RESULT_OK);
        finish();
    }
}
