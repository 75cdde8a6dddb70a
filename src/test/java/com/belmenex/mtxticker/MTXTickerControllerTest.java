/*
 * Checks that MTXTickerController, set up without starting its timer, inflates the ticker strip,
 * places each TickerData by its item number and colours the change by its side value. It also
 * checks the colour and arrow returned for a side it does not know.
 */
package com.belmenex.mtxticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTXTickerControllerTest {

    /**
     * Builds a TickerData whose one side value serves as both the change side and the side.
     */
    private static TickerData item(int no, String stock, String price, String change, int side) {
        TickerData data = new TickerData();
        data.setItemNo(no);
        data.setStock(stock);
        data.setPrice(price);
        data.setChangeValue(change);
        data.setChangeSide(side);
        data.setSide(side);
        return data;
    }

    @Test
    public void inflatesByTheCommittedIdsAndFillsItemSlots() {
        MTXTickerController controller = new MTXTickerController();
        // No timer is started, so the strip changes only through the handleResponse calls the test
        // makes.
        controller.initWithOutStartTimer(RuntimeEnvironment.getApplication());
        View ticker = controller.getTickerView();
        assertNotNull(ticker.findViewById(0x7f090265)); // R.id.hsvSymbolList as committed
        assertNotNull(ticker.findViewById(R.id.llTickerContainer));

        // Sides 51 and 49 for the first two items; item 1 is then resent with side 52.
        controller.handleResponse(item(1, "GARAN", "54,10", "%1,20", 51));
        controller.handleResponse(item(2, "THYAO", "301,00", "%-0,40", 49));
        // item 1 again fills its own slot and lays the strip out: blank lead, two symbols, blank tail
        controller.handleResponse(item(1, "GARAN", "54,20", "%1,40", 52));

        android.widget.LinearLayout container = ticker.findViewById(R.id.llTickerContainer);
        // The symbols sit at indexes 1 and 2, because index 0 is the blank lead.
        assertEquals(4, container.getChildCount());
        View first = container.getChildAt(1);
        // Item 1's slot holds its latest price, so the resend replaced the first values rather
        // than adding a slot.
        assertEquals("54,20", ((TextView) first.findViewById(R.id.tv2)).getText().toString());
        // Side 52 shows green, while item 2's side 49 shows red and carries an arrow.
        assertEquals(Color.GREEN, ((TextView) first.findViewById(R.id.tv3)).getCurrentTextColor());
        View second = container.getChildAt(2);
        assertEquals(Color.RED, ((TextView) second.findViewById(R.id.tv3)).getCurrentTextColor());
        assertNotNull(((ImageView) second.findViewById(R.id.imgViewArrow)).getDrawable());
        // The separator of the second symbol is visible.
        assertEquals(View.VISIBLE, second.findViewById(R.id.viewSeperator).getVisibility());
    }

    @Test
    public void unknownSideShowsWhiteAndNoArrow() {
        MTXTickerController controller = new MTXTickerController();
        controller.initWithOutStartTimer(RuntimeEnvironment.getApplication());
        // Side 0 maps to white, "#FFFFFF", and to no arrow drawable at all.
        assertEquals("#FFFFFF", controller.getColorString(0));
        assertNull(controller.getArrow(0));
    }
}
