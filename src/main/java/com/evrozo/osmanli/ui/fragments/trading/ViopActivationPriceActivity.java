package com.evrozo.osmanli.ui.fragments.trading;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.activity.RealmActivity;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceRange;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceStepRangeList;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.enums.EnumTriggerPriceType;
import com.belmenex.bridgemodule.enums.EnumTriggerSideType;
import com.belmenex.bridgemodule.enums.EnumTriggerType;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class ViopActivationPriceActivity extends RealmActivity implements View.OnClickListener {
    // --- Request codes for selection dialogs ---
    // These codes are used when starting SelectionActivity to identify which field was changed
    private static final int REQUEST_SYMBOL_TYPE     = 65521;
    private static final int REQUEST_STOCK_SYMBOL    = 65535;
    private static final int REQUEST_PRICE           = 65532;

    private static final int REQUEST_TRIGGER_SIDE    = 65526;
    private static final int REQUEST_TRIGGER_TYPE    = 65525;

    public static final int RESULT_CODE_ACTIVATION_PROCESS = 65000;

    // --- UI rows (each row contains a label and a value) ---
    private LinearLayout symbolTypeRow;     // Symbol type selection row
    private LinearLayout contractRow;       // Stock/contract selection row
    private LinearLayout triggerSideRow;    // Trigger side selection row
    private LinearLayout triggerTypeRow;    // Trigger price type selection row
    private LinearLayout priceRow;          // Price input and "Show Prices" button row

    // --- Label TextViews for each row (left side of row) ---
    private TextView symbolTypeLabel;
    private TextView contractLabel;
    private TextView triggerSideLabel;
    private TextView triggerTypeLabel;
    private TextView priceLabel;

    // --- Value TextViews for each row (right side of row) ---
    private TextView symbolTypeValue;
    private TextView contractValue;
    private TextView triggerSideValue;
    private TextView triggerTypeValue;
    public EditText etPrice;                // Activation price input field

    // --- OK button to confirm order activation ---
    public Button btnOK;

    // --- State: currently selected values ---
    private String triggerSymbol = "";      // Currently selected trigger symbol code
    private String symbolType = "";         // Currently selected symbol type description
    private ArrayList<MTXBridgeContractItem> contractItems = new ArrayList<>(); // Available contracts for current symbol type
    private MTXBridgeContractItem contractItem;  // The selected contract item object
    private final ArrayList<String[]> symbolTypes = new ArrayList<>(); // List of symbol type options (label + code)
    private double price;                   // Current activation price value
    public DecimalFormat dfBridgeSymbolDecStockFraction; // Formatter for prices (matches symbol's decimal digit count)
    private String underlying;              // Underlying asset symbol (used for price data requests)

    // --- Order details from Intent ---
    MTXBridgeOrderItem orderItem;           // The order item being edited/activated
    boolean isBuy;                          // Whether this is a Buy order

    // --- Bridge API response data ---
    MtxBridgePriceData priceData;           // Price data received from the bridge API

    // --- Enum values for trigger configuration ---
    EnumTriggerPriceType triggerPriceType;  // Selected trigger price type
    EnumTriggerSideType triggerSideType;    // Selected trigger side

    String pageColor;                       // Theme color string for UI styling

    // --- Action buttons ---
    public Button btnBuy;
    public Button btnSell;
    public Button btnShowPrices;            // Button to pick a price from the price list

    /**
     * Returns the list of contract items for a given symbol type string.
     * VIOP contracts are split by whether their market code ends with "O" (Options).
     * @param type The symbol type description to filter by
     * @return Filtered list of MTXBridgeContractItem
     */
    private ArrayList<MTXBridgeContractItem> getContractsForType(String type) {
        ArrayList<MTXBridgeContractItem> list = new ArrayList<>();

        // Indices follow the order in continueViewProcess: 0 forwards, 1 equities, anything else
        // options. Types are matched by their display label, element [0].
        if (type.equals(symbolTypes.get(0)[0])) // Forward contracts
        {
            for (final MTXBridgeContractItem item : MTXBridgeManager.getInstance().getViopSymbolList()
            ) {
                // VIOP contracts whose market code ends in "O" are options; all others count as
                // forwards.
                if (!item.getMarketCode().endsWith("O")) {
                    list.add(item);
                }
            }

        } else if (type.equals(symbolTypes.get(1)[0]))//Hisse
        {
            for (final MTXBridgeContractItem item : MTXBridgeManager.getInstance().getIseSymbolList()
            ) {
                list.add(item);
            }
        } else // Options contracts
        {
            for (final MTXBridgeContractItem item : MTXBridgeManager.getInstance().getViopSymbolList()
            ) {
                if (item.getMarketCode().endsWith("O")) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Updates the selected symbol type and refreshes the contract list.
     * @param selectedType The newly selected symbol type description
     */
    private void applySymbolType(String selectedType) {
        symbolType = selectedType;
        contractItems = getContractsForType(symbolType);
        symbolTypeValue.setText(selectedType);
        // btnOK refuses while contractValue is empty, so changing the type forces a new contract
        // pick before confirming.
        contractValue.setText(""); // Clear selected stock since type changed
        priceData = new MtxBridgePriceData(); // Reset price data
        setPrice(-1); // Reset price display
    }

    /**
     * Called at the end of onCreate. Sets up symbol type list and calls findViews + refreshGUI.
     */
    public void continueViewProcess() {


        // Cleared first so a repeated call does not duplicate entries. The order defines the
        // indices that getContractsForType and refreshGUI rely on.
        symbolTypes.clear();
        symbolTypes.add(new String[]{"Vadeli", "Pay"});
        symbolTypes.add(new String[]{"Hisse", "Stock"});
        symbolTypes.add(new String[]{"Opsiyon", "Option"});


        // Views must be bound before refreshGUI writes to them.
        findViews();

        refreshGUI();
    }

    /**
     * Binds all UI views from the layout to member variables.
     * Also sets up click listeners and a text change listener on the price input.
     */
    public void findViews() {
        contractRow = findViewById(R.id.rowStock);
        contractLabel = contractRow.findViewById(R.id.tvLeft);
        contractValue = contractRow.findViewById(R.id.tvRight);

        symbolTypeRow   = findViewById(R.id.rowStockType);
        symbolTypeLabel = symbolTypeRow.findViewById(R.id.tvLeft);
        symbolTypeValue = symbolTypeRow.findViewById(R.id.tvRight);

        triggerTypeRow   = findViewById(R.id.rowTriggerType);
        triggerTypeLabel = triggerTypeRow.findViewById(R.id.tvLeft);
        triggerTypeValue = triggerTypeRow.findViewById(R.id.tvRight);

        triggerSideRow   = findViewById(R.id.rowTriggerSide);
        triggerSideLabel = triggerSideRow.findViewById(R.id.tvLeft);
        triggerSideValue = triggerSideRow.findViewById(R.id.tvRight);

        priceRow             = findViewById(R.id.rowPrice);
        priceLabel           = priceRow.findViewById(R.id.tvLeft);
        etPrice              = priceRow.findViewById(R.id.etRight);
        btnShowPrices        = priceRow.findViewById(R.id.btnShowPrices);
        btnShowPrices.setOnClickListener(this);

        btnOK = findViewById(R.id.btnOK);


        contractRow.setOnClickListener(this);
        symbolTypeRow.setOnClickListener(this);
        triggerTypeRow.setOnClickListener(this);
        triggerSideRow.setOnClickListener(this);
        btnShowPrices.setOnClickListener(this);
        btnOK.setOnClickListener(this);

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Nothing to do before text changes
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Nothing to do on text change
            }
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Text that does not parse (empty, half-typed) leaves price at its last parsed
                    // value. The formatter must already be set before the first edit, which
                    // onCreate does through getContractItem.
                    price = dfBridgeSymbolDecStockFraction.parse(editable.toString()).doubleValue();
                } catch (Exception e) {
                    // Ignore parse errors during live editing
                }
            }
        });
    }

    /**
     * Finds a contract item by symbol code within a given list.
     * @param symbolCode The symbol code to search for
     * @param items The list to search in
     * @return matching MTXBridgeContractItem or null if not found
     */
    public MTXBridgeContractItem getBridgeContractItem(String symbolCode, ArrayList<MTXBridgeContractItem> items) {
        if (items == null)
            return null;

        for (final MTXBridgeContractItem item : items
        ) {
            // The first contract with an exactly equal symbol code wins. A null list or no match
            // gives null.
            if (item.getSymbolCode().equals(symbolCode)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the MTXBridgeContractItem from the current order item.
     * Also updates dfBridgeSymbolDecStockFraction to match the contract's decimal precision.
     *
     * @param order The order item to extract contract from (can be null)
     * @param iscontract If true, use the trigger symbol item; otherwise use the order symbol item
     * @return MTXBridgeContractItem or null if order is null
     */
    public MTXBridgeContractItem getContractItem(MTXBridgeOrderItem order, boolean iscontract) {
        MTXBridgeContractItem item = null;

        if (order == null) {
            // Every path, including a null order, refreshes dfBridgeSymbolDecStockFraction, which
            // all later price formatting and parsing depends on.
            dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(null);
            return item;
        } else {
            if (iscontract) {
                item = order.getContractItemTriggerSymbol();
                dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(item);
            } else {
                item = order.getContractItemSymbol();
                dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(item);
            }
        }

        return item;
    }

    /**
     * Calculates the price step for the given price data and price string.
     * Uses the price range list from priceData, falling back to ISE Futures config if empty.
     * @param priceData Price data containing price range list from configuration
     * @param stringPrice Price string to find matching range step for
     * @return price step size, or 0 if not found
     */
    public double getStep(MtxBridgePriceData priceData, String stringPrice) {
        MTXBridgePriceStepRangeList priceStepRangeList = priceData.getPriceRangeList();

        // With no ranges in the price data, the first step range list of the ISE Futures
        // configuration is used instead.
        if (priceStepRangeList.getPriceRanges().size() == 0) {
            priceStepRangeList = MTXBridgeManager.getInstance().
                    getConfiguration().getExchangeList().getISEFutures().getPriceStepRangeList().get(0);
        }
        double ret = 0;

        try {
            // The price string is parsed with the symbol's formatter, so it must be in that
            // formatter's format, not raw Double text. An unparsable string yields 0.
            double price = dfBridgeSymbolDecStockFraction.parse(stringPrice).doubleValue();

            for (int i = 0; i < priceStepRangeList.getPriceRanges().size(); i++) {

                MTXBridgePriceRange range = priceStepRangeList.getPriceRanges().get(i);
                // Ranges are walked in list order. The first range whose upper limit is above the
                // price and whose step divides the price evenly supplies the step.
                if (range.getUpperLimit() > price) {

                    // Plain BigDecimal division is exact, so a step that divides the price evenly
                    // gives an integral quotient: 12.5 / 0.25 = 50 returns 0.25, while 12.5 / 0.2
                    // = 62.5 moves on to the next range.
                    BigDecimal bigPrice = BigDecimal.valueOf(price).divide(BigDecimal.valueOf(range.getPriceStep()));

                    if (bigPrice.doubleValue() == bigPrice.intValue()) {
                        return range.getPriceStep();
                    }
                }
            }
        } catch (ParseException e) {
            /* do nothing */
        }
        // 0 means no range matched or the string could not be parsed.
        return ret;
    }

    /**
     * Creates a DecimalFormat with grouping separator based on the contract item's decimal count.
     * If contractItem is null, falls back to the ISE Futures default decimal count from config.
     * @param contractItem Contract providing the decimal precision, or null for default
     * @return Configured DecimalFormat for the symbol's price precision
     */
    public DecimalFormat getStockDecimalFormatter(MTXBridgeContractItem contractItem) {
        DecimalFormat decimalFormat = null;
        if (contractItem == null) {
            // With no contract, the decimal count falls back to the ISE Futures configuration.
            decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(
                    MTXBridgeManager.getInstance().
                            getConfiguration().
                            getExchangeList().
                            getISEFutures().
                            getPriceDecimalCount());
        } else {
            decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(
                    contractItem.getDecimalCount());
        }
        return decimalFormat;
    }

    /**
     * Looks up a MTXBridgeContractItem by its symbol code in both VIOP and ISE lists.
     * Also updates dfBridgeSymbolDecStockFraction for the found contract's decimal precision.
     * @param symbolCode The symbol code to look up
     * @return Found MTXBridgeContractItem, or null if not found in either list
     */
    public MTXBridgeContractItem getStringToContractItemFractionCount(String symbolCode) {
        MTXBridgeContractItem bridgeContractItem = null;
        if (symbolCode != null) {
            ArrayList<MTXBridgeContractItem> contractItems = MTXBridgeManager.getInstance().getViopSymbolList();
            for (final MTXBridgeContractItem item : contractItems
            ) {
                if (item.getSymbolCode().equals(symbolCode)) {
                    bridgeContractItem = item;
                    break;
                }
            }

            // The ISE list is searched only when the VIOP list has no match, so a code present in
            // both resolves to the VIOP contract.
            if (bridgeContractItem == null) {
                for (final MTXBridgeContractItem item : MTXBridgeManager.getInstance().getIseSymbolList()
                ) {
                    if (item.getSymbolCode().equals(symbolCode)) {
                        bridgeContractItem = item;
                        break;
                    }
                }
            }
        }

        // The formatter is replaced even when nothing is found. It then falls back to the ISE
        // Futures default decimal count.
        dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(bridgeContractItem);
        return bridgeContractItem;
    }

    /**
     * Handles results returned from SelectionActivity (the picker dialogs).
     * Each request code corresponds to a different field being edited.
     * @param requestCode  The code identifying which field was being edited
     * @param resultCode   RESULT_OK if user made a selection
     * @param data         Intent containing the selected value string
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled pickers return here before data is read, so data is only dereferenced on
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        String selectedValue = data.getStringExtra("selected_item");

        switch (requestCode) {
            case REQUEST_SYMBOL_TYPE:
                applySymbolType(selectedValue);
                break;

            case REQUEST_STOCK_SYMBOL:
                setStock(getStringToContractItemFractionCount(selectedValue));
                break;

            case REQUEST_PRICE:
                try {
                    // The choices were formatted with this same formatter in onClick, so they
                    // parse back. An unparsable choice leaves the price unchanged.
                    setPrice(dfBridgeSymbolDecStockFraction.parse(selectedValue).doubleValue());
                } catch (ParseException e) {
                    /*do nothing*/
                }
                break;

            case REQUEST_TRIGGER_TYPE: {
                triggerTypeValue.setText(selectedValue);
                // Find matching EnumTriggerPriceType by description
                for (final EnumTriggerPriceType type : EnumTriggerPriceType.values()) {
                    // Matching is by description text. If none matches, the previous enum value
                    // stays while the label shows the new text.
                    if (selectedValue.equals(type.getDescription())) {
                        triggerPriceType = type;
                        break;
                    }
                }
                break;
            }

            case REQUEST_TRIGGER_SIDE: {
                triggerSideValue.setText(selectedValue);
                // Find matching EnumTriggerSideType by description
                for (final EnumTriggerSideType type : EnumTriggerSideType.values()) {
                    if (selectedValue.equals(type.getDescription())) {
                        triggerSideType = type;
                        break;
                    }
                }
                break;
            }

            // Codes not listed above go to the superclass. The request codes here must stay
            // distinct from each other and from codes it handles.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Handles all click events for this activity.
     * - btnOK: Validates input and returns the activation price to the caller
     * - btnShowPrices: Opens a price selection dialog with available prices from the API
     * - contractRow: Opens stock selection dialog
     * - symbolTypeRow: Opens symbol type selection dialog
     * - triggerTypeRow: Opens trigger type selection dialog
     * - triggerSideRow: Opens trigger side selection dialog
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;

        // OK button - build result intent with JSON data and return to parent
        if (v.equals(btnOK)) {
            if (contractValue.getText().length() == 0) {
                return; // Cannot activate without a selected contract
            }
            // The price is passed as text formatted with the symbol's precision, not as the raw
            // double.
            EnumTriggerType selectedOption = MTXBridgeManager.getInstance().getTriggerTypeItem(triggerPriceType, triggerSideType, dfBridgeSymbolDecStockFraction.format(price));
            // Return result to parent with all configuration as JSON strings
            intent = getIntent();
            intent.putExtra("description", selectedOption.getDescription());
            intent.putExtra("price", price);
            intent.putExtra("triggerType", selectedOption.getStringValue());
            // The contract and price data are returned as Gson JSON strings; the caller must
            // deserialize them into the same types.
            intent.putExtra("triggerSymbol", new Gson().toJson(contractItem));
            intent.putExtra("priceData", new Gson().toJson(priceData));


            setResult(RESULT_OK, intent);
            finish(); // Close this activity and return to parent

        } else if (v.equals(btnShowPrices)) {
            // Show price selection dialog with available prices from the API
            if (triggerSymbol == null || priceData.getPriceList().size() == 0) {
                Dialog errorDialog = getMessageDialog(
                        this,
                        getString(R.string.str_info_title),
                        getString(R.string.str_price_list_error),
                        getString(R.string.color_gray), false);
                errorDialog.show();

                return;
            }


            // Re-format the current price field to match display precision
            try {
                // Double.parseDouble accepts only plain '.'-decimal text. Text already formatted
                // with grouping or a comma separator is left as it is.
                double dblPrice = Double.parseDouble(etPrice.getText().toString());
                etPrice.setText(dfBridgeSymbolDecStockFraction.format(dblPrice));

            } catch (Exception e) {
                /* do nothing */
            }


            // Collect and format prices from priceData bridge model
            ArrayList<String> formattedStock = new ArrayList<>();
            // The list entries use the same formatter that REQUEST_PRICE parses with, so a picked
            // entry round-trips.
            for (double item :
                    priceData.getPriceList()
            ) {
                formattedStock.add(dfBridgeSymbolDecStockFraction.format(item));
            }

            String[] dataToSelect = new String[formattedStock.size()];

            intent = new Intent(this, SelectionActivity.class);
            intent.putExtra("page_color", pageColor);
            intent.putExtra("selection_data", formattedStock.toArray(dataToSelect));
            intent.putExtra("page_title", dfBridgeSymbolDecStockFraction.format(price)); // Current price as title
            intent.putExtra("selected_item", etPrice.getText().toString().trim());
            startActivityForResult(intent, REQUEST_PRICE);

        } else if (v.equals(contractRow)) {
            // contractItems is assigned from getContractsForType, which always returns a list, so
            // this only guards the field before refreshGUI runs.
            if (contractItems == null) {
                return;
            }

            ArrayList<String> arrayContract = new ArrayList<>();
            for (MTXBridgeContractItem item : contractItems) {
                arrayContract.add(item.getSymbolCode());
            }

            String[] dataToSelect = new String[arrayContract.size()];
            intent = new Intent(this, SelectionActivity.class);
            intent.putExtra("page_color", pageColor);
            intent.putExtra("selection_data", arrayContract.toArray(dataToSelect));
            intent.putExtra("page_title", triggerSymbol);
            intent.putExtra("selected_item", contractValue.getText().toString().trim());
            startActivityForResult(intent, REQUEST_STOCK_SYMBOL);
        } else if (v.equals(triggerSideRow)) {
            ArrayList<String> arrData = new ArrayList<>();
            for (EnumTriggerSideType item : EnumTriggerSideType.values()) {
                // None is never offered as a choice.
                if (!item.equals(EnumTriggerSideType.None)) {
                    arrData.add(item.getDescription());
                }
            }

            String[] dataToSelect = new String[arrData.size()];
            intent = new Intent(this, SelectionActivity.class);
            intent.putExtra("page_color", pageColor);
            intent.putExtra("selection_data", arrData.toArray(dataToSelect));
            intent.putExtra("page_title", triggerSideValue.getText().toString());
            intent.putExtra("selected_item", triggerSideValue.getText().toString().trim());
            startActivityForResult(intent, REQUEST_TRIGGER_SIDE);
        } else if (v.equals(triggerTypeRow)) {
            ArrayList<String> arrData = new ArrayList<>();
            for (EnumTriggerPriceType item : EnumTriggerPriceType.values()) {
                // None is never offered as a choice.
                if (!item.equals(EnumTriggerPriceType.None)) {
                    arrData.add(item.getDescription());
                }
            }

            String[] dataToSelect = new String[arrData.size()];
            intent = new Intent(this, SelectionActivity.class);
            intent.putExtra("page_color", pageColor);
            intent.putExtra("selection_data", arrData.toArray(dataToSelect));
            intent.putExtra("page_title", triggerTypeValue.getText().toString());

            startActivityForResult(intent, REQUEST_TRIGGER_TYPE);

        } else if (v.equals(symbolTypeRow)) {

            ArrayList<String> arrData = new ArrayList<>();
            for (String[] item : symbolTypes) {
                arrData.add(item[0]);
            }

            String[] dataToSelect = new String[arrData.size()];
            intent = new Intent(this, SelectionActivity.class);
            intent.putExtra("page_color", pageColor);
            intent.putExtra("selection_data", arrData.toArray(dataToSelect));
            intent.putExtra("page_title", symbolType); //symbol
            startActivityForResult(intent, REQUEST_SYMBOL_TYPE);

        }
    }

    /**
     * Activity entry point. Sets up window styling and reads order data from the Intent extras.
     * The order JSON, underlying symbol, price data, etc. are passed from the parent screen.
     * @param savedInstanceState Saved instance state bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viop_activation_price_layout);
        pageColor = getString(R.string.color_lavender);

        // Set status bar color matching the page theme
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.style_bg_lavender));

        // Deserialize order from JSON passed in Intent extras
        orderItem = new Gson().fromJson(getIntent().getStringExtra("ORDER_JSON_ITEM"), MTXBridgeOrderItem.class);
        // The side is compared as its string value against the Buy enum's string value.
        isBuy = orderItem.getSide().equals(EnumTransactionSide.Buy.getStringValue());
        underlying = getIntent().getStringExtra("underlying");
        price = orderItem.getStopPx();
        triggerSymbol = orderItem.getTriggerSymbol();
        triggerSideType = MTXBridgeManager.getInstance().getSideType(orderItem.getTriggerType());
        triggerPriceType = MTXBridgeManager.getInstance().getTriggerPriceType(orderItem.getTriggerType());
        // This seeds the price list used by btnShowPrices until a new contract is picked.
        priceData = new Gson().fromJson(getIntent().getStringExtra("priceData"), MtxBridgePriceData.class);
        // getContractItem also sets dfBridgeSymbolDecStockFraction. It must run before
        // continueViewProcess, because refreshGUI formats the price through it.
        contractItem    = getContractItem(orderItem, true);
        continueViewProcess();
    }

    /**
     * On resume, close the screen if the user is no longer logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The screen is closed whenever it comes back to the foreground without a logged-in
        // account.
        if (!AccountManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    /**
     * Populates all UI labels and values from the current state fields.
     * Called on init.
     * Also calls getContractsForType and setPrice to populate initial state.
     */
    public void refreshGUI() {

        priceLabel.setText("Fiyat");         // "Price" label
        contractLabel.setText("Şart Sözleşmesi");     // "Contract" label
        symbolTypeLabel.setText("Sembol Tipi");       // "Symbol Type" label
        triggerTypeLabel.setText("Şart Fiyat Tipi");       // "Trigger price Type" label
        triggerSideLabel.setText("Şart Fiyat Yönü");       // "Trigger price Side" label

        // Determine default symbol type based on whether the current contract is a VIOP contract
        if (DefaultApplication.isViop(contractItem)) {
            // VIOP contract - check if it's an option
            if (contractItem.getMarketCode().endsWith("O")) {
                symbolType = symbolTypes.get(2)[0]; // Options
            } else {
                symbolType = symbolTypes.get(0)[0]; // Forwards
            }
        } else {
            // Not a VIOP contract -> it's an ISE stock
            symbolType = symbolTypes.get(1)[0]; // Equities
        }

        symbolTypeValue.setText(symbolType);
        contractValue.setText(triggerSymbol);
        triggerSideValue.setText(triggerSideType.getDescription());
        triggerTypeValue.setText(triggerPriceType.getDescription());

        contractItems = getContractsForType(symbolType);
        // Passing the stored price through setPrice re-rounds it to the symbol's decimal count.
        setPrice(price);
    }

    /**
     * Fetches real-time price data from the bridge API for the given underlying and symbol.
     * Called after a stock selection is made.
     */
    public void requestOrderPriceTask() {
        // priceData is emptied before the empty-symbol return. With no symbol, btnShowPrices
        // therefore finds an empty price list and shows the error dialog.
        priceData = new MtxBridgePriceData();


        if (triggerSymbol.length() == 0) {
            return;
        }

        showProgress();

        ArrayList<MTXBridgeContractItem> items;
        if (DefaultApplication.isViop(contractItem)) {
            items = MTXBridgeManager.getInstance().getViopSymbolList();

        } else {
            items = MTXBridgeManager.getInstance().getIseSymbolList();
        }

        // This local shadows the field. The exchange below is chosen from the field, and the
        // symbol type comes from this lookup, defaulting to "S" when the symbol is not in the
        // list.
        MTXBridgeContractItem contractItem = getBridgeContractItem(triggerSymbol, items);

        // Request price data from bridge API
        MTXBridgeRequestHelper.getInstance().requestPriceInfo(
                DefaultApplication.isViop(this.contractItem) ? EnumExchangeID.ISE_Futures : EnumExchangeID.ISE_Shares,
                new OsmanliBridgeListener<MtxBridgePriceData>(this, pageColor) {

                    @Override
                    public void onSuccess(MtxBridgePriceData result) {
                        // Every showProgress is paired with stopProgress in both the success and
                        // error callbacks.
                        ViopActivationPriceActivity.this.stopProgress();

                        priceData = result;
                        // A buy order takes the sell-side price and a sell order takes the
                        // buy-side price.
                        ViopActivationPriceActivity.this.setPrice(isBuy ? result.getSell() : result.getBuy()); // Set appropriate price side
                    }

                    @Override
                    public void onError(RequestError rError) {
                        ViopActivationPriceActivity.this.stopProgress();
                        ViopActivationPriceActivity.this.setPrice(-1); // Reset price on error
                    }
                },
                triggerSymbol,
                contractItem == null ? "S" : contractItem.getSymbolType(),
                underlying,
                true
        );
    }

    /**
     * Sets the price input field display and updates the internal price variable.
     * If newPrice is negative, clears the field. Otherwise formats and displays the price,
     * then parses it back to update 'price' (to sync display formatting).
     * @param newPrice The price to set, or a negative value to clear the field
     */
    public void setPrice(double newPrice) {

        if (newPrice < 0) {
            // A negative value only clears the field. The empty text fails to parse in the
            // TextWatcher, so price keeps its previous value.
            etPrice.setText("");
        } else {
            // Formatting and parsing back rounds the stored price to the symbol's decimal count.
            // With a two-decimal formatter, 12.3456 displays as 12.35 and price becomes 12.35.
            etPrice.setText(dfBridgeSymbolDecStockFraction.format(newPrice));
            try {
                price = dfBridgeSymbolDecStockFraction.parse(etPrice.getText().toString()).doubleValue();
            } catch (ParseException e) {
                /* do nothing */
            }
        }
    }

    /**
     * Sets the selected stock on the order item, updates the symbol display,
     * and then fetches prices for the new contract.
     * @param item The selected contract item
     */
    public void setStock(MTXBridgeContractItem item) {
        // triggerSymbol and contractItem are set before requestOrderPriceTask, which returns early
        // on an empty symbol and picks the exchange from contractItem.
        this.triggerSymbol = item.getSymbolCode();
        this.contractItem = item;
        orderItem.setContractItemTriggerSymbol(item);
        contractValue.setText(item.getSymbolCode());
        // The old price is cleared first, so the field stays empty until the new price request
        // answers or fails.
        setPrice(-1);
        requestOrderPriceTask();
    }
}
