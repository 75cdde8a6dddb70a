/*
 * Shows an open position as a locked horizontal chart line at the position's open price.
 * bindPosition stores the position and its id and moves both points there; the line uses fixed
 * colors for BUY and SELL and the base color otherwise.
 */
package app.chart.trading;

import app.chart.ChartItem;

import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartPosition;

public class PositionLine extends ChartItem {

    /**
     * Transient, so Java serialization skips it, while positionId is kept.
     */
    public transient NDChartPosition position;

    public String positionId;

    public PositionLine() {
        super(Integer.MAX_VALUE);
    }

    public NDChartPosition getPosition() {
        return position;
    }

    @Override
    public ChartItem copy() {
        return copyInto(new PositionLine());
    }

    public String getPositionId(){
        return positionId;
    }

    public void bindPosition(NDChartPosition position) {
        this.position = position;
        this.positionId = position.getPositionId();

        getFirstPoint().mY = position.getOpenPrice();
        getSecondPoint().mY = position.getOpenPrice();
    }

    @Override
    public int getColor() {
        // Dereferences position, so bindPosition must run before the line is colored.
        if (position.getDirection() == NDChartOrderSide.BUY)
            return 0xFF00FF00;
        if (position.getDirection() == NDChartOrderSide.SELL)
            return 0xFFFF0000;
        return super.getColor();
    }

    @Override
    public boolean isTradingItem() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
