package belmenex.com.mtxtable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import belmenex.com.mtxtable.swipe.SwipeListView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTXTableSwipeableControllerTest {

    private static final int[] COLUMN_IDS = {0, 1, 2, 3};

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void streamRowsFillTheSwipeableTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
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
        MTXTableSwipeableController controller = new MTXTableSwipeableController(0);
        controller.setHeadersLinearLayoutList(headers);
        controller.setRowsColumnTextViewArrayList(new ArrayList<>(Arrays.asList(R.id.tvSymbol, R.id.tvPriceLandscape, R.id.tvDiffPercent, R.id.tvVolume)));
        controller.setAnimationTextViewId(R.id.tvPriceLandscape);
        controller.setSymbolNameTextViewId(R.id.tvSymbol);
        controller.initWithOutExpandable(root, R.layout.row_symbollist_landscape);

        // row 0 names the columns, then come the symbol rows (info: row, columns, painted, text RGB, background RGB, side)
        controller.incomingUpdateRefresh(new int[]{0, 4, 0, 255, 255, 255, 0, 0, 0, 0}, new String[]{"Sembol", "Son", "%Fark", "Hacim"}, COLUMN_IDS, true, null, null, 2);
        settle();
        controller.incomingUpdateRefresh(new int[]{1, 4, 4, 0, 160, 0, 0, 0, 0, 1}, new String[]{"GARAN", "112.40", "1.35", "6000000"}, COLUMN_IDS, true, null, "GARAN", 2);
        controller.incomingUpdateRefresh(new int[]{2, 4, 4, 200, 0, 0, 0, 0, 0, 2}, new String[]{"AKBNK", "61.35", "-1.21", "44000000"}, COLUMN_IDS, true, null, "AKBNK", 2);
        settle();

        assertEquals(2, controller.getAdapterLvSymbols().getGroupCount());
        View first = controller.getAdapterLvSymbols().getGroupView(0, false, null, list);
        assertEquals("GARAN", ((TextView) first.findViewById(R.id.tvSymbol)).getText().toString());
        assertEquals("112.40", ((TextView) first.findViewById(R.id.tvPriceLandscape)).getText().toString());
        View second = controller.getAdapterLvSymbols().getGroupView(1, false, null, list);
        assertEquals("-1.21", ((TextView) second.findViewById(R.id.tvDiffPercent)).getText().toString());
    }
}
