package app.chart.api2;

import app.chart.xml.ChartDataQueue;
import app.chart.xml.StudyChart;
import app.chart.xml.StudyChartRegistry;
import app.usage.UsageHolder;
import app.usage.UsageList;
import app.chart.cache.SnapshotCache;
import app.chart.cache.StudyDataSource;
import app.chart.cache.UpdateWorker;
import app.chart.data.ChartData2;
import app.util.holder.IdSource;
import app.net.ServerClient;
import app.chart.feed.ChartRequestBase;
import app.chart.feed.DataFeedChartRequest;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartLicenseStatus;
import com.veldefen.common.config.Host;
import com.veldefen.core.chart.exceptions.ChartConfigurationException;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Wires the realtime, history and chart-request feeds around a single DataFeedChartRequest, and
 * keeps the result of the last license check.
 */
public class ChartApiManager {

	//
	// Member Variables
	//

	public final DataFeedChartRequest chartDataService;
	public final ChartDataQueue realtimeFeed;
	public final StudyChartRegistry historyFeed;
	public final UsageHolder dataFeedHolder;
	public final UsageList sessionHolder;
	public final NDChartDataFeedProtocol feedProtocol;
	public final ChartFeedRegistry chartRegistry;
	public final UpdateWorker dispatcher;
	public final StudyDataSource chartRequestRouter;

	public NDChartLicenseStatus licenseStatus;

	//
	// Constructors
	//

	public ChartApiManager(Executor executor, NDChartDataFeedProtocol dataFeed) {
		this.feedProtocol = dataFeed;
		this.dataFeedHolder = new UsageHolder();
		this.sessionHolder = new UsageList();
		this.realtimeFeed = new ChartDataQueue(executor, this.dataFeedHolder.getUsages());
		this.historyFeed = new StudyChartRegistry(executor, this.dataFeedHolder.getUsages());
		SnapshotCache chartSink = new SnapshotCache();
		// The data source is read through chartDataServiceOf at call time because chartDataService
		// is only assigned further down. A getSeries call before that assignment would yield null.
		this.chartRegistry = new ChartFeedRegistry(chartSink) {
			@Override
			public ChartRequestBase createChartDataSource(String key) {
				return chartDataServiceOf(ChartApiManager.this);
			}
		};
		this.dispatcher = new UpdateWorker();
		// chartSink is shared: the registry writes released series into it, and the router reads
		// from it.
		this.chartRequestRouter = new StudyDataSource(chartSink, this.dispatcher, this.chartRegistry);
		this.chartDataService = new DataFeedChartRequest(dataFeed, this.chartRequestRouter, true);
		// The dispatcher is started last, after every field it may touch has been assigned.
		executor.execute(this.dispatcher);
	}

	//
	// Static Methods
	//

	public static DataFeedChartRequest chartDataServiceOf(ChartApiManager manager) {
		return manager.chartDataService;
	}

	public static StudyChartRegistry historyFeedOf(ChartApiManager manager) {
		return manager.historyFeed;
	}

	/**
	 * Clears the timestamp from the shared preferences (used to start counting the grace period once again).
	 */
	public static void clearCachedLicenseDate(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("date");
		editor.commit();
	}

	/**
	 * Takes the saved timestamp from the shared preferences, and return true if it is not older
	 * than the given number of hours, or false if the grace period has expired.
	 * <p>In the case there was no date in the shared preferences yet, then this date is saved, and
	 * true is returned.
	 */
	public static boolean isWithinGracePeriod(int hours, SharedPreferences prefs) {
		Date date = readLicenseDate(prefs);
		Date now = new Date();
		if (date == null) {
			// if we didn't have any date saved, then we save the current time and we assume it's within grace period:
			saveLicenseDate(now, prefs);
		}
		else {
			// a date was read from the shared preferences, calculate the end of the grace period, and if it's in the past, then it is outside the period:
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.HOUR_OF_DAY, hours);
			if (calendar.getTime().compareTo(now) < 0) return false;
		}
		return true;
	}

	public static Date readLicenseDate(SharedPreferences preferences) {
		long time = preferences.getLong("date", 0L);
		// 0 stands for "no date saved", so a stored epoch-zero time reads as absent.
		return time == 0L ? null : new Date(time);
	}

	public static void saveLicenseDate(Date date, SharedPreferences preferences) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("date", date.getTime());
		editor.commit();
	}

	//
	// Methods
	//

	public ChartDataQueue getRealtimeFeed() {
		return this.realtimeFeed;
	}

	public MarketDataManager getMarketManager() {
		return this.chartRegistry.getMarketManager();
	}

	public StudyChartRegistry getHistoryFeed() {
		return this.historyFeed;
	}

	public UsageHolder getDataFeedHolder() {
		return this.dataFeedHolder;
	}

	/**
	 * chartData is attached to the service before the chart is requested. The returned interest is
	 * registered here because fetchChartData leaves it unregistered.
	 */
	public ChartInterest requestChartData(NDChartInstrument instrument, int historyBars, int indiExtra, ChartDataListener.FullListener listener, ChartData2 chartData) throws MarketDataException {
		// if the chart data already has bars, then it has already been populated, and therefore we consider it to be already connected:
		if (chartData.getBarsById().size() > 0) {
			chartData.setConnected(true);
		}
		else {
			// it doesn't have bars yet, so it is not considered connected:
			chartData.setConnected(false);
		}
		this.chartDataService.registerCallback(chartData);

		ChartInterest result = this.chartRegistry.fetchChartData(instrument, historyBars, indiExtra, listener);
		result.register();
		return result;
	}

	public long[] getChartStats() {
		return this.chartDataService.getAvailableTimescales();
	}

	public UsageList getSessionHolder() {
		return this.sessionHolder;
	}

	public NDChartDataFeedProtocol getFeedProtocol() {
		return this.feedProtocol;
	}

	public void loadFavoriteStudies(Executor executor, Context context, ApplicationChartDatabase chartDatabase) {
		IdSource idSource = this.dataFeedHolder.getUsages();
		// Studies are always read from the store of the fixed account id "trial.example".
		FavoriteStudiesLoadTask loadTask = new FavoriteStudiesLoadTask(context, "trial.example", idSource, chartDatabase) {
			@Override
			public void onStudiesLoaded(HashMap<String,StudyChart> studies) {
				// This replaces the history feed's charts with whatever was loaded, which may be a
				// partial map.
				historyFeedOf(ChartApiManager.this).setCharts(studies);
			}
		};
		loadTask.executeAsync(executor);
	}

	public NDChartLicenseStatus getLicenseStatus() {
		return this.licenseStatus;
	}

	//
	// Methods
	//

	/**
	 * Attempts to check if the Framework license and username are valid, by sending a
	 * verification request to the first configured server.
	 * <p>If the verification is successful, then this method will return void, and the saved timer
	 * for the grace period will be reset.
	 * <p>When the license is invalid, or it could not be checked and the grace period has expired,
	 * then this method will throw an exception (with an error message).
	 */
	public void checkLicense(Context context, NDChartApiConfig config) throws ChartConfigurationException {
		boolean isValid = true;
		final String domain = "trial.example";
		String appId = ServerClient.getAppId(context);
		String accessArguments = "demo_rt";
		Exception ex = null;

		// check the license, if possible:
		SharedPreferences sharedPreferences = context.getSharedPreferences("NDChartAPI", Context.MODE_PRIVATE);
		NDChartLicenseStatus licenseStatus;
		try {
			// Only the first host is asked. An empty host list throws here and is handled as an
			// unchecked license.
			Host server = (Host) config.getHosts().getHosts().get(0);
			isValid = ServerClient.verifyAccess(server.getServer(), domain, accessArguments, appId);
			if (isValid) {
				licenseStatus = NDChartLicenseStatus.VALID;
				clearCachedLicenseDate(sharedPreferences); // (we start counting from now)
			}
			else {
				licenseStatus = NDChartLicenseStatus.INVALID;
			}
		}
		catch (Exception e) {
			licenseStatus = NDChartLicenseStatus.UNAVAILABLE;
			licenseStatus.setException(e);
			Log.e("NDChart", "Exception while checking the application license.", e);

			// the verification failed, see if we are in grace period:
			isValid = isWithinGracePeriod(30 * 24, sharedPreferences);
			licenseStatus.setException(e);
			ex = e;
		}
		// The status is stored before any throw, so callers can read it after a failed check.
		this.licenseStatus = licenseStatus;

		// throw an exception if the license is not OK:
		if (!isValid && ex == null) {
			throw new ChartConfigurationException("The framework API license is invalid, or wrong username/password.");
		}
		else if (!isValid && ex != null) {
			throw new ChartConfigurationException("The framework API license is invalid. License could not be checked: " + ex.getMessage());
		}

		// all OK, we return void to signal that everything is fine.
	}
}
