/*
 * Exercises MTXTableSwipeableController on a view tree built by hand under Robolectric. newTable
 * creates the list and header views under the ids the controller reads, sets the column and text
 * view ids, and initialises the swipeable list. Tests push rows through incomingUpdateRefresh, the
 * column row 0 first and then symbol rows, and call settle to advance both real time and the main
 * looper before reading the adapter. The first test also attaches the tree to an activity so rows
 * get laid out, then swipes and taps with synthetic touch events.
 */
package belmenex.com.mtxtable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belmenex.com.mtxtable.swipe.SwipeListView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTXTableSwipeableControllerTest {

    /**
     * Four column ids, matching the four header columns and the four row text views set up in
     * newTable.
     */
    private static final int[] COLUMN_IDS = {0, 1, 2, 3};

    private static void settle() throws InterruptedException {
        // Twenty rounds of 25 ms give about half a second, both in real time and on the looper's
        // clock.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            // the table's updates wait on a timer, the row animations on the looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void streamRowsFillTheSwipeableTable() throws Exception {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        MTXTableSwipeableController controller = newTable(root);
        SwipeListView list = root.findViewById(R.id.swSymbolWithOutExp);

        // row 0 names the columns, then come the symbol rows (info: row, columns, painted, text RGB, background RGB, side)
        controller.incomingUpdateRefresh(new int[]{0, 4, 0, 255, 255, 255, 0, 0, 0, 0}, new String[]{"Sembol", "Son", "%Fark", "Hacim"}, COLUMN_IDS, true, null, null, 2);
        // Lets the column row take effect before any symbol row arrives.
        settle();
        controller.incomingUpdateRefresh(new int[]{1, 4, 4, 0, 160, 0, 0, 0, 0, 1}, new String[]{"GARAN", "112.40", "1.35", "6000000"}, COLUMN_IDS, true, null, "GARAN", 2);
        controller.incomingUpdateRefresh(new int[]{2, 4, 4, 200, 0, 0, 0, 0, 0, 2}, new String[]{"AKBNK", "61.35", "-1.21", "44000000"}, COLUMN_IDS, true, null, "AKBNK", 2);
        settle();

        // Row 0 names the columns and becomes no group, so two symbol rows give two groups.
        assertEquals(2, controller.getAdapterLvSymbols().getGroupCount());
        // A null convertView makes the adapter build a fresh view for the group.
        View first = controller.getAdapterLvSymbols().getGroupView(0, false, null, list);
        assertEquals("GARAN", ((TextView) first.findViewById(R.id.tvSymbol)).getText().toString());
        assertEquals("112.40", ((TextView) first.findViewById(R.id.tvPriceLandscape)).getText().toString());
        View second = controller.getAdapterLvSymbols().getGroupView(1, false, null, list);
        assertEquals("-1.21", ((TextView) second.findViewById(R.id.tvDiffPercent)).getText().toString());

        // a leftward drag on a row slides its front aside by the width of its buy and sell buttons
        List<String> tapped = new ArrayList<>();
        controller.getAdapterLvSymbols().setListListener(new SymbolListListener() {
            @Override
            public void OnDetailClick(ColumnData data) {
                tapped.add(data.symbolName);
            }

            @Override
            public void OnBuySellClick(boolean isBuy, String symbol) {
            }

            @Override
            public void OnExpanded(ColumnData data, int group) {
            }

            @Override
            public void OnIndexChanged(int index) {
            }

            @Override
            public void OnCollapsed(ColumnData data) {
            }

            @Override
            public void OnDetailTradeClick(ColumnData obj) {
            }
        });
        // Attaching the tree to an activity window lets the list lay out, so rows exist as
        // children with widths and positions for the touch events below.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        settle();
        View row = list.getChildAt(0);
        View front = row.findViewById(R.id.itemLL);
        // The expected slide is the buy and sell button widths added together.
        float buttons = row.findViewById(R.id.btnBuy).getWidth() + row.findViewById(R.id.btnSell).getWidth();
        float y = row.getTop() + row.getHeight() / 2f;
        // Drags from 20 px inside the right edge to a third of the width, a leftward move across
        // the row's middle height.
        drag(list, list.getWidth() - 20, list.getWidth() / 3f, y);
        assertEquals(-buttons, front.getTranslationX(), 0.5f);
        // a tap on another row closes the open one and opens that row's detail
        drag(list, 100, 100, list.getChildAt(1).getTop() + 5);
        // The drag above starts and ends at x 100, so it moves no distance and acts as a tap 5 px
        // below the second row's top.
        assertEquals(0, front.getTranslationX(), 0.5f);
        // Only the tapped row's symbol is recorded; the earlier swipe produced no detail click.
        assertEquals(List.of("AKBNK"), tapped);
    }


    @Test
    public void aRowWaitingWhenTheTableIsClearedShowsWithTheNextSubscription() throws Exception {
        MTXTableSwipeableController controller = newTable(new LinearLayout(RuntimeEnvironment.getApplication()));
        int[] header = {0, 4, 0, 255, 255, 255, 0, 0, 0, 0};
        String[] names = {"Sembol", "Son", "%Fark", "Hacim"};
        controller.incomingUpdateRefresh(header, names, COLUMN_IDS, true, null, null, 2);
        settle();
        // the screen pauses while the row waits for its delivery, then subscribes again
        controller.incomingUpdateRefresh(new int[]{1, 4, 4, 0, 160, 0, 0, 0, 0, 1}, new String[]{"THYAO", "301.50", "0.50", "9000000"}, COLUMN_IDS, true, null, "THYAO", 2);
        // Called before settle runs, so the symbol row sent just above has not been shown yet when
        // the table is cleared.
        controller.clearData();
        settle();
        controller.incomingUpdateRefresh(header, names, COLUMN_IDS, true, null, null, 2);
        settle();
        controller.incomingUpdateRefresh(new int[]{1, 4, 4, 0, 160, 0, 0, 0, 0, 1}, new String[]{"THYAO", "302.00", "0.66", "9100000"}, COLUMN_IDS, true, null, "THYAO", 2);
        settle();
        // Exactly one group: the symbol shows once, not once per delivery.
        assertEquals(1, controller.getAdapterLvSymbols().getGroupCount());
    }

    /**
     * The list and header container get the ids the controller looks up under root, and each of
     * the four header columns holds one TextView.
     */
    private static MTXTableSwipeableController newTable(LinearLayout root) {
        Context context = root.getContext();
        SwipeListView list = new SwipeListView(context, null);
        list.setId(R.id.swSymbolWithOutExp);
        root.addView(list);
        LinearLayout header = new LinearLayout(context);
        header.setId(R.id.llHeader);
        root.addView(header);
        ArrayList<LinearLayout> headers = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            LinearLayout column = new LinearLayout(context);
            column.addView(new TextView(context));
            header.addView(column);
            headers.add(column);
        }
        // Every setter runs before initWithOutExpandable, which receives the root and the row
        // layout to inflate.
        MTXTableSwipeableController controller = new MTXTableSwipeableController(0);
        controller.setHeadersLinearLayoutList(headers);
        // Position in this list matches the value index in each row, so value 2 of a row goes to
        // tvDiffPercent.
        controller.setRowsColumnTextViewArrayList(new ArrayList<>(Arrays.asList(R.id.tvSymbol, R.id.tvPriceLandscape, R.id.tvDiffPercent, R.id.tvVolume)));
        controller.setAnimationTextViewId(R.id.tvPriceLandscape);
        controller.setSymbolNameTextViewId(R.id.tvSymbol);
        controller.initWithOutExpandable(root, R.layout.row_symbollist_landscape);
        return controller;
    }

    private static void drag(View list, float fromX, float toX, float y) throws InterruptedException {
        // All events share one down time t; moves follow in 10 ms steps and the up comes at t +
        // 50.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four equal steps: from 300 to 100, for example, the moves land at 250, 200, 150 and
            // 100.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
        // Lets the row's slide or close animation finish before the caller reads translationX.
        settle();
    }
}
