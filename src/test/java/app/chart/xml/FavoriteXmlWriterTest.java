/*
 * Round trip of favourite study settings: an RSI study with a non-default period is built on the
 * dummy market data, registered in a StudyChartRegistry and persisted through
 * StudySettingsDialog.persistSettings. FavoriteStudiesLoadTask's background step then runs on the
 * test thread, and the loaded RSI plot must carry the changed period. The API singleton needs its
 * context and a theme before the database is read, and applySettings and onStudiesLoaded are
 * no-ops so only saving and loading run.
 */
package app.chart.xml;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.chart.api2.FavoriteStudiesLoadTask;
import app.chart.studyui.StudySettingsDialog;
import app.util.holder.IdGenerator;

import com.veldefen.NDChartAPI;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoriteXmlWriterTest {

    /**
     * A study's settings, persisted by the study settings dialog, come back with their parameter from the
     * favourites load the chart API runs.
     */
    @Test
    public void savedStudySettingsAreLoadedBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NDChartAPI api = NDChartAPI.getInstance();
        api.context = context; // as init leaves it once the licence is checked
        NDChartTheme dark = new NDChartTheme();
        dark.setName("dark");
        // The theme is installed on the API before its chart database is read below.
        api.changeTheme(dark);
        ApplicationChartDatabase db = api.getApplicationChartDatabase();
        StudiesRepository studies = StudiesRepository.getInstance();

        ChartData2 chart = db.buildDummyChartData("dummy-symbol", "dummy-provider", 1);
        StudyProperty rsi = studies.getStudyProperty("RSI");
        StudyDataSettings defaults = ApplicationChartDatabase.buildNewStudySettings(rsi, chart);
        // The first parameter's code is used as the period key in the settings map.
        String period = rsi.getParametersProperties()[0].getCode();
        Map<String, Object> params = new HashMap<>(defaults.getInputParameters());
        // Period is the default plus 7, so a load that fell back to the default would not match.
        params.put(period, ((Number) params.get(period)).intValue() + 7);
        InterestHandle2 handle = db.getDummyMarketData()
                .createStudyInterest(studies.getStudySettings("RSI", params, defaults.getInputSeries()), 100);
        // The handle is closed once built; only its study is kept for saving.
        handle.close();
        StudyChartRegistry saved = new StudyChartRegistry(null, new IdGenerator(1));
        saved.addChartWithValues(handle.getStudy(), new PlotDataMap(), null);
        new StudySettingsDialog(context, "dummy-symbol", null, db, null, true, null, saved) {
            @Override
            public void applySettings(InterestHandle2 handle, HashMap<String, Double> values, PlotDataMap plotData,
                    String markerName, Integer overlayIndex) {
            }
        }.persistSettings();

        FavoriteStudiesLoadTask load = new FavoriteStudiesLoadTask(context, "trial.example", new IdGenerator(1), db) {
            @Override
            public void onStudiesLoaded(HashMap<String, StudyChart> studies) {
            }
        };
        // Runs the load with a null argument on the test thread, so load.studies is filled by the
        // time the assertion reads it.
        load.executeInBackground(null);
        assertEquals(params.get(period),
                load.studies.get("RSI").getPlot().getSettings().getInputParameters().get(period));
    }
}
