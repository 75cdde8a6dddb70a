/*
 * Converts an amount between two currencies picked from a list fetched from the network. Each
 * resume starts a two-step request: the date response's data goes into the password of a currency
 * request. The currency rows, plus an appended USDUSD entry priced at 1, are reordered by
 * sortedSymbolList into currencyList. setPriceText derives buy and sell figures from currencyList,
 * the two selected positions and amount. Tapping either currency name opens
 * CurrencyConverterDialogFragment, whose pick returns through onSelectedListPosition. The amount
 * field shows a plain number while focused and a grouped one otherwise.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.appconfig.Currency;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.listener.MtxCurrencyConverterSelectedListener;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.views.AvenirMediumEditView;
import com.evrozo.osmanli.ui.views.EditTextType;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderCurrency;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsDateTime;
import com.belmenex.mtxwebconnection.response.ResponseCurrency;

import java.text.ParseException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CurrencyConverterFragment extends BaseFragment  implements MTXResponseListener,
        MtxCurrencyConverterSelectedListener {

    private TextView priceNameView, priceNameDolarView;
    private AvenirMediumEditView amountInput;
    private TextView buyCostView, sellCostView, exchangeRateBuyView, exchangeRateSellView;
    private ArrayList<Currency> currencyList;
    /**
     * Positions into currencyList after sortedSymbolList has reordered it: turkLiraIndex is the
     * first (top) side, dollarIndex the second. The defaults apply until the user picks a row.
     */
    private int turkLiraIndex = 15, dollarIndex = 0;
    /**
     * Starts at 1, so the first result shows the rates for one unit.
     */
    private double amount = 1D;

    private void initViews() {
        LinearLayout priceNameLayout = rootView.findViewById(R.id.llPriceName);
        LinearLayout priceNameDolarLayout = rootView.findViewById(R.id.llPriceNameDolar);
        MovableFloatingActionButton mfabButton = rootView.findViewById(R.id.mfab_open_fast_buy_sell);
        // The login check runs only here. Because onCreateView reuses rootView, initViews runs
        // once per fragment instance.
        if (AccountManager.getInstance().isLoggedIn())
            mfabButton.show();
        else
            mfabButton.hide();

        mfabButton.setOnClickListener(view -> {
            openFastBuySell(view);
        });
        priceNameView = rootView.findViewById(R.id.tvPriceName);
        priceNameDolarView = rootView.findViewById(R.id.tvPriceNameDolar);
        amountInput = rootView.findViewById(R.id.etAmountValue);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves amount as it was and recomputes nothing.
                if (s.length() > 0) {

                    try {
                        try {
                            // A ParseException is logged and amount keeps its last value, but the
                            // prices are still recomputed. The outer catch silences any exception
                            // from setPriceText.
                            amount = Util.getDeciamlFormat(2,'.').parse(s.toString()).doubleValue();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        setPriceText(currencyList,turkLiraIndex,dollarIndex,amount);
                    } catch (Exception e) {

                    }
                }
            }
        });
        amountInput.setOnFocusChangeListener((v, hasFocus) -> onPriceFocusChange(v, hasFocus));
        amountInput.setKeyboardBackPressListener(type -> onKeyboardBackPress(type));
        amountInput.setOnKeyListener((v, keyCode, event) -> onAmountKey(v, keyCode, event));

        buyCostView = rootView.findViewById(R.id.tvBuyCost);
        sellCostView = rootView.findViewById(R.id.tvSellCost);
        exchangeRateBuyView = rootView.findViewById(R.id.tvExchangeRateBuy);
        exchangeRateSellView = rootView.findViewById(R.id.tvExchangeRateSell);


            priceNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing can be picked before a currency response has filled the list.
                    if (currencyList == null || currencyList.size() == 0) return;

                    // Moves focus off the amount field and rewrites it in grouped form, as a
                    // keyboard back press does, before the dialog covers the screen.
                    buyCostView.requestFocus();
                    amountInput.setText(Util.createDecimalFormatWithGrouping(2).format(amount));
                    FragmentManager fm = getChildFragmentManager();
                    // The flags (true, false) mark this pick as the first side. colorName is not
                    // declared in this class and is passed on as the dialog's theme.
                    CurrencyConverterDialogFragment fragmentCurrencyConverterFilterLong = CurrencyConverterDialogFragment.newInstance(currencyList, true, false, colorName);
                    fragmentCurrencyConverterFilterLong.setSelectedListView(CurrencyConverterFragment.this);
                    // The nested tag classes exist only to give the two dialogs distinct
                    // fragment-manager tags.
                    fragmentCurrencyConverterFilterLong.show(fm, TurkLiraSelectTag.class.getName());

                }
            });

            priceNameDolarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currencyList == null || currencyList.size() == 0) return;
                    buyCostView.requestFocus();
                    amountInput.setText(Util.createDecimalFormatWithGrouping(2).format(amount));
                    FragmentManager fm = getChildFragmentManager();
                    // The flags (false, true) mark this pick as the second side;
                    // onSelectedListPosition checks the first flag before the second.
                    CurrencyConverterDialogFragment fragmentCurrencyConverterFilterLong1 = CurrencyConverterDialogFragment.newInstance(currencyList, false, true, colorName);
                    fragmentCurrencyConverterFilterLong1.setSelectedListView(CurrencyConverterFragment.this);
                    fragmentCurrencyConverterFilterLong1.show(fm, DollarSelectTag.class.getName());
                }
            });

    }

    public static CurrencyConverterFragment newInstance() {
        return new CurrencyConverterFragment();
    }

    class TurkLiraSelectTag {
    }

    class DollarSelectTag {
    }

    /**
     * Static, since it needs no fragment state. It swaps in the fast buy/sell screen through the
     * application-wide responder activity.
     */
    private static void openFastBuySell(View view) {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
    }

    /**
     * On gaining focus the field shows amount without grouping, so it can be edited and parsed
     * again.
     */
    private void onPriceFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            amountInput.setSelection(0);
            amountInput.setText(Util.toOtomasyonRegional(amount,2,'.'));
        }
    }

    private void onKeyboardBackPress(EditTextType editTextType) {
        buyCostView.requestFocus();
        amountInput.setText(Util.createDecimalFormatWithGrouping(2).format(amount));
    }

    /**
     * The event's action is not checked, so any Enter key event runs this. Enter is consumed
     * whether or not the field is empty, and other keys pass through.
     */
    private boolean onAmountKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (amountInput.getText().toString().length() != 0) {

                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(amountInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                try {
                    amount = Util.getDeciamlFormat(2,'.').parse(amountInput.getText().toString()).doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                buyCostView.requestFocus();
                // Rewrites the field in grouped form after parsing, then recomputes with the newly
                // parsed amount.
                amountInput.setText(Util.toOtomasyonRegionalWithGroup(amount,2,'.'));
                setPriceText(currencyList,turkLiraIndex,dollarIndex,amount);

            } else {
                // A user-facing Turkish prompt shown when Enter is pressed on an empty field.
                Toast.makeText(getActivity(), "Lütfen Tutar giriniz", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        isViop = true;
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is returned as is, so listeners and theming are not
        // applied twice.
        if (rootView != null) {
            return rootView;
        }


            rootView = inflater.inflate(R.layout.fragment_currency_converter, container, false);
            initViews();
            // The toolbar is hidden, yet it still gets the green background.
            rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);
            rootView.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            rootView.findViewById(R.id.llContent1).setBackgroundResource(R.drawable.rectangle_draw_green);
            rootView.findViewById(R.id.llContent2).setBackgroundResource(R.drawable.rectangle_draw_green);
            priceNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            priceNameDolarView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            // Colors the status bar of the whole activity window, not just this fragment.
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));

        return rootView;
    }


    @Override
    public void onMTXConnectionResponse(MTXRequestType mtxRequestType, Object responseObject) {
        // First step of the chain: a date response triggers the currency request. Other request
        // types are ignored.
        if(mtxRequestType == MTXRequestType.NEWS_DATE_TIME) {
            BaseResponseResult newsResponse = (BaseResponseResult) responseObject;
            MTXWebConnection mtxWebConnection = new MTXWebConnection();
            QueryBuilderCurrency queryBuilderCurrency = new QueryBuilderCurrency();
            queryBuilderCurrency.setUrl("https://web.finance-data.example/FinanceDataCenter/IMKB-OZEL/Default.aspx");
            // The password is the date response's data plus a fixed suffix; the currency request
            // cannot be built until the date response arrives.
            queryBuilderCurrency.setPassword(newsResponse.getConnResponseData() + "|VENDOR");
            mtxWebConnection.makeRequest(this, queryBuilderCurrency);
        } else if (mtxRequestType == MTXRequestType.CURRENCY) {
            ResponseCurrency responseCurrency = (ResponseCurrency) responseObject;
            // A response with no result or no rows is ignored, and the previous currencyList stays
            // in place.
            if (responseCurrency != null && responseCurrency.getResponseResult() != null && responseCurrency.root != null && responseCurrency.root.length > 0) {
                ArrayList<Currency> currencies = new ArrayList<>();
                for (int itemIndex = 0; itemIndex < responseCurrency.root.length; itemIndex++) {
                    Currency currency = new Currency();
                    currency.setSymbolName(responseCurrency.root[itemIndex].SEMBOL);
                    currency.setSymbolDesc(responseCurrency.root[itemIndex].ACIKLAMA);
                    currency.setBuyPrice(responseCurrency.root[itemIndex].ALIS);
                    currency.setSellPrice(responseCurrency.root[itemIndex].SATIS);
                    currency.setClosePrice(responseCurrency.root[itemIndex].KAPANIS);
                    currency.setDate(responseCurrency.root[itemIndex].TARIH);
                    currency.setPercentDaily(responseCurrency.root[itemIndex].GUNLUKYUZDE);
                    currencies.add(currency);
                }
                // Appended after the fetched rows with every price at 1, so USD can be picked.
                // setPriceText treats this symbol specially.
                Currency currency = new Currency();
                currency.setSymbolName("USDUSD");
                currency.setSymbolDesc("Dolar");
                currency.setBuyPrice(1D);
                currency.setSellPrice(1D);
                currency.setClosePrice(1D);
                currency.setDate("");
                currency.setPercentDaily(0D);
                currencies.add(currency);
                // Receives a copy. sortedSymbolList builds a new currencyList and does not keep
                // this list.
                sortedSymbolList(new ArrayList<>(currencies));
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume, including the one forced by setUserVisibleHint, fetches fresh rates.
        super.onResume();


            if (amountInput.getText().length() > 0) {
                amountInput.setText(Util.toOtomasyonRegionalWithGroup(amount,2,'.'));
            }
            buyCostView.requestFocus();
            // Keeps the layout from resizing for the keyboard while shown; setUserVisibleHint
            // switches to pan when the page is hidden.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            setCurrencyConverter();

    }

    @Override
    public void onSelectedListPosition(boolean isTurkLiraSelect, boolean isDolarSelect, int pos) {
        if (isTurkLiraSelect) {
            turkLiraIndex = pos;
        } else if (isDolarSelect) {
            dollarIndex = pos;
        }
        setPriceText(currencyList,turkLiraIndex,dollarIndex,amount);
    }

    public void setCurrencyConverter() {
        MTXWebConnection mtxWebConnection = new MTXWebConnection();
        QueryBuilderNewsDateTime queryBuilderNewsDateTime = new QueryBuilderNewsDateTime();
        queryBuilderNewsDateTime.setUrl("https://web.finance-data.example/FinanceDataCenter/Date.aspx");
        mtxWebConnection.makeRequest(this, queryBuilderNewsDateTime);
    }

    /**
     * buyCost = close price of the second side / sell price of the first side, and sellCost uses
     * the first side's buy price. Example: first side sell 2, buy 4, second side close 10 gives
     * buyCost 5 and sellCost 2.5. With amountValue 3 these show as 15 and 7.5, to 2 decimals.
     */
    public void setPriceText(ArrayList<Currency> currencyList, int turkLiraIndex, int dolarIndex, double amountValue) {

        // Null until the first currency response arrives, so nothing is shown before then.
        if (currencyList == null)  return;

        if (currencyList.size() > 0) {
            double buyCost = currencyList.get(dolarIndex).getClosePrice() / currencyList.get(turkLiraIndex).getSellPrice();
            double sellCost = currencyList.get(dolarIndex).getClosePrice() / currencyList.get(turkLiraIndex).getBuyPrice();

            // The USDUSD check comes first. With USDUSD on the first side, the second side's own
            // buy and sell prices are the rates. With the same symbol on both sides the rates are
            // 1; USDUSD on both sides also gives 1, through its own prices.
            if (currencyList.get(turkLiraIndex).getSymbolName().equals("USDUSD")) {
                buyCost = currencyList.get(dolarIndex).getBuyPrice();
                sellCost = currencyList.get(dolarIndex).getSellPrice();
            } else if (currencyList.get(turkLiraIndex).getSymbolName().equals(currencyList.get(dolarIndex).getSymbolName())) {
                buyCost = 1D;
                sellCost = 1D;
            }

            buyCostView.setText(Util.toOtomasyonRegionalWithGroup(buyCost * amountValue,2,'.'));
            sellCostView.setText(Util.toOtomasyonRegionalWithGroup(sellCost * amountValue,2,'.'));
            // Totals use 2 decimals and the exchange rates use 4.
            exchangeRateBuyView.setText(Util.toOtomasyonRegionalWithGroup(buyCost,4,'.'));
            exchangeRateSellView.setText(Util.toOtomasyonRegionalWithGroup(sellCost,4,'.'));
            priceNameView.setText(currencyList.get(turkLiraIndex).getSymbolDesc());
            priceNameDolarView.setText(currencyList.get(dolarIndex).getSymbolDesc());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the page becomes visible while resumed, it refreshes through onResume. Otherwise,
        // including visible but not resumed, and only while attached, it sets pan mode, sets the
        // analytics page title, hides the keyboard and regroups the amount.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.KurHesapMakinasi.getEventName());
                hideKeyboardFrom(getActivity(), amountInput);
                amountInput.clearFocus();
                buyCostView.requestFocus();
                amountInput.setText(Util.createDecimalFormatWithGrouping(2).format(amount));

            }
        }

    }

    /**
     * Moves the six listed symbols to the front in the array's order and keeps every other entry
     * after them in arrival order. Example: [EURTRY, USDTRY, USDUSD, TRYUSD] becomes [TRYUSD,
     * USDTRY, EURTRY, USDUSD]. A listed symbol that is missing just shifts later entries up. For a
     * duplicated listed symbol only the first copy is kept. The selected positions are not reset,
     * so they point into the new order.
     */
    public void sortedSymbolList(ArrayList<Currency> symbolList) {


        if (symbolList.size() > 0) {
            ArrayList<Currency> allList = new ArrayList<Currency>();
            ArrayList<Currency> matchedCurrencies = new ArrayList<Currency>();
            // currencyList is replaced only when the input has rows; an empty input keeps the old
            // list.
            currencyList = new ArrayList<Currency>();
            String[] symbolNames = new String[]{"TRYUSD", "USDTRY", "USDEUR", "USDGBP", "USDJPY", "USDCHF"};

            boolean anyEquals = false;
            for(Currency currency : symbolList){
                for (int i = 0; i < symbolNames.length; i++) {
                    if (currency.getSymbolName().equals(symbolNames[i])) {
                        anyEquals = true;
                        break;
                    }
                }
                if (!anyEquals) {
                    allList.add(currency);
                } else {
                    matchedCurrencies.add(currency);
                }
                // Reset for each currency, so a match on one entry does not carry over to the
                // next.
                anyEquals = false;
            }


            ArrayList<Currency> subList = new ArrayList<Currency>(allList);
            for(int i=0; i < symbolNames.length;i++){
                for(Currency currency : matchedCurrencies){
                    if(symbolNames[i].equals(currency.getSymbolName())){
                        currencyList.add(currency);
                        break;
                    }
                }
            }

            currencyList.addAll(subList);
            setPriceText(currencyList,turkLiraIndex,dollarIndex,amount);
        }
    }


}
