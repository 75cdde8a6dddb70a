/*
 * Shows stock orders in a RecyclerView with four text columns per row: the first three configured
 * columns plus one switchable column whose index starts at 3. buildRowValues fills each row by
 * calling the order's getters by reflection and formatting each value by its column type. Rows
 * whose status equals the New status string show a cancel icon. Tapping it opens an action sheet,
 * and onOptionsItemSelected passes the chosen label on to the edit or cancel method of
 * StockOrderListener. Both setData and changeSelectedHeaderIndex redraw every row.
 */
package com.evrozo.osmanli.ui.fragments.stockOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrera.internal.mtxutil.ActionSheet;
import com.solrera.internal.mtxutil.DialogUtils;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.ColumnInfo;
import com.evrozo.osmanli.appconfig.ColumnType;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumOrderStatus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockOrderListAdapter extends RecyclerView.Adapter<StockOrderListAdapter.StockOrderViewHolder> {
    private final List<ColumnInfo> columnInfos;
    private ArrayList<MTXBridgeOrderItem> orderItems = new ArrayList<>();
    /**
     * The four columns shown in each row, rebuilt by initHeaderColumns; their order matches text1
     * to text4.
     */
    private List<ColumnInfo> headerColumns;
    /**
     * Labels of the last action sheet opened. onOptionsItemSelected looks up the tapped index
     * here, so this stays null until showOptionsDialog has run.
     */
    private ArrayList<String> actionLabels;
    private final BaseActivity activity;
    private final StockOrderListener listener;
    /**
     * Index into columnInfos of the fourth, switchable column; 3 is the first index after the
     * three fixed columns.
     */
    private int selectedHeaderIndex = 3;

    public StockOrderListAdapter(List<ColumnInfo> columnInfos, BaseActivity activity, StockOrderListener listener) {
        this.columnInfos = columnInfos;
        this.activity = activity;
        this.listener = listener;
        initHeaderColumns();
    }

    /**
     * columnInfos must hold at least selectedHeaderIndex + 1 entries (four at the start), or get
     * throws. A new list is built each time rather than editing the old one.
     */
    private void initHeaderColumns() {
        headerColumns = new ArrayList<>();
        headerColumns.add(columnInfos.get(0));
        headerColumns.add(columnInfos.get(1));
        headerColumns.add(columnInfos.get(2));
        headerColumns.add(columnInfos.get(selectedHeaderIndex));
    }

    private int getDefaultFractionCount() {
        return DefaultApplication.appConfig.getStockFractionCount();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Keeps the given list itself and redraws all rows; passing null gives zero rows because
     * getItemCount checks for null.
     */
    public void setData(ArrayList<MTXBridgeOrderItem> orderItems) {
        this.orderItems = orderItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StockOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StockOrderViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_stock_order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StockOrderViewHolder holder, int position) {
        MTXBridgeOrderItem order = orderItems.get(position);
        // Each of the four reads below expects buildRowValues to return one string per header
        // column. A column whose lookup throws adds an empty string in its place.
        ArrayList<String> values = buildRowValues(order, headerColumns);
        holder.text1.setText(values.get(0));
        holder.text2.setText(values.get(1));
        holder.text3.setText(values.get(2));
        holder.text4.setText(values.get(3));
        // Only orders whose status string equals New's show the icon; all others use GONE, so the
        // icon takes no space.
        if (order.getOrderStatus().equals(EnumOrderStatus.New.getStringValue())) {
            holder.cancelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cancelIcon.setVisibility(View.GONE);
        }

        // zebra striping of rows
        if (position % 2 == 1) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.list_zebra_design_grey));
        } else {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }

        // The click listener is set again on each bind because holders are reused; the lambda
        // captures the order at this position.
        holder.cancelIcon.setOnClickListener(v -> showOptionsDialog(order, v));
    }

    @Override
    public int getItemCount() {
        return orderItems == null ? 0 : orderItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads each column's value through its getter by name, for example field "orderStatus" calls
     * getOrderStatus(). Locale.ENGLISH keeps a leading 'i' uppercasing to 'I' under a Turkish
     * default locale. An empty field name, a missing getter or a null value throws and is caught,
     * so that column shows an empty string.
     */
    private ArrayList<String> buildRowValues(MTXBridgeOrderItem order, List<ColumnInfo> headerColumns) {
        ArrayList<String> values = new ArrayList<>();
        // STRING, DOUBLE and DATE columns and failing lookups each add one entry; a type matching
        // none of these branches adds nothing and leaves the list shorter.
        for (ColumnInfo col : headerColumns) {
            try {
                String field = col.getField();
                String methodName = "get" + field.substring(0, 1).toUpperCase(Locale.ENGLISH) + field.substring(1);
                Method method = order.getClass().getMethod(methodName);
                method.setAccessible(true);
                Object value = method.invoke(order);
                ColumnType columnType = ColumnType.fromCode(col.getType());
                if (columnType.equals(ColumnType.STRING)) {
                    values.add(value.toString());
                } else if (columnType.equals(ColumnType.DOUBLE)) {
                    Integer fraction;
                    fraction = col.getFraction();
                    // Fraction lookup order: the column's own fraction, then the decimal count of
                    // the contract found for the order's symbol in the ISE symbol list, then the
                    // app-wide stock fraction count.
                    if (fraction == null) {
                        MTXBridgeContractItem bridgeContractItem = BaseFragment.getBridgeContractItem(order.getSymbol(), MTXBridgeManager.getInstance().getIseSymbolList());
                        if (bridgeContractItem != null) {
                            fraction = bridgeContractItem.getDecimalCount();
                        } else {
                            fraction = DefaultApplication.appConfig.getStockFractionCount();
                        }
                    }
                    // If the chosen count is still null, the app-wide default is used again; the
                    // format adds grouping separators.
                    values.add(Util.createDecimalFormatWithGrouping(fraction != null ? fraction : getDefaultFractionCount()).format(value));
                } else if (columnType.equals(ColumnType.DATE)) {
                    // Date values are reformatted with the column's own format string.
                    values.add(Util.getFormattedDateString(value.toString(), col.getFormat()));
                }
            } catch (java.lang.Exception e) {
                LogUtils.e(e);
                values.add("");
            }
        }
        return values;
    }

    /**
     * actionLabels is rebuilt on each tap so the indexes the sheet reports line up with it: 0 for
     * "Düzelt", 1 for "İptal Et". "Vazgeç" is the sheet's cancel label, and dismissing the sheet
     * does nothing.
     */
    private void showOptionsDialog(final MTXBridgeOrderItem order, View view) {
        actionLabels = new ArrayList<>();
        actionLabels.add("Düzelt");
        actionLabels.add("İptal Et");
        DialogUtils.showActionSheetDialog(activity, activity.getSupportFragmentManager(), "Vazgeç",
                actionLabels.toArray(new String[0]), new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }


                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        onOptionsItemSelected(index, order);
                    }
                });
    }

    /**
     * Compares the label at itemId with the two action labels and calls the matching listener
     * method; a label that matches neither calls nothing.
     */
    public void onOptionsItemSelected(int itemId, MTXBridgeOrderItem order) {

        if (activity != null) {
            AlertDialog alert = new AlertDialog.Builder(activity).create();
            alert.setCancelable(false);
            alert.setTitle("Seçenekler");

            alert.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    "Vazgeç",
                    (dialog, which) -> dismissDialog(dialog, which)
            );

            // Throws if showOptionsDialog has not run yet or if itemId falls outside 0 to 1.
            String mSelectedAction = actionLabels.get(itemId);

            if (mSelectedAction.equals("İptal Et")) {
                listener.onOptionItemCancelledSelected(order);

            }

            if (mSelectedAction.equals("Düzelt")) {
                listener.onOptionItemEditSelected(order);
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list; receives the order of the row whose action
     * was chosen.
     */
    public interface StockOrderListener {
        void onOptionItemCancelledSelected(MTXBridgeOrderItem selectedOrderItem);

        void onOptionItemEditSelected(MTXBridgeOrderItem selectedOrderItem);
    }

    /**
     * Called when the fourth header is tapped; it rebuilds the header columns and redraws every
     * row. index must be a valid position in columnInfos.
     */
    public void changeSelectedHeaderIndex(int index) {
        selectedHeaderIndex = index;
        initHeaderColumns();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views from row_stock_order_list_item, looked up once per holder.
     */
    public static class StockOrderViewHolder extends RecyclerView.ViewHolder {
        private final TextView text1, text2, text3, text4;
        private final LinearLayout rowLayout;
        private final ImageView cancelIcon;

        public StockOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.tv1);
            text2 = itemView.findViewById(R.id.tv2);
            text3 = itemView.findViewById(R.id.tv3);
            text4 = itemView.findViewById(R.id.tv4);
            cancelIcon = itemView.findViewById(R.id.ivCancel);
            rowLayout = itemView.findViewById(R.id.itemLL);
        }
    }
}
