/*
 * Runs the trading toolbar that appears when an order or position line is selected on the chart.
 * bindThemeViews looks up the buttons, initListeners creates their click handlers and
 * bindListeners attaches them, and setup supplies the TradingController and trading listener.
 * Selecting a trading line goes through updateTradingButtons, which picks the visible buttons and
 * the summary text. onItemRemoved turns the bar into a cancel state. Done and Cancel then run
 * finishEditing or cancelEditing, which commit or reset line prices, notify the trading listener
 * and close the panel. Four forced-visibility fields override the computed add stop and add limit
 * buttons.
 */
package com.veldefen.tradeonchart;

import app.chart.study.ArrowButton;
import app.chart.study.AppConfig2;
import app.ui.widgets.ViewStyles;
import app.usage.UsageList;
import app.chart.trading.OrderLine;
import app.chart.trading.PositionLine;
import app.chart.trading.TradingChart;
import app.chart.trading.TradingController;
import app.chart.trading.TradingUi;
import app.chart.util.PriceFormatter;
import chart.view.ChartSurfaceView;
import app.chart.ChartItem;
import app.chart.PointSelector;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartInstrumentInformation;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.finchart.ToolBarChartAnalysis;
import com.veldefen.ui.views.HoloAlertDialog;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Draws Trade toolbars of the chart
 */
public class ToolBarChartTrade extends ToolBarChartAnalysis implements TradingUi {
	/**
	 * The view fields below are filled by bindThemeViews and are null before it runs, so the
	 * visibility setters, updateTradingButtons and bindListeners depend on it having run first.
	 */
	public TextView doneButton;
	public ImageView editOrderButton;
	public ImageView removePositionButton;
	public TextView cancelButton;
	public TextView orderSummary;
	
	/**
	 * Container that showOnlyLayout makes the only visible layout whenever a trading line is
	 * selected.
	 */
	public RelativeLayout tradingLineToolBar;
	public LinearLayout tradingLinesEdit;
	/**
	 * Set in setup by casting the controller; it also supplies the default pip distances used when
	 * adding a stop or limit.
	 */
	public TradingController chartController;
	/**
	 * Taken from the main chart's total trader in setup and may be null; every notification below
	 * checks it first.
	 */
	public NDChartTradingListener tradingListener;
	
	public ImageView addStopButton;
	public ImageView addLimitButton;
	public ImageView removeOrderButton;
	/**
	 * True means the toolbar is not in drag mode. onItemRemoved sets it false, and finishing,
	 * cancelling or selecting a trading line sets it back to true.
	 */
	public boolean isEditing = true;

	// -1 means no forced visibility: the button's own state is used
	public int stopVisibleForOrder = -1,
				limitVisibleForOrder = -1,
				stopVisibleForPosition = -1,
				limitVisibleForPosition = -1;
	/**
	 * Looked up by R.id.tb_trade in bindThemeViews; refresh checks it for null but setEditMode
	 * does not.
	 */
	public OrdersOnChartView ordersOnChartView;

	/**
	 * Changes the button at once and records the value so later order selections in
	 * updateTradingButtons keep using it instead of the computed visibility.
	 */
	public void setStopVisibleForOrder(int visibility) {
		addStopButton.setVisibility(visibility);
		stopVisibleForOrder = visibility;
	}
	
	/**
	 * Returns the forced value if one was set, else whatever the button currently shows, which may
	 * be left over from the last selection.
	 */
	public int getStopVisibleForOrder() {
		if (stopVisibleForOrder == -1) {
			return addStopButton.getVisibility();
		} else {
			return stopVisibleForOrder;
		}
	}
	
	public void setLimitVisibleForOrder(int visibility) {
		addLimitButton.setVisibility(visibility);
		limitVisibleForOrder = visibility;
	}
	
	public int getLimitVisibleForOrder() {
		if (limitVisibleForOrder == -1) {
			return addLimitButton.getVisibility();
		} else {
			return limitVisibleForOrder;
		}		
	}

	
	/**
	 * Targets the same addStopButton as the order variant; the recorded value is only consulted
	 * when a PositionLine is selected.
	 */
	public void setStopVisibleForPosition(int visibility) {
		addStopButton.setVisibility(visibility);
		stopVisibleForPosition = visibility;
	}
	
	public int getStopVisibleForPosition() {
		if (stopVisibleForPosition == -1) {
			return addStopButton.getVisibility();
		} else {
			return stopVisibleForPosition;
		}
	}
	
	public void setLimitVisibleForPosition(int visibility) {
		addLimitButton.setVisibility(visibility);
		limitVisibleForPosition = visibility;
	}
	
	public int getLimitVisibleForPosition() {
		if (limitVisibleForPosition == -1) {
			return addLimitButton.getVisibility();
		} else {
			return limitVisibleForPosition;
		}
	}
	
	public ToolBarChartTrade(Context context) {
		super(context);
	}

	public ToolBarChartTrade(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolBarChartTrade(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void bindThemeViews(NDChartTheme theme) {
		super.bindThemeViews(theme);

		tradingLineToolBar		= (RelativeLayout) findViewById(R.id.toolbarChartTradingLine);
		tradingLinesEdit 		= (LinearLayout) findViewById(R.id.trading_linesEdit);
		doneButton				= (TextView) findViewById(R.id.doneBtn_trading_lines);
		orderSummary			= (TextView) findViewById(R.id.order_summary);
		editOrderButton 		= (ImageView) findViewById(R.id.editOrder);
		removeOrderButton		= (ImageView) findViewById(R.id.remove_order);
		removePositionButton	= (ImageView) findViewById(R.id.remove_position);
		addLimitButton			= (ImageView) findViewById(R.id.addLimitOrder);
		addStopButton			= (ImageView) findViewById(R.id.addStopOrder);
		cancelButton			= (TextView) findViewById(R.id.cancel_operation);
		
		// The padding is 3 dp scaled by density and truncated to int: density 2.0 gives 6 px,
		// density 1.5 gives 4 px.
		doneButton.setCompoundDrawablePadding((int) (AppConfig2.density * 3.0F));
		doneButton.setCompoundDrawablesWithIntrinsicBounds(ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, iconColor, selectedStateColor), null, null, null);

		int actionBarTextColor = theme.getActionBarTextColor();
		doneButton.setTextColor(actionBarTextColor);
		
		ordersOnChartView		= (OrdersOnChartView) findViewById(R.id.tb_trade);
		editOrderButton.setVisibility(View.GONE);
		
		setIcon(removeOrderButton, R.drawable.ic_action_discard);
		setIcon(removePositionButton, R.drawable.output_doc_delete);
		setIcon(addLimitButton, R.drawable.output_doc_add_tp);
		setIcon(addStopButton, R.drawable.output_doc_add_sl);
	}

	@Override
	public void finishEditing() {
		PointSelector trendLineCtrl = getChart().getPointSelector();
		trendLineCtrl.onFocusChanged(false);
		isEditing = true;
		
		ChartItem selectedPoint = getChart().getPointSelector().getSelectedPoint();
		if (selectedPoint == null)
			selectedPoint = trendLineCtrl.getPendingPoint();
		// All price commits and registration sit inside this check, so without a listener only the
		// focus change and the panel close happen.
		if (tradingListener != null) {
			if (selectedPoint instanceof OrderLine) {
				OrderLine orderLine = (OrderLine) selectedPoint;
				NDChartOrder order = orderLine.getOrder();
				NDChartOrder parentOrder = order.getParentOrder();
				NDChartPosition parentPosition = order.getParentPosition();
				
				// The line is a stop or limit belonging to another order, so the parent order line
				// is the one committed and reported.
				if(parentOrder != null){
					// The result is used without a null check, so the parent order must have a
					// line on the chart.
					OrderLine parentOrderLine = ((TradingChart)getChart()).getTradingHelper().findOrderLine(parentOrder);

					restorePrice(parentOrderLine);
					// isAddingOrder is read before setOrderActive clears it. A parent that is
					// still new is registered and the chart items are synced once, and afterwards
					// the line is treated as existing.
					if(parentOrderLine.isAddingOrder()){
						((TradingChart)getChart()).getTradingHelper().registerOrder(parentOrder);
						((TradingChart)getChart()).getTradingHelper().syncChartItems();
						setOrderActive(parentOrderLine, false);
					}
					tradingListener.onFinishEditTradingOrder(order.getParentOrder());
				} else if (parentPosition != null){
					// A stop or limit of a position only has its own price rounded, and the
					// position is reported as edited.
					orderLine.roundPrice();
					tradingListener.onFinishEditTradingPosition(order.getParentPosition());
				} else {
					// A root order takes its anchor price. If it is new it is registered and
					// reported as added, otherwise it is reported as edited.
					restorePrice(orderLine);
					if(orderLine.isAddingOrder()){
						((TradingChart)getChart()).getTradingHelper().registerOrder(order);
						((TradingChart)getChart()).getTradingHelper().syncChartItems();
						setOrderActive(orderLine, false);
						
						tradingListener.onFinishAddingTradingOrder(order);
					} else {
						tradingListener.onFinishEditTradingOrder(order);
					}
				}
			} else if (selectedPoint instanceof PositionLine) {
				PositionLine positionLine = (PositionLine) selectedPoint;
				NDChartPosition position = positionLine.getPosition();
				tradingListener.onFinishEditTradingPosition(position);
			} 
		}
		closePanel(true);
	}

	@Override
	public void setSelectedLine(ChartItem l) {
		if(l instanceof OrderLine || l instanceof PositionLine){
			updateTradingButtons(l);		
		} else {
			super.setSelectedLine(l);
		}		
	}

	/**
	 * Resets the bar to normal editing mode and configures it for the given line. For an OrderLine
	 * it shows remove and edit and offers add stop or add limit only where they are missing. For a
	 * PositionLine it shows close and offers add stop or add limit only while enough uncovered
	 * amount remains.
	 */
	public final void updateTradingButtons(ChartItem selectedLine) {
		isEditing = true;
		showOnlyLayout(tradingLineToolBar, View.VISIBLE);
		doneButton.setMaxEms(5);
		cancelButton.setVisibility(View.GONE);
		tradingLinesEdit.setVisibility(View.VISIBLE);
		
		Resources res = getResources();
		String buy = res.getString(R.string.buy);
		String sell = res.getString(R.string.sell);
		String bought = res.getString(R.string.bought);
		String sold = res.getString(R.string.sold);
		String limit = res.getString(R.string.limit);
		String stop = res.getString(R.string.stop);
		
		if(selectedLine instanceof OrderLine){
			removeOrderButton.setVisibility(View.VISIBLE);
			editOrderButton.setVisibility(View.VISIBLE);
			removePositionButton.setVisibility(View.GONE);
			OrderLine orderLine = (OrderLine) selectedLine;
			NDChartOrder order = orderLine.getOrder();
			
			// A stop or limit that belongs to another order or a position cannot carry its own
			// stop or limit, so both add buttons are hidden.
			if((order.getParentOrder() != null || order.getParentPosition() != null)) {
				addStopButton.setVisibility(View.GONE);
				addLimitButton.setVisibility(View.GONE);
				
			} else {
				if(!order.hasLimit() && !order.hasStop()){
					setButtonVisibility(View.VISIBLE, stopVisibleForOrder, addStopButton);
					setButtonVisibility(View.VISIBLE, limitVisibleForOrder, addLimitButton);
					
				} else if(!order.hasLimit()) {
					addStopButton.setVisibility(View.GONE);
					setButtonVisibility(View.VISIBLE, limitVisibleForOrder, addLimitButton);
					
				} else if(!order.hasStop()) {
					setButtonVisibility(View.VISIBLE, stopVisibleForOrder, addStopButton);
					addLimitButton.setVisibility(View.GONE);
					
				} else {
					addStopButton.setVisibility(View.GONE);
					addLimitButton.setVisibility(View.GONE);
				}
			}
			orderSummary.setVisibility(View.VISIBLE);
			DecimalFormat df = PriceFormatter.getDecimalFormat(order.getInstrument().getAllDecimals());
			// Root orders and orders with a stop or limit show side and price. A child order
			// instead shows side, kind and price, for example the sell, limit and price text
			// joined as "<sell> <limit>: 1.2345" with the instrument's decimals.
			if (order.hasLimit() || order.hasStop() || (order.getParentOrder() == null && order.getParentPosition() == null)) {
				NDChartOrderSide side = order.getOrderSide();
				if (side == NDChartOrderSide.BUY) {
					orderSummary.setText(buy + ": " + df.format(order.getPrice()));
				} else if (side == NDChartOrderSide.SELL) {
					orderSummary.setText(sell + ": " + df.format(order.getPrice()));
				}
			} else {
				if (order.isLimit()) {
					NDChartOrderSide side = order.getOrderSide();
					String orderSide = "";
					if (side == NDChartOrderSide.BUY) {
						orderSide = buy;
					} else if (side == NDChartOrderSide.SELL) {
						orderSide = sell;
					}
					orderSummary.setText(orderSide + " " +  limit + ": " + df.format(order.getPrice()));
				} else if (order.isStop()) {
					NDChartOrderSide side = order.getOrderSide();
					String orderSide = "";
					if (side == NDChartOrderSide.BUY) {
						orderSide = buy;
					} else if (side == NDChartOrderSide.SELL) {
						orderSide = sell;
					}
					orderSummary.setText(orderSide + " " +  stop + ": " + df.format(order.getPrice()));
				}
			}
		} else if(selectedLine instanceof PositionLine) {
			PositionLine positionLine = (PositionLine) selectedLine;
			orderSummary.setVisibility(View.VISIBLE);
			
			removeOrderButton.setVisibility(View.GONE);
			editOrderButton.setVisibility(View.GONE);
			
			removePositionButton.setVisibility(View.VISIBLE);
						
			NDChartPosition p = positionLine.getPosition();
			
			Iterator<NDChartOrder> orders = p.getRelatedOrders();
			// Sums the amounts of the position's related limit and stop orders separately, to see
			// how much of the position each kind already covers.
			int limitAmount = 0, stopAmount = 0;
			while (orders.hasNext()) {
				NDChartOrder o = orders.next();
				if (o.isLimit()) {
					limitAmount += o.getAmount();
				}
				
				if (o.isStop()) {
					stopAmount += o.getAmount();
				}
			}
			
			double amount = p.getAmount();
			
			NDChartInstrumentInformation instrInfo = p.getInstrumentInformation();
			if (instrInfo != null) {
				// An add button is offered only if the uncovered amount reaches the minimum order
				// size. With amount 10000, limits totalling 10000 and minimum 1000, the remainder
				// 0 hides add limit. Stops totalling 4000 leave 6000, so add stop stays visible.
				if ((amount - limitAmount) < instrInfo.getMinOrderSize())
					setButtonVisibility(View.GONE, limitVisibleForPosition, addLimitButton);
				else
					setButtonVisibility(View.VISIBLE, limitVisibleForPosition, addLimitButton);

				if ((amount - stopAmount) < instrInfo.getMinOrderSize())
					setButtonVisibility(View.GONE, stopVisibleForPosition, addStopButton);
				else
					setButtonVisibility(View.VISIBLE, stopVisibleForPosition, addStopButton);
			} else {
				// Without instrument information the minimum size is unknown, so both add buttons
				// are hidden unless a forced visibility says otherwise.
				setButtonVisibility(View.GONE, limitVisibleForPosition, addLimitButton);
				setButtonVisibility(View.GONE, stopVisibleForPosition, addStopButton);
			}
			
			
			NDChartPosition position = positionLine.getPosition();
			// Without instrument information the open price is formatted with a plain
			// DecimalFormat instead of the instrument's decimal count.
			DecimalFormat df = instrInfo != null ? PriceFormatter.getDecimalFormat(instrInfo.getAllDecimals()) : new DecimalFormat();
			NDChartOrderSide side = position.getDirection();
			if (side == NDChartOrderSide.BUY) {
				orderSummary.setText(bought + ": " + df.format(position.getOpenPrice()));
			} else if (side == NDChartOrderSide.SELL) {
				orderSummary.setText(sold + ": " + df.format(position.getOpenPrice()));
			}
		}
		doneButton.setText(R.string.done);
	}
	
	// A forced visibility state (other than -1) wins over the computed one
	public final void setButtonVisibility(int visibility, int visibleState, View button) {
		if (visibleState == -1) {
			button.setVisibility(visibility);
		} else {
			button.setVisibility(visibleState);
		}		
	}


	/**
	 * Created in initListeners and attached to the buttons in bindListeners.
	 */
	public View.OnClickListener onConfirmClickListener;
	public View.OnClickListener onDeleteClickListener;
	public View.OnClickListener onCloseClickListener;
	public View.OnClickListener onAddLimitClickListener;
	public View.OnClickListener onAddStopClickListener;
	public View.OnClickListener onCancelClickListener;


	
	@Override
	public void initListeners() {
		super.initListeners();

		// Delete works only on an OrderLine and asks for confirmation first. A selected position
		// is not affected, since its remove button uses the close listener.
		onDeleteClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				final ChartItem selectedPoint = getChart().getPointSelector().getSelectedPoint();
				if (selectedPoint == null) {
					closePanel(true);
					return;
				}
				if (selectedPoint instanceof OrderLine) {
					OrderLine orderLine = (OrderLine) selectedPoint;
					final NDChartOrder order = orderLine.getOrder();
					HoloAlertDialog confirmDialog = new HoloAlertDialog(getContext());
					
					confirmDialog.setTitle(R.string.delete_order);
					confirmDialog.setMessage(getResources().getString(R.string.are_you_sure_you_want_to_delete_this_order_));
					confirmDialog.addButton(DialogInterface.BUTTON_POSITIVE, R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// The order is deleted and the panel closed before the parent
									// is fixed up. The parent fix-up runs only when a listener is
									// present.
									chartController.deleteTradingOrder(order);
		
									closePanel(true);
		
									if (tradingListener != null) {
										// A child of a position is dropped from the position's
										// related orders. A child of an order clears the parent's
										// matching limit or stop reference. A root order is
										// reported as removed.
										if(order.isRelatedToPosition()){
											NDChartPosition parentPosition = order.getParentPosition();
											parentPosition.removeRelatedOrder(order);
											tradingListener.onFinishEditTradingPosition(parentPosition);
										} else if(order.isRelatedToOrder()){
											NDChartOrder parentOrder = order.getParentOrder();
											if(order.isLimit())
												parentOrder.removeLimitOrder();
											if(order.isStop())
												parentOrder.removeStopOrder();
											tradingListener.onFinishEditTradingOrder(parentOrder);
										} else {
											tradingListener.onRemoveTradingOrder(order);
										}
									}
								}
							});
					// The neutral button leaves the order and the panel unchanged.
					confirmDialog.addButton(DialogInterface.BUTTON_NEUTRAL, R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					confirmDialog.show();
				}
			}
		};
		
		// Asks the listener to close the selected position. The panel stays open, and an OrderLine
		// selection does nothing here.
		onCloseClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				final ChartItem selectedPoint = getChart().getPointSelector().getSelectedPoint();
				if (selectedPoint == null) {
					closePanel(true);
					return;
				}
				
				if (tradingListener != null) {
					if (selectedPoint instanceof PositionLine) {
						PositionLine positionLine = (PositionLine) selectedPoint;
						tradingListener.onCloseTradingPosition(positionLine.getPosition());
					}
				}
			}
		};
		
		// Adds a take-profit at the controller's default limit distance in pips, to a position or
		// to an order depending on the selected line.
		onAddLimitClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				final ChartItem selectedPoint = getChart().getPointSelector().getSelectedPoint();
				if (selectedPoint == null) {
					closePanel(true);
					return;
				}
				
				if (selectedPoint instanceof PositionLine) {
					PositionLine positionLine = (PositionLine) selectedPoint;
					NDChartPosition position = positionLine.getPosition();
					double pips = chartController.getDefaultLimitPips();
					((TradingChart)getChart()).getTradingHelper().addPositionTakeProfit(position, pips);
				} else if (selectedPoint instanceof OrderLine) {
					OrderLine orderLine = (OrderLine) selectedPoint;
					NDChartOrder order = orderLine.getOrder();
					double pips = chartController.getDefaultLimitPips();
					((TradingChart)getChart()).getTradingHelper().addTakeProfit(order, pips);
				}
			}
		};
		
		// Same as the limit handler but adds a stop-loss at the default stop distance.
		onAddStopClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				final ChartItem selectedPoint = getChart().getPointSelector().getSelectedPoint();
				if (selectedPoint == null) {
					closePanel(true);
					return;
				}
				
				if (selectedPoint instanceof PositionLine) {
					PositionLine positionLine = (PositionLine) selectedPoint;
					NDChartPosition position = positionLine.getPosition();
					double pips = chartController.getDefaultStopPips();
					((TradingChart)getChart()).getTradingHelper().addPositionStopLoss(position, pips);
				} else if (selectedPoint instanceof OrderLine) {
					OrderLine orderLine = (OrderLine) selectedPoint;
					NDChartOrder order = orderLine.getOrder();
					double pips = chartController.getDefaultStopPips();
					((TradingChart)getChart()).getTradingHelper().addStopLoss(order, pips);
				}
			}
		};
		
		onConfirmClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				finishEditing();
			}
		};
		
		onCancelClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				cancelEditing();
			}
		};
	}	

	@Override
	public void bindListeners() {
		super.bindListeners();
		
		doneButton.setOnClickListener(onConfirmClickListener);
		removeOrderButton.setOnClickListener(onDeleteClickListener);
		removePositionButton.setOnClickListener(onCloseClickListener);
		addLimitButton.setOnClickListener(onAddLimitClickListener);
		addStopButton.setOnClickListener(onAddStopClickListener);
		cancelButton.setOnClickListener(onCancelClickListener);
	}

	@Override
	public void setup(NDChartController controller, ChartSurfaceView chartView, UsageList usage) {
		super.setup(controller, chartView, usage);
		
		chartController = (TradingController) controller;
		tradingListener = chartController.getMainChartTotalTrader().getTradingListener();
	}

	@Override
	public void cancelEditing() {
		isEditing = true;
		PointSelector trendLineCtrl = getChart().getPointSelector();
		trendLineCtrl.onFocusChanged(false);
		
		ChartItem selectedPoint = getChart().getPointSelector().getSelectedPoint();
		if (selectedPoint == null)
			selectedPoint = trendLineCtrl.getPendingPoint();
		if (tradingListener != null) {
			if (selectedPoint instanceof OrderLine) {
				OrderLine orderLine = (OrderLine) selectedPoint;
				NDChartOrder order = orderLine.getOrder();
				if(order.getParentOrder() != null){
					
					// Child lines only resync their own price, and the cancellation is reported
					// against the parent order or position.
					orderLine.syncPrice();
					tradingListener.onCancelEditTradingObject(order.getParentOrder());
					
				} else if(order.getParentPosition() != null) {
					
					orderLine.syncPrice();
					tradingListener.onCancelEditTradingObject(order.getParentPosition());
					
				} else {
					
					resetOrderState(orderLine);
					
					if (orderLine.isAddingOrder()) {
						tradingListener.onCancelAddingTradingObject(order);
					} else {
						tradingListener.onCancelEditTradingObject(order);
					}
				}
			} else if (selectedPoint instanceof PositionLine) {
				PositionLine positionLine = (PositionLine) selectedPoint;
				NDChartPosition position = positionLine.getPosition();
				tradingListener.onCancelEditTradingObject(position);
			}
		}
		closePanel(true);
	}
	
	/**
	 * Calls syncPrice on the root line and on its stop and limit lines. It then recomputes the
	 * trigger price of each child from the root's anchor Y, which is read only after the root line
	 * has been synced.
	 */
	public final void resetOrderState(OrderLine orderLine){
		
		orderLine.syncPrice();
		
		OrderLine stopOrderLine = ((TradingChart)getChart()).getTradingHelper().findStopOrderLine(orderLine);
		OrderLine relatedOrderLine = ((TradingChart)getChart()).getTradingHelper().findLimitOrderLine(orderLine);
		
		if(stopOrderLine != null)
			stopOrderLine.syncPrice();
		if(relatedOrderLine != null)
			relatedOrderLine.syncPrice();
		
		if(stopOrderLine != null)
			stopOrderLine.computeTriggerPrice(orderLine.getAnchor().getY());
		if(relatedOrderLine != null)
			relatedOrderLine.computeTriggerPrice(orderLine.getAnchor().getY());
			
	}

	@Override
	public void onItemRemoved(ChartItem cp) { 
		if(cp instanceof OrderLine && ((OrderLine) cp).isAddingOrder()){
			return;
		}
		
		if(isEditing){
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(R.string.cancel);
			addLimitButton.setVisibility(View.GONE);
			addStopButton.setVisibility(View.GONE);
			editOrderButton.setVisibility(View.GONE);
			orderSummary.setVisibility(View.GONE);
			isEditing = false;
			
			PointSelector trendLineCtrl = getChart().getPointSelector();
			if(cp instanceof OrderLine){
				trendLineCtrl.onFocusChanged(!((OrderLine) cp).isAddingOrder());
			} else {
				trendLineCtrl.onFocusChanged(true);
			}
		}
	}	
	
	/**
	 * Sets the adding flag on the order line and on its stop and limit lines, rounding each
	 * child's price. finishEditing passes false once a new order has been registered.
	 */
	public final void setOrderActive(OrderLine parentOrderLine, boolean active){
		parentOrderLine.setAddingOrder(active);
		
		OrderLine stopOrderLine = ((TradingChart)getChart()).getTradingHelper().findStopOrderLine(parentOrderLine);
		if(stopOrderLine != null){
			stopOrderLine.roundPrice();
			stopOrderLine.setAddingOrder(active);
		}
		OrderLine relatedOrderLine  = ((TradingChart)getChart()).getTradingHelper().findLimitOrderLine(parentOrderLine);
		
		if(relatedOrderLine != null){
			relatedOrderLine.roundPrice();
			relatedOrderLine.setAddingOrder(active);
		}
	}
	
	/**
	 * Puts the line and its order price at its anchor's Y, then rounds the prices of its stop and limit lines.
	 */
	public final void restorePrice(OrderLine orderLine){
		orderLine.setPrice(orderLine.getAnchor().mY);
		
		OrderLine stopOrderLine = ((TradingChart)getChart()).getTradingHelper().findStopOrderLine(orderLine);
		if(stopOrderLine != null)
			stopOrderLine.roundPrice();

		OrderLine relatedOrderLine  = ((TradingChart)getChart()).getTradingHelper().findLimitOrderLine(orderLine);
		if(relatedOrderLine != null)
			relatedOrderLine.roundPrice();

	}

	@Override
	public void setEditMode(boolean active) {
		super.setEditMode(active);
		ordersOnChartView.setSelectionMode(active);
	}

	@Override
	public Set<ArrowButton> getArrowButtons() {
		return ((TradingChart)getChart()).getTradingHelper().getArrowButtons();
	}

	@Override
	public void refresh() {
		if (ordersOnChartView != null) {
			ordersOnChartView.setListener(getChart().getChartData());		
			ordersOnChartView.setTradingHelper(((TradingChart)getChart()).getTradingHelper());
	
			synchronized (getChart().getChartData()) {
				List<OrderLine> limitsCopy = ((TradingChart)getChart()).getTradingHelper().getRootOrderLines();
				List<PositionLine> positionsCopy = ((TradingChart)getChart()).getTradingHelper().getPositionLines();
		
				ordersOnChartView.setOrdersAndPositions(limitsCopy, positionsCopy);
			}
		}
	}


}
