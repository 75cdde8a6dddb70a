/*
 * Shows portfolio rows (fund holdings, bridge position items or BES info items) in a swipeable
 * list with four text columns and buy and sell buttons behind each row. Each column's text is read
 * by reflection from the field that its ColumnInfo names. Numbers get their fraction digits from
 * the column, the matching contract or the app configuration. The list type picks the row layout,
 * whether a row can swipe, which buttons show and what a click opens: symbol detail, a buy/sell
 * screen or position closing. Calling changeSelectedHeaderIndex swaps the fourth column and
 * redraws, and setData replaces the rows.
 */
package com.evrozo.osmanli.ui.adapters.swipe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.appconfig.ColumnInfo;
import com.evrozo.osmanli.appconfig.ColumnType;
import com.evrozo.osmanli.be.models.PortfolioFund;
import com.evrozo.osmanli.be.models.besinfoportfolio.BesInfoPortfolioInfoItem;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.adapters.MTXSwipeListViewBaseAdapter;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment;
import com.evrozo.osmanli.ui.fragments.trading.bridge.PortfolioListType;
import com.evrozo.osmanli.ui.swipe.SwipeLayout;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PortfolioListViewAdaptor extends MTXSwipeListViewBaseAdapter<Object> {

    private final List<ColumnInfo> columnInfos;
    private final PortfolioListType listType;
    /**
     * Index into columnInfos for the fourth visible column. It starts at 3, so columnInfos needs
     * at least four entries, and any later index must also be in range or initVisibleColumns
     * throws.
     */
    private int selectedHeaderIndex = 3;
    /**
     * Always holds exactly four columns, matching the four text views that fillValues fills.
     */
    private List<ColumnInfo> visibleColumns;

    public PortfolioListViewAdaptor(Activity activity, List<ColumnInfo> columnInfos, PortfolioListType listType) {
        super(activity, R.id.item_portfolio_swipelayout);
        this.listType = listType;
        this.columnInfos = columnInfos;
        initVisibleColumns();
    }

    /**
     * Columns 0, 1 and 2 are fixed and only the fourth follows selectedHeaderIndex; for example,
     * index 5 gives columns 0, 1, 2 and 5.
     */
    private void initVisibleColumns() {
        visibleColumns = new ArrayList<>();

        visibleColumns.add(columnInfos.get(0));
        visibleColumns.add(columnInfos.get(1));
        visibleColumns.add(columnInfos.get(2));
        visibleColumns.add(columnInfos.get(selectedHeaderIndex));
    }

    /**
     * BES info items never get a symbol. Every other item is looked up in Realm by its code, and a
     * null result later turns off swipe and the detail click unless the list is FON.
     */
    private Symbol resolveSymbol(Object data) {
        return data instanceof BesInfoPortfolioInfoItem
                ? null
                : RealmHelper.getSembol(getSymbolCode(data), DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
    }

    /**
     * Anything that is not a bridge position item is cast to PortfolioFund, so callers may pass
     * only those two types here.
     */
    private String getSymbolCode(Object data) {
        return data instanceof MTXBridgePositionItem
                ? ((MTXBridgePositionItem) data).getSymbol()
                : ((PortfolioFund) data).fON_KODU;
    }

    /**
     * VIOP lists use the futures price decimal count from the bridge configuration, and all other
     * lists use the app's stock fraction count.
     */
    private int getDecimalCount(){
        return listType == PortfolioListType.VIOP ? MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceDecimalCount() : DefaultApplication.appConfig.getStockFractionCount();
    }

    /**
     * Returns one string per column, in column order. getDeclaredField sees only fields declared
     * on the item's own class, so a field inherited from a superclass lands in the catch and shows
     * as empty.
     */
    private List<String> formatValues(Object data, List<ColumnInfo> columnInfos) {
        List<String> texts = new ArrayList<>();
        for (ColumnInfo columnInfo : columnInfos) {
            try {
                Field field = data.getClass().getDeclaredField(columnInfo.getField());
                field.setAccessible(true);

                // Only STRING, DOUBLE and DATE produce text. Any other type adds an empty string
                // for that column.
                ColumnType columnType = ColumnType.fromCode(columnInfo.getType());
                Object object = field.get(data);
                if (columnType.equals(ColumnType.STRING)) {
                    texts.add(object == null ? "" : object.toString());
                } else if (columnType.equals(ColumnType.DOUBLE)) {

                    // Fraction digits are chosen in order: the column's own fraction, then for a
                    // position item the decimal count of its contract from the VIOP or ISE symbol
                    // list, then the VIOP futures or stock default; other items use the stock
                    // count. For example, a VIOP position with no column fraction and a contract
                    // with 3 decimals is formatted with three fraction digits.
                    Integer fractionDigits = columnInfo.getFraction();
                    if (fractionDigits == null) {
                        if (data instanceof MTXBridgePositionItem) {
                            MTXBridgePositionItem item = (MTXBridgePositionItem) data;
                            MTXBridgeContractItem contractItem = BaseFragment.getBridgeContractItem(item.getSymbol(), listType == PortfolioListType.VIOP ? MTXBridgeManager.getInstance().getViopSymbolList() : MTXBridgeManager.getInstance().getIseSymbolList());
                            if (contractItem != null) {
                                fractionDigits = contractItem.getDecimalCount();
                            } else {
                                if(listType == PortfolioListType.VIOP){
                                    fractionDigits = MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceDecimalCount();
                                }else {
                                    fractionDigits = DefaultApplication.appConfig.getStockFractionCount();
                                }
                            }
                        } else {
                            fractionDigits = DefaultApplication.appConfig.getStockFractionCount();
                        }
                    }

                    // getDecimalCount is only a last fallback for when the chosen fraction is
                    // still null.
                    texts.add(Util.createDecimalFormatWithGrouping(fractionDigits != null ? fractionDigits : getDecimalCount()).format(object));
                } else if (columnType.equals(ColumnType.DATE)) {
                    // A null date value throws on toString, which the catch turns into an empty
                    // string.
                    texts.add(Util.getFormattedDateString(object.toString(), columnInfo.getFormat()));
                } else {
                    texts.add("");
                }
            } catch (Exception e) {
                // A failing column is logged and filled with an empty string, so the result keeps
                // one entry per column.
                LogUtils.e(e);
                texts.add("");
            }
        }

        return texts;
    }


    /**
     * For VIOP the net quantity is used, which may be negative for a short position; other bridge
     * lists use the available quantity, and funds use pAY_ADEDI.
     */
    private double getQuantity(Object object) {
        if (object instanceof MTXBridgePositionItem) {
            return listType == PortfolioListType.VIOP ? ((MTXBridgePositionItem) object).getQtyNet() : ((MTXBridgePositionItem) object).getQtyAvailable();
        }

        return ((PortfolioFund) object).pAY_ADEDI;
    }

    /**
     * Unlike getQuantity, this uses the available quantity for every bridge list; fillValues uses
     * it to hide the sell button when it is zero.
     */
    private double getAvailableQuantity(Object object) {
        if (object instanceof MTXBridgePositionItem) {
            return ((MTXBridgePositionItem) object).getQtyAvailable();
        }

        return ((PortfolioFund) object).pAY_ADEDI;
    }

    /**
     * When logged in, one screen is popped before the order screen opens. The global
     * isClosePosition flag is set only for a closing sell, and it must be set before
     * BaseFragment.openBuySell runs.
     */
    private void openBuySell(boolean isBuy, boolean isClose, String symbol, boolean isFon, double quantity) {
        if (AccountManager.getInstance().isLoggedIn()) {
            DefaultApplication.instance.getFragmentResponderActivity().goBack(1);
        }

        if (isClose && !isBuy) {
            DefaultApplication.isClosePosition = true;
        }

        BaseFragment.openBuySell(activity, isBuy, isClose, symbol, isFon, quantity);
    }

    /**
     * FON rows open a buy screen for the fund with quantity 0. Other rows open symbol detail only
     * when a symbol was resolved, and an insider event is recorded first.
     */
    private void onRowClick(Object item, Symbol sembol, View v) {
        if (listType.equals(PortfolioListType.FON)) {
            openBuySell(true, false, getSymbolCode(item), true, 0);
        } else if (sembol != null) {
            String symbol = getSymbolCode(item);
            InsiderHelper.setInsiderEvent("sembol", "sembol_ismi", symbol);
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(TabSymbolDetailFragment.newInstance(symbol, activity.getString(R.string.color_lavender)));
        }
    }

    /**
     * Logs an Adjust event first. For VIOP the close direction follows the sign of the net
     * quantity: a net of -5 closes with a buy of 5, while +5 closes with a sell of 5. Other lists
     * sell the absolute quantity without the close flag.
     */
    private void onSellClick(Object item, double itemQuantity, View v) {
        AdjustHelper.logAdjustEvent("2pe7qq");
        if (listType.equals(PortfolioListType.VIOP)) {
            MTXBridgePositionItem positionItem = (MTXBridgePositionItem) item;
            openBuySell(positionItem.getQtyNet() < 0, true, getSymbolCode(item), listType.equals(PortfolioListType.FON), Math.abs(itemQuantity));
        } else {
            openBuySell(false, false, getSymbolCode(item), listType.equals(PortfolioListType.FON), Math.abs(itemQuantity));
        }
    }

    /**
     * Buying always starts with quantity 0, so the order screen gets no preset amount.
     */
    private void onBuyClick(Object item, View v) {
        AdjustHelper.logAdjustEvent("uzqnc3");
        openBuySell(true, false, getSymbolCode(item), listType.equals(PortfolioListType.FON), 0);
    }

    /**
     * Rebuilds the four visible columns before the redraw, so rows are rebound with the new fourth
     * column.
     */
    public void changeSelectedHeaderIndex(int index) {
        selectedHeaderIndex = index;
        initVisibleColumns();
        notifyDatasetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void fillValues(final int position, final View convertView) {
        // The holder comes from the tag set in generateView, so convertView must be a view that
        // generateView created.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final Object item = getItem(position);

        // formatValues always returns four entries, even when columns fail, so these get calls
        // stay in range.
        List<String> formattedValues = formatValues(item, visibleColumns);
        holder.textColumn1.setText(formattedValues.get(0));
        holder.textColumn2.setText(formattedValues.get(1));
        holder.textColumn3.setText(formattedValues.get(2));
        holder.textColumn4.setText(formattedValues.get(3));

        Symbol sembol = resolveSymbol(item);
        // Swipe works only when a symbol resolved or the list is FON, and never for TAHVIL_BONO.
        holder.swipeLayout.setSwipeEnabled((sembol != null || listType == PortfolioListType.FON) && listType != PortfolioListType.TAHVIL_BONO);

        // Stays 0 for BES_FON_INFO rows, because getQuantity is skipped for them below.
        double itemQuantity = 0;
        if (sembol != null || listType.equals(PortfolioListType.FON)) {
            // VIOP rows hide buy, relabel sell as closing the position and widen it to 110 dp,
            // converted to pixels for the screen density.
            if (listType.equals(PortfolioListType.VIOP)) {
                holder.buyButton.setVisibility(View.GONE);
                holder.sellButton.setText("Pozisyon Kapat");

                ViewGroup.LayoutParams layoutParams = holder.sellButton.getLayoutParams();
                layoutParams.width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        110, activity.getResources().getDisplayMetrics());
                holder.sellButton.setLayoutParams(layoutParams);

            } else if (getAvailableQuantity(item) == 0) {
                holder.sellButton.setVisibility(View.GONE);
            } else {
                // Set back to visible because row views are reused, and a view last bound to a
                // zero-quantity row would still have sell hidden.
                holder.sellButton.setVisibility(View.VISIBLE);
            }
        }

        // Even positions are white and odd positions grey, giving alternating row colors.
        holder.frontPart.setBackgroundColor(ContextCompat.getColor(activity, position % 2 == 0 ? R.color.white : R.color.list_zebra_design_grey));

        if (!listType.equals(PortfolioListType.BES_FON_INFO)){
            itemQuantity = getQuantity(item);
        }
        if (!listType.equals(PortfolioListType.TAHVIL_BONO) || !listType.equals(PortfolioListType.BES_FON_INFO)) {
            holder.frontPart.setOnClickListener(view -> onRowClick(item, sembol, view));
            // Copied into an effectively final local so the lambda below can capture it.
            double finalItemQuantity = itemQuantity;

            holder.sellButton.setOnClickListener(view -> onSellClick(item, finalItemQuantity, view));
            holder.buyButton.setOnClickListener(view -> onBuyClick(item, view));
        }
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View convertView;

        // VIOP rows use their own layout; both layouts must contain every id that ViewHolder looks
        // up.
        if (listType.equals(PortfolioListType.VIOP)) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_portfolio_viop, parent, false);
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_portfolio, parent, false);
        }

        convertView.setTag(new ViewHolder(convertView));
        return convertView;
    }

    /**
     * Keeps the given list itself as the adapter's data and redraws.
     */
    public void setData(List<Object> itemFunds) {
        this.dataArrayList = itemFunds;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once per inflated view so rebinding skips findViewById.
     */
    static class ViewHolder {
        private final TextView textColumn1;
        private final TextView textColumn2;
        private final TextView textColumn3;
        private final TextView textColumn4;
        private final Button buyButton;
        private final Button sellButton;
        private final LinearLayout frontPart;
        private final SwipeLayout swipeLayout;

        public ViewHolder(View convertView) {
            textColumn1 = convertView.findViewById(R.id.item_portfolio_textview_column_1);
            textColumn2 = convertView.findViewById(R.id.item_portfolio_textview_column_2);
            textColumn3 = convertView.findViewById(R.id.item_portfolio_textview_column_3);
            textColumn4 = convertView.findViewById(R.id.item_portfolio_textview_column_4);
            buyButton = convertView.findViewById(R.id.item_portfolio_button_buy);
            sellButton = convertView.findViewById(R.id.item_portfolio_button_sell);
            frontPart = convertView.findViewById(R.id.item_portfolio_linearlayout_front_part);
            swipeLayout = convertView.findViewById(R.id.item_portfolio_swipelayout);
        }
    }
}
