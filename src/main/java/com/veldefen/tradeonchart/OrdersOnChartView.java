/*
 * Shows how many orders and positions a chart holds as two number badges next to a button, and
 * opens a popup menu on that button listing each position and order as a checkable item. Data
 * arrives through setOrdersAndPositions, which caches the lists, refreshes the badges through
 * updateBadges on the UI thread, and refreshes a popup that is already showing. A menu click
 * copies the item's checked state to its order or position and to the related limit and stop lines
 * found by tradingHelper, then redraws the chart. setTradingHelper and setListener must be called
 * before any menu item is clicked, because the click handler calls the helper and locks on the
 * listener.
 */
package com.veldefen.tradeonchart;

import app.chart.trading.OrderLine;
import app.chart.trading.PositionLine;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;
import app.menu.popup.SubMenu;
import app.ui.widgets.ViewStyles;
import app.chart.ChartItem;
import app.chart.plot.ChartView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.android.chart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This view shows the number of current orders and/or positions on a chart and
 * a button that should be clicked to show a menu with the corresponding
 * selectable orders/positions
 */
public class OrdersOnChartView extends RelativeLayout{

    private TextView ordersNumberView; // view to show the current number of orders

    private TextView positionsNumberView; // view to show the current number of positions

    private ImageView badgeView;

    private List<OrderLine> orders; // cached orders

    private List<PositionLine> positions; // cached positions


    private MainChartTradingHelper tradingHelper;

    /**
     * Sum of the two counts last passed to updateBadges, set on the caller's thread before the UI
     * update is posted; showPopup uses it to choose between the menu and a toast.
     */
    private int itemCount = 0;

    /**
     * Used only as a monitor around setSelected calls, so it must be non-null by the first menu
     * click.
     */
    private Object listener;

    private ListPopupMenu popupWindow;

    /**
     * Reused and refilled by rebuildPopupItems; showPopup gives the menu its own copy of this
     * list.
     */
    private ArrayList<MenuItem2> popupItems = new ArrayList<MenuItem2>();

    /**
     * Held while the menu items are rebuilt and while a click applies its selection, so the two
     * never overlap.
     */
    private Object lock = new Object();

    /**
     * A null list counts as zero; for example, two orders and null positions give updateBadges(2,
     * 0), which shows the orders badge and hides the positions badge.
     */
    private void updateCounts()
    {
        int ordersNumber = orders == null ? 0 : orders.size();
        int positionsNumber = positions == null ? 0 : positions.size();
        updateBadges(ordersNumber, positionsNumber);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after the superclass so the inflated children exist; before this point findViewById
        // would find nothing.
        initViews();
    }

    /**
     * Initialize UI components and listeners
     */
    private void initViews() {
        ordersNumberView = (TextView) findViewById(R.id.orders_number);
        ViewStyles.applyNormalFont(ordersNumberView);

        badgeView = (ImageView) findViewById(R.id.chart_trading_badges);

        positionsNumberView = (TextView) findViewById(R.id.positions_number);
        ViewStyles.applyNormalFont(positionsNumberView);

        ViewStyles.setIconBackground(
            badgeView,
            R.drawable.ic_tab_positions_light,
            ChartView.getTheme().getActionBarIconColor(),
            ChartView.getTheme().getColorSelectedState());

        badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        // Sets the starting badge state; if no lists have been set yet, both counts are zero and
        // both badges are hidden.
        updateCounts();
    }

    private void showPopup(View view) {
        // With zero items, a toast is shown instead of an empty menu.
        if (itemCount > 0) {
            rebuildPopupItems();

            // A new menu is built on each opening, anchored to the clicked view, and replaces any
            // earlier reference.
            popupWindow = new ListPopupMenu(getContext(), view);
            popupWindow.addGroup(new ArrayList<MenuItem2>(popupItems), 0);

            popupWindow.showAt(this.selectionMode);
        }
        else
        {
            Toast.makeText(getContext(), "No orders or positions available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Built by rebuildPopupItems with exactly one of order or position set, plus the menu item
     * whose checked state it reads.
     */
    private class OrderClickListener implements android.view.View.OnClickListener {

        private OrderLine order;

        private PositionLine position;

        private MenuItem2 item;

        public OrderClickListener(OrderLine order, PositionLine position, MenuItem2 item)
        {
            this.order = order;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            synchronized (lock) {
                // The item's current checked state becomes the new selection for the line and all
                // of its related lines.
                boolean checked = this.item.isChecked();
                List<ChartItem> items = new ArrayList<ChartItem>();
                if (this.order != null) {
                    synchronized (listener) {
                        this.order.setSelected(checked);
                    }
                    // The order's limit and stop lines get the same checked state.
                    OrderLine orderLine = tradingHelper.findLimitOrderLine(this.order);
                    if (orderLine != null) {
                            items.add(orderLine);
                    }
                    orderLine = tradingHelper.findStopOrderLine(this.order);
                    if (orderLine != null) {
                        items.add(orderLine);
                    }
                }
                if (this.position != null) {
                    synchronized (listener) {
                        this.position.setSelected(checked);
                    }
                    // A position brings all of its limit and stop lines, where an order brings at
                    // most one of each.
                    items.addAll(tradingHelper.getLimitOrderLines(this.position));
                    items.addAll(tradingHelper.getStopOrderLines(this.position));
                }

                // The related lines are updated under one hold of the listener monitor.
                synchronized (listener) {
                    for (ChartItem item : items) {
                        item.setSelected(checked);
                    }
                }
            }
            // The redraw happens after the lock is released.
            tradingHelper.redraw();
        }
    }

    /**
     * itemCount changes at once on the calling thread, while the views change later on the UI
     * thread; the view's context must be an Activity for the cast to work.
     */
    public void updateBadges(final int orderCount, final int positionCount) {

        this.itemCount = orderCount + positionCount;

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The views are null until inflation finishes, so an early call changes only
                // itemCount.
                if (ordersNumberView != null) {
                    // A zero count hides its badge and, when both counts are zero, closes an open
                    // popup; a non-zero count reopens the popup so it lists the new items.
                    if (orderCount == 0) {
                        ordersNumberView.setVisibility(View.GONE);
                        if (positionCount == 0 && popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    } else {
                        ordersNumberView.setText(String.valueOf(orderCount));
                        ordersNumberView.setVisibility(View.VISIBLE);
                        // Closing and reopening makes showPopup rebuild the menu from the current
                        // lists.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            showPopup(badgeView);
                        }
                    }
                }
                if (positionsNumberView != null) {
                    if (positionCount == 0) {
                        positionsNumberView.setVisibility(View.GONE);
                        if (orderCount == 0 && popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    } else {
                        positionsNumberView.setText(String.valueOf(positionCount));
                        positionsNumberView.setVisibility(View.VISIBLE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            showPopup(badgeView);
                        }
                    }
                }
            }
        });
    }

    public void setTradingHelper(MainChartTradingHelper tradingHelper) {
        this.tradingHelper = tradingHelper;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    private void rebuildPopupItems()
    {
        popupItems.clear();

        synchronized (lock) {
            // Positions are listed first under a "Positions" header, then orders under an "Orders"
            // header; an empty or null list adds no header.
            if ((positions != null) && (positions.size() > 0)) {
                SubMenu submenu = new SubMenu("Positions");
                popupItems.add(submenu);

                for (int j=0; j<positions.size(); j++) {
                    PositionLine position = positions.get(j);

                    String orderTitle = position.getCaption();
                    // The item is created checkable, and the line's current selection is passed to
                    // it.
                    MenuItem2 menuItem = new MenuItem2(orderTitle, null, true, position.isSelected());
                    menuItem.setClickListener(new OrderClickListener(null, position, menuItem));
                    popupItems.add(menuItem);
                }
            }
            if ((orders != null) && (orders.size() > 0)) {
                SubMenu submenu = new SubMenu("Orders");
                popupItems.add(submenu);

                for (int j=0; j<orders.size(); j++) {
                    OrderLine order = orders.get(j);
                    String orderTitle = order.getCaption();
                    MenuItem2 menuItem = new MenuItem2(orderTitle, null, true, order.isSelected());
                    menuItem.setClickListener(new OrderClickListener(order, null, menuItem));
                    popupItems.add(menuItem);
                }
            }
        }
    }

    /**
     * The lists are kept by reference, so later changes to them show up at the next rebuild or
     * count.
     */
    public void setOrdersAndPositions(List<OrderLine> orders, List<PositionLine> positions) {
        this.orders = orders;
        this.positions = positions;
        updateCounts();

        // If the popup is open, its items are rebuilt and showAt is called again with the current
        // selection mode.
        if (popupWindow != null && popupWindow.isShowing()) {
            rebuildPopupItems();
            popupWindow.showAt(this.selectionMode);
        }
    }

    /**
     * Passed to showAt each time the popup is shown, so a change takes effect only at the next
     * showing.
     */
    private boolean selectionMode;

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * These two constructors serve layout inflation; the children are looked up later in
     * onFinishInflate.
     */
    public OrdersOnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrdersOnChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
