/*
 * Checks MtxDetailTableController. Each incomingUpdateRefresh call passes an int array and the
 * strings of one row. The row whose first int is 0 fills the header views, and later rows fill the
 * detail list. An update flagged true for a known row replaces its values while keeping its label.
 */
package com.belmenex.mtxdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtxDetailTableControllerTest {

    @Test
    public void detailRowsShowTheirValuesAndTheFirstRowsArrow() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        MtxDetailTableController controller = new MtxDetailTableController();
        // init takes only the root view; every row arrives afterward.
        controller.init(root);

        controller.incomingUpdateRefresh(new int[]{0, 3, 0, 255, 255, 255, 0, 0, 0, '0'}, new String[]{"Alan", "Deger", "%"}, false, 0);
        controller.incomingUpdateRefresh(new int[]{1, 3, 3, 0, 160, 0, 0, 0, 0, '3'}, new String[]{"Son", "112.40", "1.35"}, false, 3);
        controller.incomingUpdateRefresh(new int[]{2, 3, 3, 0, 160, 0, 0, 0, 0, '3'}, new String[]{"Alis", "112.35"}, false, 3);
        // an update of a known row keeps its label and takes the new values
        controller.incomingUpdateRefresh(new int[]{1, 3, 3, 0, 160, 0, 0, 0, 0, '3'}, new String[]{"112.45", "1.40"}, true, 2);
        // Views are read only after the main looper is idled, so work posted to it has run.
        shadowOf(Looper.getMainLooper()).idle();

        // The header row's second string lands in tv2, not in the list.
        assertEquals("Deger", ((TextView) root.findViewById(R.id.tv2)).getText().toString());
        ListView list = root.findViewById(R.id.lvDetail);
        // Two list rows: the header row is not counted, and the update changed an existing row
        // instead of adding one.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Son", ((TextView) first.findViewById(R.id.tvDetailRow1)).getText().toString());
        assertEquals("112.45", ((TextView) first.findViewById(R.id.tvDetailRow2)).getText().toString());
        // The first row has an arrow image set.
        assertNotNull(((ImageView) first.findViewById(R.id.imgViewArrow)).getDrawable());
        View second = list.getAdapter().getView(1, null, list);
        // The second row got only a label and one value, so its third column stays empty.
        assertEquals("", ((TextView) second.findViewById(R.id.tvDetailRow3)).getText().toString());
    }
}
