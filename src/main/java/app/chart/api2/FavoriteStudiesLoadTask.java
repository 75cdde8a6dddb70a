/*
 * Loads the saved favorite studies for one account and hands them to a subclass callback.
 * executeInBackground reads every stored id-to-XML pair from FavoriteStudiesStore, parses each XML
 * with a new FavoriteXmlReader, and loads it into a StudyChart kept in studies under the stored
 * id. onPostExecute then passes that map to onStudiesLoaded.
 */
package app.chart.api2;

import app.chart.xml.FavoriteXmlReader;
import app.chart.xml.StudyChart;
import app.util.holder.IdSource;

import android.content.Context;

import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.HashMap;
import java.util.Map;

public abstract class FavoriteStudiesLoadTask extends AbstractAsyncTask<Void, Void> {

	//
	// Member Variables
	//

	public final Context context;
	public final IdSource idSource;
	public final String accountId;
	public final ApplicationChartDatabase chartDatabase;

	public HashMap<String, StudyChart> studies;

	//
	// Constructors
	//

	public FavoriteStudiesLoadTask(Context context, String accountId, IdSource idSource, ApplicationChartDatabase chartDatabase) {
		this.context = context;
		this.accountId = accountId;
		this.idSource = idSource;
		this.chartDatabase = chartDatabase;
	}

	//
	// AbstractAsyncTask Impl
	//

	@Override
	public final Void executeInBackground(CheckThread thread) throws Exception {
		// The map is replaced on each run, and onPostExecute does not look at its exception
		// argument, so it passes on whatever this map holds at that point.
		this.studies = new HashMap<String, StudyChart>();

		// read the favorite studies from the preferences:
		FavoriteStudiesStore infos = new FavoriteStudiesStore(this.context, this.accountId);
		Map<String, String> all = infos.getAllStudies();
		for(Map.Entry<String, String> entry : all.entrySet()) {
			// parse the XML:
			String key = entry.getKey(), xml = entry.getValue();
			FavoriteXmlReader reader = new FavoriteXmlReader(this.idSource, this.chartDatabase);
			// Each study is loaded against placeholder chart data built with dummy symbol and
			// provider names, so the result is not tied to a real instrument.
			StudyChart study = reader.createChartLoader(xml).load(this.chartDatabase.buildDummyChartData("dummy-symbol", "dummy-provider", 1));
			this.studies.put(key, study);
		}
		return null;
	}

	@Override
	public void onPostExecute(Exception exception, Void result) {
		this.onStudiesLoaded(this.studies);
	}

	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while loading the user's favorite studies data.";
	}

	//
	// Other Methods
	//

	public abstract void onStudiesLoaded(HashMap<String, StudyChart> studies);
}
