/*
 * Builds and shows the study popup menu for the host's charts each time the anchor image is
 * clicked. A click first checks whether any chart's offset is something other than an
 * OhlcSeriesMatcher. If so, a StudyDummyTask runs on the executor to produce study labels;
 * otherwise the menu is built at once with an empty label map. showMenu lists each distinct study
 * across all charts, then recent studies not already shown, and ends with a More entry. With
 * nothing to list it opens the host's add-study dialog instead. All item clicks and dialog
 * requests go to the StudyMenuHost.
 */
package app.chart.study;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;

import app.chart.cache.OhlcSeriesMatcher;
import app.chart.plot.ChartView;
import c.a.i.StudyManager;
import app.chart.studyui.BaseStudy;
import app.chart.studyui.StudyInstance;
import app.chart.xml.ChartDataQueue;
import app.chart.xml.ChartPlotSerializer;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class StudyMenuController {

    /**
     * Holds the most recently built popup so hideStudyMenu can dismiss it; it stays null until a
     * menu has been shown.
     */
    public ListPopupMenu popup;
    public final Context context;
    public final ImageView anchorView;
    public final Executor executor;
    public final ChartDataQueue recentStudies;
    public final StudyMenuHost host;
    /**
     * Read each time a popup is shown, as the argument to showAt.
     */
    public boolean menuVisible;


    public StudyMenuController(Context context, ImageView anchorView, Executor executor,
                               ChartDataQueue recentStudies, StudyMenuHost host, boolean menuVisible) {
        this.context = context;
        this.host = host;
        this.anchorView = anchorView;
        this.executor = executor;
        this.recentStudies = recentStudies;
        this.menuVisible = menuVisible;
        // Each anchor click rebuilds the menu from the host's current chart list.
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildStudyMenu();
            }
        });
    }

    public final void showAddStudyDialog() {
        host.onShowDialogToAddStudy();
    }

    public final void buildStudyMenu() {
        List<ChartView> charts = host.getAvailableCharts();
        // study labels only have to be loaded when a chart shows something other than OHLC data
        boolean flagToBuildStudyLabels = false;
        // Stops at the first chart whose offset for its market item is not an OhlcSeriesMatcher,
        // since one such chart is enough to need labels.
        for (int i = 0; (i < charts.size()) && (flagToBuildStudyLabels == false); i++) {
            ChartView chart = charts.get(i);
            ChartData2 chartData = chart.getChartData().getChartController().getMarketItem();
            if (!(chart.getChartData().getChartData2().getOffset(chartData) instanceof OhlcSeriesMatcher)) {
                flagToBuildStudyLabels = true;
            }
        }
        if (flagToBuildStudyLabels) {
            // The task hands its labels and the same chart list to onInterestsConverted, which
            // shows the menu through the static helper.
            StudyDummyTask loader = new StudyDummyTask(charts) {
                @Override
                public void onInterestsConverted(Map<Integer, String> labels, List<ChartView> charts) {
                    showStudyMenuFor(StudyMenuController.this, labels, charts);
                }
            };
            loader.executeAsync(executor);
        } else {
            // An empty map rather than null keeps showMenu collecting study names, so recent
            // studies are still offered.
            showMenu(Collections.<Integer, String>emptyMap(), charts);
        }
    }

    /**
     * Static helpers that forward to the given controller; the anonymous task and click listeners
     * call through them.
     */
    public static void showStudyMenuFor(StudyMenuController controller,
                                        Map<Integer, String> labels, List<ChartView> charts) {
        controller.showMenu(labels, charts);
    }

    public static void onMoreClicked(StudyMenuController controller) {
        controller.showAddStudyDialog();
    }

    public static void onAddButtonClicked(StudyMenuController controller) {
        controller.buildStudyMenu();
    }

    public final void dismissAddStudyDialog() {
        host.onDismissAddStudyDialog();
    }

    public static StudyMenuHost hostOf(StudyMenuController controller) {
        return controller.host;
    }

    public StudyMenuHost getHost() {
        return host;
    }

    /**
     * Builds the items in three passes: one entry per distinct study name across all charts, then
     * recent studies whose names are not already shown, then a trailing More entry.
     */
    public final void showMenu(Map<Integer, String> studyLabels, final List<ChartView> charts) {
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        // With a null label map no names are collected, and that also turns off the recent-studies
        // pass below.
        Set<String> studyNames = (studyLabels == null) ? null : new HashSet<String>();
        // Shared across all charts, so a study name gets one entry, taken from the first chart in
        // list order that has it.
        Set<String> duplicateStudyNames = new HashSet<String>();
        for (int i = 0; i < charts.size(); i++) {
            ChartView main = charts.get(i);
            final StudyManager manager = main.getDataManager();
            Collection<StudyInstance> studies = manager.getStudyValues();
            if (studies.size() > 0) {
                for (StudyInstance study : studies) {
                    // The shown name is the Java name with chart arguments stripped, replaced by
                    // the stripped label for the study's index when the map has one.
                    String name = BaseStudy.stripChartArguments(study.getJavaName());
                    if (studyNames != null) {
                        String studyLabel = studyLabels.get(study.getIndex());
                        if (studyLabel != null) {
                            name = BaseStudy.stripChartArguments(studyLabel);
                        }
                        studyNames.add(name);
                    }
                    // add returns false for a name that is already listed, so repeats are skipped.
                    if (duplicateStudyNames.add(name)) {
                        // checked only when every other chart has the study as well
                        boolean enabled = manager.isStudyPlaced(study.getIndex());
                        if (enabled) {
                            // Example: with charts A and B, an RSI placed on A is checked only if
                            // B's manager also reports a study named RSI under the same labels.
                            for (int j = 0; j < charts.size() && enabled; j++) {
                                if (j != i) {
                                    StudyManager otherManager = charts.get(j).getDataManager();
                                    if (!otherManager.hasStudyNamed(name, studyLabels)) {
                                        enabled = false;
                                    }
                                }
                            }
                        }
                        // Toggling the item sends the study, its new checked state and the label
                        // map to the host.
                        MenuItem2 item = new StudyMenuItem<StudyInstance>(study, enabled, studyLabels) {
                            @Override
                            public void onItemSelected(StudyInstance item, boolean checked, Map<Integer, String> labels) {
                                hostOf(StudyMenuController.this).onChartStudyClick(item, checked, labels);
                            }
                        };
                        items.add(item);
                    }
                }
            }
        }

        // Recent studies are added unchecked, and only when their stripped Java string is not
        // among the collected names; for example, a recent RSI is skipped if any chart already
        // lists RSI.
        if (recentStudies != null && studyNames != null) {
            int count = recentStudies.size();
            for (int i = 0; i < count; i++) {
                final ChartPlotSerializer plot = recentStudies.getItem(i);
                String name = BaseStudy.stripChartArguments(plot.getPlot().getJavaString());
                boolean present = studyNames.contains(name);
                if (!present) {
                    MenuItem2 item = new StudyMenuItem<ChartPlotSerializer>(plot, false, studyLabels) {
                        @Override
                        public void onItemSelected(ChartPlotSerializer item, boolean checked, Map<Integer, String> labels) {
                            hostOf(StudyMenuController.this).onRecentStudyClick(item, checked, labels);
                        }
                    };
                    items.add(item);
                }
            }
        }

        // The More entry is added only after at least one study item; with no items the add-study
        // dialog opens instead of an empty menu.
        if (items.size() > 0) {
            items.add(createMoreItem());
            // Each showing creates a new ListPopupMenu and replaces the previous reference.
            popup = new ListPopupMenu(context, anchorView);
            popup.addGroup(items, 0);
            // Shown above the anchor while the toolbar is in edit mode; setMenuVisible affects only the next popup.
            popup.showAt(this.menuVisible);
        } else {
            showAddStudyDialog();
        }
    }

    /**
     * The More entry opens the host's add-study dialog.
     */
    public final MenuItem2 createMoreItem() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClicked(StudyMenuController.this);
            }
        };
        return new MenuItem2(context.getString(R.string.more_), listener);
    }

    /**
     * Dismisses the last popup if one was built, and in every case asks the host to close the
     * add-study dialog.
     */
    public void hideStudyMenu() {
        if (popup != null) {
            popup.dismiss();
        }
        dismissAddStudyDialog();
    }

    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }
}
