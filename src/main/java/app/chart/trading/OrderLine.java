/*
 * Shows one trading order as a horizontal chart line whose two points share the order price, and
 * keeps line and order in step in both directions. bindOrder attaches the order, places the line,
 * computes the trigger price and picks a color. syncPrice pulls the order price onto the line,
 * while roundPrice and setPrice push the line position back into the order. For an order with a
 * parent order or position, computeTriggerPrice fixes a price one pip from the parent price, and
 * isPriceAllowed and moveTo keep a selected line on the allowed side of it while it is dragged.
 */
package app.chart.trading;

import android.graphics.Color;

import app.chart.util.PriceFormatter;
import app.chart.ChartItem;
import app.chart.plot.ChartView;

import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartTheme;

public class OrderLine extends ChartItem {

    /**
     * Transient, so Java serialization skips it and it stays null until bindOrder runs again; most
     * methods here dereference it without a null check.
     */
    public transient NDChartOrder order;

    /**
     * Hash of the bound order, taken in bindOrder; unlike order it is not transient, so Java
     * serialization keeps it.
     */
    public int orderHash;

    /**
     * True while the line stands for an order being created; setSelected then rounds the price,
     * and TradingController reads it to tell adding from editing.
     */
    public transient boolean addingOrder = false;

    // computed
    public transient double triggerPrice;
    /**
     * Side of the parent order or position, or null when the order has neither; null turns off the
     * drag limit in isPriceAllowed and moveTo.
     */
    public transient NDChartOrderSide orderSide;

    public OrderLine() {
        super(Integer.MAX_VALUE);
    }

    public NDChartOrder getOrder() {
        return order;
    }

    @Override
    public ChartItem copy() {
        return copyInto(new OrderLine());
    }

    /**
     * Writes the new price to the order and to both line points; the trigger price is left
     * unchanged.
     */
    public void setPrice(double price) {
        order.setPrice(price);
        getFirstPoint().mY = price;
        getSecondPoint().mY = price;
    }

    public void setAddingOrder(boolean newValue) {
        addingOrder = newValue;
    }

    public boolean isAddingOrder() {
        return addingOrder;
    }

    public boolean hasParent(){
        return order.getParentOrder() != null || order.getParentPosition() != null;
    }

    @Override
    public String toString() {
        return super.toString() + " ";
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Selecting or deselecting a line that is still being added snaps the order price to the
        // line position through roundPrice.
        if (addingOrder){
            roundPrice();
        }
    }

    public int getOrderHash() {
        return orderHash;
    }

    /**
     * Copies the order price onto the line. The drag anchor is optional. The trigger price depends
     * only on the parent's price, so it is refreshed only for orders with a parent order or
     * position.
     */
    public void syncPrice(){
        double orderPrice = order.getPrice();
        getFirstPoint().mY = orderPrice;
        getSecondPoint().mY = orderPrice;
        if (getDragAnchor() != null)
            getDragAnchor().mY=orderPrice;

        if (order.getParentOrder() != null || order.getParentPosition() != null){
            computeTriggerPrice(getReferencePrice());
        }
    }

    public void roundPrice(){
        // Without a parent the order takes an absolute price: the line's Y is formatted with the
        // instrument's full decimals and parsed back, which rounds it; if parsing fails, the raw Y
        // is used.
        if (order.getParentOrder() == null && order.getParentPosition() == null){
            try {
                order.setPrice( Double.valueOf(PriceFormatter.getDecimalFormat(order.getInstrument().getAllDecimals()).format(getFirstPoint().mY)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                order.setPrice(getFirstPoint().mY);
            }
        }else{
            // With a parent the order stores a distance instead, (line Y minus parent price) times
            // the order sign; for example, Y 1.2050, parent 1.2000 and sign 1 give 0.0050.
            final double value = getFirstPoint().mY;
            final double orderPrice = order.getParentOrder() != null ? order.getParentOrder().getPrice() :
                    order.getParentPosition().getOpenPrice();
            order.setPriceDistance((value - orderPrice)*order.getOrderSign());
        }
    }

    public void bindOrder(NDChartOrder order) {
        this.order = order;
        this.orderHash = order.hashCode();
        // The point check lets an order be bound before the line's points exist; the trigger price
        // and color are computed either way.
        if (getFirstPoint() != null) {
            getFirstPoint().mY = order.getPrice();
            getSecondPoint().mY = order.getPrice();
        }

        computeTriggerPrice(getReferencePrice());

        final NDChartTheme theme = ChartView.getTheme();
        // Orders tied to neither a position nor an order get a fixed color; tied orders are
        // checked for limit, then stop, falling back to the theme's default line color.
        final int orderColor =
                !(order.isRelatedToPosition() || order.isRelatedToOrder()) ? Color.parseColor("#ff88ff88") :
                        order.isLimit() ? theme.getLimitColor() :
                                order.isStop() ? theme.getStopColor() : theme.getDefaultLineColor();
        setColor(orderColor);
    }

    public void computeTriggerPrice(double referencePrice) {
        final NDChartOrder parentOrder = order.getParentOrder();
        final NDChartPosition parentPosition = order.getParentPosition();
        if (parentOrder != null)
            orderSide = parentOrder.getOrderSide();
        else if (parentPosition != null) {
            orderSide = parentPosition.getDirection();
        } else {
            orderSide = null;
        }

        // One pip, for example 0.0001 for 4 pip decimals. For a BUY parent at 1.2000 a stop
        // triggers at 1.1999 and a limit at 1.2001; SELL mirrors this, and every other case leaves
        // 0.
        double pip = Math.pow(10,-order.getInstrument().getPipDecimals());
        triggerPrice = 0;
        if (orderSide == NDChartOrderSide.BUY) {
            if (order.isStop())
                triggerPrice = referencePrice - pip;
            else if (order.isLimit())
                triggerPrice = referencePrice + pip;
        }
        if (orderSide == NDChartOrderSide.SELL) {
            if (order.isStop())
                triggerPrice = referencePrice + pip;
            else if (order.isLimit())
                triggerPrice = referencePrice - pip;
        }
    }

    public final double getReferencePrice(){
        final NDChartOrder parentOrder = order.getParentOrder();
        final NDChartPosition parentPosition = order.getParentPosition();
        // Parent order price first, then parent position open price, else 0.
        return parentOrder != null ? parentOrder.getPrice() :
              parentPosition != null ? parentPosition.getOpenPrice() : 0;
    }

    @Override
    public void moveTo(double _x, double _y) {
        // A disallowed position is clamped: X is kept and Y is set to triggerPrice.
        if (isPriceAllowed(_x, _y)) {
            super.moveTo(_x, _y);
        } else {
            // if not allowed then jump to 'triggerPrice', an edge of the allowed area
            if (orderSide != null)
                super.moveTo(_x, triggerPrice);
        }
    }

    public final boolean isPriceAllowed(double _x, double _y){

        // Unselected lines and orders without a parent are never restricted.
        if (orderSide == null || !isSelected())
            return true;

        // For a BUY parent a stop must sit at or below triggerPrice and a limit at or above it;
        // SELL is the reverse. An order that is neither stop nor limit is refused.
        if (orderSide == NDChartOrderSide.BUY) {
            if (order.isStop() && triggerPrice >= _y)
                return true;
            if (order.isLimit() && triggerPrice <= _y)
                return true;
        }
        if (orderSide == NDChartOrderSide.SELL) {
            if (order.isStop() && triggerPrice <= _y)
                return true;
            if (order.isLimit() && triggerPrice >= _y)
                return true;
        }
        return false;
    }

    @Override
    public boolean isTradingItem() {
        return true;
    }

    @Override
    public boolean isLocked() {
        // Order lines can be moved, unlike position lines.
        return false;
    }
}
