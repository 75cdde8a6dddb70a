/*
 * Acts as the single entry point that brings a chart session up, keeps it and tears it down, and
 * hands the chart code its session, chart database, theme and thread pool through
 * ChartEnvironment. init() runs these steps in order: cleanup() logs off any previous feed, a new
 * session is built, the licence is checked, a theme is chosen, the chart database and theme XML
 * are loaded, favourite studies are queued on the main thread, the feed is connected, and the
 * registered listeners are told the outcome. initChart() does the same on a new thread after
 * reading the API config file. changeTheme() reloads the database for another theme and notifies
 * the theme listeners. Most getters dereference userSession, applicationChartDatabase or
 * chartApiConfig, so they need a successful init first.
 */
package com.veldefen;

import app.chart.api.ChartFeed;
import app.chart.api2.ChartApiManager;
import app.chart.cache.ChartEnvironment;
import app.chart.cache.ThemeListener;
import app.chart.helper.ChartUtils;
import app.chart.xml.ChartConfigParser;
import app.chart.xml.StudyInstance;
import app.chart.xml.ChartXmlLoader;
import app.chart.xml.ChartXmlLoader2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.domain.Domain;
import com.veldefen.atas.framework.markets.domain.set.ObjectSet;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.common.NDChartAPIListener;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartDataFeedService;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartFileHelperImpl;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartLicenseStatus;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartStudyObject;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartView;
import com.veldefen.common.config.Themes;
import com.veldefen.core.chart.exceptions.ChartConfigurationException;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class NDChartAPI implements ChartEnvironment {

    public static String appVersion = "1.4.2";
    /**
     * Null until the first init; each later init replaces it, after cleanup() has logged off the
     * old feed.
     */
    public ChartApiManager userSession;
    public ApplicationChartDatabase applicationChartDatabase;
    public Executor threadPool;
    public Context context;
    public Application.ActivityLifecycleCallbacks lifecycleListener;
    /**
     * Survives re-initialisation: initTheme() only picks a new theme while this is still null, so
     * a theme chosen earlier carries over to the next init.
     */
    public NDChartTheme theme;
    public NDChartApiConfig chartApiConfig;
    /**
     * Guarded by synchronizing on the list itself in addThemeListener, removeThemeListener and
     * changeTheme.
     */
    public List<ThemeListener> themeListeners = new ArrayList<ThemeListener>();

    public static final NDChartAPI instance = new NDChartAPI();

    public static NDChartAPI getInstance() {
        return instance;
    }

    @Override
    public ChartApiManager getUserSession() {
        return userSession;
    }

    @Override
    public ApplicationChartDatabase getApplicationChartDatabase() {
        return applicationChartDatabase;
    }

    /**
     * Not synchronized; init reads it on whatever thread calls init, so add or remove listeners
     * before that call.
     */
    public final List<NDChartAPIListener> initialiseListenerList = new ArrayList<NDChartAPIListener>();


    @Override
    public NDChartTheme getTheme() {
        return theme;
    }

    public void init(final Context context, final Executor threadPool, final NDChartDataFeedProtocol dataFeedService, final NDChartApiConfig chartApiConfig) throws ChartConfigurationException {
        // Logs off the previous session's feed before the fields are overwritten, so a repeated
        // init does not leave the old feed connected.
        cleanup();
        this.context = context;
        this.threadPool = threadPool;
        this.chartApiConfig = chartApiConfig;
        try {
            userSession = ChartUtils.createDataFeed(context,threadPool,dataFeedService,chartApiConfig);
            // The licence is checked with the first host of the new session's config. A refused
            // licence throws, so nothing below runs.
            userSession.checkLicense(this.context, chartApiConfig);
            // Must run before loadChartDb, which opens the theme XML by theme.getName().
            initTheme();
            try {
                // IO and SAX failures are wrapped so they reach the outer catch and the failure
                // listeners as one exception type.
                applicationChartDatabase = loadChartDb(theme);
            } catch (IOException e) {
                throw new ChartConfigurationException("Exception while initializing API", e);
            } catch (SAXException e) {
                throw new ChartConfigurationException("Exception while initializing API", e);
            }
            // Queued on the main looper, so the favourites load starts only after the current
            // main-thread work ends, even when init itself runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadUserFavoriteStudiesAsync(context, threadPool);
                }
            });
            // Only queues connect() on the thread pool, so the feed may still be unconnected when
            // the success listeners below run.
            enterForeground();

            // Success callbacks run synchronously on the thread that called init.
            for(NDChartAPIListener listener : initialiseListenerList) {
                listener.chartSuccessfullyInitialised(NDChartAPI.this);
            }

        } catch (ChartConfigurationException e) {
            // Only ChartConfigurationException reaches the failure listeners; any other runtime
            // exception leaves init without calling any listener.
            for(NDChartAPIListener listener : initialiseListenerList) {
                listener.chartFailedToInitialise(e);
            }
            throw e;
        }
    }

    /**
     * Returns at once; the work runs on a fresh thread. onInitialised is posted to the main thread
     * only on success; on any failure the exception is printed, and the optional listener still
     * hears of a ChartConfigurationException through init.
     */
    public void initChart(final Context context, final Executor threadPool, final Runnable onInitialised, final NDChartAPIListener listener) {
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NDChartApiConfig config = parseApiConfig(context);
                    NDChartDataFeedService service = new NDChartDataFeedService(context, threadPool, config);
                    NDChartAPI api = NDChartAPI.getInstance();
                    if (listener != null) {
                        // Registered before init so it receives the outcome of this run; there is
                        // no duplicate check, so passing the same listener on two calls registers
                        // it twice.
                        api.addNdChartAPIListener(listener);
                    }
                    api.init(context, threadPool, service, config);
                    latch.countDown();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onInitialised.run();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The stream is closed in the finally block even when parsing throws.
     */
    private NDChartApiConfig parseApiConfig(Context context) throws IOException, XmlPullParserException {
        InputStream inputStream = NDChartFileHelper.instance(context).openNDChartApiConfigStream();
        try {
            return new NdChartApiConfigParser().parse(inputStream);
        } finally {
            inputStream.close();
        }
    }


    /**
     * Skipped without error when there is no session or no chart database.
     */
    private void loadUserFavoriteStudiesAsync(Context context, Executor threadPool) {
        ApplicationChartDatabase db = getApplicationChartDatabase();
        if(userSession != null && db != null) {
            userSession.loadFavoriteStudies(threadPool, context, db);
        }

    }





    /**
     * Chooses the theme: the current one is kept if set, otherwise the config's default theme,
     * otherwise the first entry the themes map yields. Zero themes is a configuration error.
     */
    private void initTheme() throws ChartConfigurationException {
        Themes themes = chartApiConfig.getThemes();
        if(theme == null) {
            theme =themes.getDefaultTheme();
        }else {
            NDChartTheme currentTheme = themes.getTheme(theme.getName());
        }
        if(theme == null ) {
            if(themes.size() > 0) {
                theme = themes.getThemes().values().iterator().next();
            }else {
                throw new ChartConfigurationException("No themes available");
            }

        }
    }

    /**
     * Builds a fresh database in two passes: the chart database XML fills a new
     * ApplicationChartDatabase, then the theme XML named after t is parsed onto that same object
     * through ChartConfigParser. t must be non-null, and each stream is closed even when its parse
     * throws.
     */
    private ApplicationChartDatabase loadChartDb(NDChartTheme t) throws IOException, SAXException, ChartConfigurationException {

        NDChartFileHelperImpl fh = NDChartFileHelper.instance(context);
        if(fh == null) {
            throw new ChartConfigurationException("Invalid file helper class");
        }

        StudiesRepository sr = StudiesRepository.getInstance();
        ChartXmlLoader chartXmlLoader = new ChartXmlLoader2(sr, fh);
        ApplicationChartDatabase applicationChartDatabase;
        InputStream inputStream = fh.openChartDatabaseXmlStream();
        try {
            applicationChartDatabase = chartXmlLoader.parse(inputStream);
        } finally {
            inputStream.close();
        }
        ChartXmlLoader themeXmlLoader = new ChartConfigParser(applicationChartDatabase, sr);
        InputStream themeStream = fh.openThemeXmlStream(t.getName());

        try {
            themeXmlLoader.parse(themeStream);
        }finally {
            themeStream.close();
        }
        return applicationChartDatabase;
    }

    /**
     * Logs off only when the session's protocol is a ChartFeed. userSession is left for init to
     * replace, while the database is dropped.
     */
    private void cleanup() {
        if (userSession != null) {
            final NDChartDataFeedProtocol dataFeedService = userSession.getFeedProtocol();
            if (dataFeedService instanceof ChartFeed) {
                ((ChartFeed) dataFeedService).logoff();
            }
        }
        applicationChartDatabase = null;
    }

    /**
     * Does nothing before init. It synchronously clears the chart_preferences file that
     * resetChartXML writes, and the favourite-studies file whose name is a fixed prefix plus a
     * host string with slashes turned into underscores.
     */
    public void restoreDefault() {
        if (this.context != null) {
            this.context.getSharedPreferences("chart_preferences", Context.MODE_PRIVATE).edit().clear().commit();
            String wsUrl = "trial.datafeed.example".replaceAll("/", "_");
            this.context.getSharedPreferences("veldefen_favorite_studies_" + wsUrl, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    /**
     * themeName must be a key of allThemes(); otherwise a null theme is passed on.
     */
    public void changeTheme(final String themeName) throws ChartConfigurationException {
        changeTheme(allThemes().get(themeName));
    }

    /**
     * The new database is built first, and the fields are swapped only after both XML files parse,
     * so a failure leaves the current theme and database in place.
     */
    public void changeTheme(final NDChartTheme theme) throws ChartConfigurationException {
        Exception exception = null;
        ApplicationChartDatabase appDb = null;
        try {
            appDb = loadChartDb(theme);
        } catch (IOException e) {
            exception = e;
        } catch (SAXException e) {
            exception = e;
        }
        if(exception != null){
            throw new ChartConfigurationException("Exception while changing theme", exception);
        }
        this.theme = theme;
        applicationChartDatabase = appDb;
        // Listeners run on the caller's thread while the list lock is held, so other threads' add
        // or remove calls wait until every listener returns.
        synchronized (themeListeners) {
            for(ThemeListener t: themeListeners) {
                t.onThemeChanged(theme);
            }
        }
    }


    /**
     * Returns false and adds nothing when an equal listener is already registered.
     */
    public boolean addThemeListener(ThemeListener t){
        synchronized (themeListeners) {
            return !themeListeners.contains(t) && themeListeners.add(t);
        }
    }

    /**
     * Returns false when no equal listener was registered.
     */
    public boolean removeThemeListener(ThemeListener t){
        synchronized (themeListeners) {
            return  themeListeners.remove(t);
        }
    }


    /**
     * Needs chartApiConfig, so call this only after init has stored one.
     */
    public Map<String, NDChartTheme> allThemes() {
        return chartApiConfig.getThemes().getThemes();
    }

    /**
     * The view is set to fill its parent and is initialised with the instrument, settings and
     * listener before it is returned; the caller still has to add it to a layout.
     */
    public NDChartView buildNewChartView(final Activity activity, final NDChartInstrument ndChartInstrument, final NDChartSettings settings, final NDChartListener listener) {
        final NDChartView chartView = ChartUtils.createChartView(activity);
        chartView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        chartView.init(ndChartInstrument, settings, listener);
        return chartView;
    }

    /**
     * collects the candlestick algorithms offered by the candlestick pattern study
     */
    private List<CandleStickAlgo> getAvailableCandlestickPatterns(){
        // Returns null when the pattern study is missing from the repository, and an empty list
        // when it has no ObjectSet parameter.
        StudyProperty prop = StudiesRepository.getInstance().getStudyProperty(CandleStickPatternProperty.STUDY_CODE);
        List<CandleStickAlgo> list = new ArrayList<CandleStickAlgo>();
        if(prop == null) {
            return null;
        }
        StudyParameterProperty[] studyParameterProperties = prop.getParametersProperties();
        for (int i =0; i < studyParameterProperties.length; i++) {
            final Domain domain = studyParameterProperties[i].getDomain();
            // Only parameters whose domain is an ObjectSet contribute, and their values are cast
            // to CandleStickAlgo.
            if (domain instanceof ObjectSet) {
                final CandleStickAlgo[] algos = (CandleStickAlgo[]) ((ObjectSet) domain).getValues();
                for(int j = 0; j < algos.length; j++) {
                    list.add(algos[j]);
                }
            }
        }
        return list;
    }

    /**
     * Maps each study code to an object whose code is the study code followed at once by its
     * parameters' default values joined by ";". For example, code MA with defaults 14 and close
     * gives MA14;close, and a study with no parameters gives just MA. Needs the chart database, so
     * init first; a repeated code keeps the last study.
     */
    public HashMap<String, NDChartStudyObject> getAllStudies(){
        HashMap<String, NDChartStudyObject> list = new HashMap<String, NDChartStudyObject>();
        for (StudyInstance study : applicationChartDatabase.getAvailableStudies()) {
            String code = study.getStudyCode();
            StudyParameterProperty[] studyParameterProperties = study.getStudyProperty().getParametersProperties();
            String studyObjectCode = code;
            if(studyParameterProperties.length > 0) {
                studyObjectCode += studyParameterProperties[0].getDefaultValue();
            }
            for (int i = 1; i < studyParameterProperties.length; i++) {
                studyObjectCode += ";" + studyParameterProperties[i].getDefaultValue();
            }
            NDChartStudyObject obj = new NDChartStudyObject(studyObjectCode);
            // The label is resolved in the device's default locale at call time.
            obj.setDescription(study.getStudyProperty().getLabel(Locale.getDefault()));
            list.put(code, obj);
        }
        return list;
    }

    /**
     * Each pattern's code serves as both the map key and the object code; a repeated code keeps
     * the last pattern.
     */
    public HashMap<String, NDChartStudyObject> getAllPatterns(){
        HashMap<String, NDChartStudyObject> list = new HashMap<String, NDChartStudyObject>();
       List<CandleStickAlgo> patterns = getAvailableCandlestickPatterns();
       for (int i=0;i<patterns.size();i++) {
           IndicatorAlgo algo = patterns.get(i);
           String code = algo.getCode();
           NDChartStudyObject obj = new NDChartStudyObject(code );
           obj.setDescription(algo.getLabel(Locale.getDefault()));
           list.put(code, obj);
       }
       return list;
    }

    /**
     * Needs a session, so call this only after init.
     */
    public NDChartDataFeedProtocol getChartDataFeedService() {
        return userSession.getFeedProtocol();
    }


    /**
     * No duplicate check, so a listener added twice is notified twice.
     */
    public void addNdChartAPIListener(NDChartAPIListener listener){
        initialiseListenerList.add(listener);
    }

    /**
     * Removes only the first equal entry.
     */
    public void removeNdChartAPIListener(NDChartAPIListener listener){
        for(int i=0; i< initialiseListenerList.size(); i++){
            if(initialiseListenerList.get(i).equals(listener)){
                initialiseListenerList.remove(i);
                break;
            }
        }
    }

    public void clearNdChartAPIListeners(){
        initialiseListenerList.clear();
    }

    /**
     * Returns the registered instance equal to the argument, or null when none is.
     */
    public NDChartAPIListener getNdChartAPIListener(NDChartAPIListener listener){
        for(int i=0; i< initialiseListenerList.size(); i++){
            NDChartAPIListener l = initialiseListenerList.get(i);
            if(l.equals(listener))
                return l;
        }
        return null;
    }

    /**
     * No-op before init. Logoff runs later on the pool and reads userSession only when the task
     * runs, not when it is queued.
     */
    public void enterBackground() {
        if (threadPool == null) {
            return;
        }
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (userSession != null) {
                    final NDChartDataFeedProtocol dataFeedService = userSession.getFeedProtocol();
                    if (dataFeedService instanceof ChartFeed) {
                        ((ChartFeed) dataFeedService).logoff();
                    }
                }
            }
        });
    }

    /**
     * No-op before init. The connect call runs later on the pool, and only when the session's
     * protocol is a ChartFeed.
     */
    public void enterForeground() {
        if (threadPool == null) {
            return;
        }
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (userSession != null) {
                    final NDChartDataFeedProtocol dataFeedService = userSession.getFeedProtocol();
                    if (dataFeedService instanceof ChartFeed) {
                        ((ChartFeed) dataFeedService).connect();
                    }
                }
            }
        });
    }

    /**
     * Throws before init, and also while the session has no licence status yet.
     */
    public NDChartLicenseStatus getLicenseStatus() throws ChartConfigurationException {
        if (userSession == null || userSession.getLicenseStatus() == null) {
            throw new ChartConfigurationException("Please init NDChart API before checking the license status");
        }
        return userSession.getLicenseStatus();
    }

    @Override
    public Executor getThreadPool() {
        return threadPool;
    }

    public NDChartApiConfig getChartApiConfig() {
        return chartApiConfig;
    }


    @Override
    public long[] getAvailableTimescales() {
        // The timescales come straight from the session's chart stats, so a session is needed.
        return userSession.getChartStats();
    }

    /**
     * Needs the context set by init. The key feedId|symbol stores a version number as a string;
     * for feed f1, symbol AAPL and stored value 3, both f1|AAPL and f1|AAPL|3 are removed, since
     * putting null removes a key. A stored value that is not an integer makes parseInt throw
     * before anything is committed.
     */
    public void resetChartXML(final String feedId, final String symbol) {
        SharedPreferences stateMapPref = context.getSharedPreferences("chart_preferences", Context.MODE_PRIVATE);
        String key = feedId + "|" + symbol;
        String name = stateMapPref.getString(key, null);
        SharedPreferences.Editor edit = stateMapPref.edit();
        edit.putString(key, null);
        if (name != null) {
            int version = Integer.parseInt(name);
            String keyOld = feedId + "|" + symbol + "|" + version;
            edit.putString(keyOld, null);
            edit.commit();
        }
        edit.commit();
    }


}
