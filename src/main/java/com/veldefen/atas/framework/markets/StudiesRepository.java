/*
 * Builds a registry of chart studies from a classpath text resource listing study names. For each
 * name it loads a data class, a Property class and a Settings class by naming convention from a
 * lower-cased subpackage. It checks their static getInstance factories reflectively, and checks
 * that getters exist for each declared parameter and series. Entries are keyed by the property
 * class's STUDY_CODE in a concurrent map, and lookups by code invoke those factories to build
 * properties, settings and study data. Separately it collects IndicatorAlgo instances from that
 * class's own fields by code. A holder class creates the one instance lazily; a study or algorithm
 * that fails a check is logged and left out.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loading studies from package and create an instance
 * of a study based on code.
 */
public class StudiesRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(StudiesRepository.class);
    /**
     * Zero-length argument array passed when invoking the no-argument property factory; with no
     * elements there is nothing a callee could change in it.
     */
    private static final Object[] EMPTY_ARGS = {};

    /**
     * Holds one study's three classes and their three static factories. loadStudy fills every
     * field before calling validate, and each method below relies on those fields being set.
     */
    private class StudyEntry {

        /**
         * Taken from the property class's STUDY_CODE field, not from the resource line, so it can
         * differ from the class name; it is the key in the studies map.
         */
        private String studyCode;
        private Class<?> dataClass;
        /**
         * Static getInstance whose single parameter type is exactly settingsClass; it turns
         * settings into study data.
         */
        private Method dataMethod;
        private Class<?> propertyClass;
        /**
         * Static no-argument getInstance that returns the study's property description.
         */
        private Method propertyMethod;
        private Class<?> settingsClass;
        /**
         * Static getInstance(Map, Map) that builds settings from named parameters and named input
         * series.
         */
        private Method settingsMethod;

        /**
         * Upper-cases only the first character and copies the rest unchanged, for example "period"
         * becomes "Period". Character.toUpperCase does not depend on the default locale.
         */
        private String capitalize(String value) {
            if( value.length( ) == 0 ) {
                return value;
            }
            StringBuilder b = new StringBuilder();
            b.append(Character.toUpperCase(value.charAt( 0 )));
            for( int i = 1; i < value.length(); i++ ) {
                b.append(value.charAt( i ));
            }
            return b.toString();
        }

        /**
         * Requires a public getter on the settings class for every parameter, for example code
         * "period" needs getPeriod. getMethods also includes inherited public methods.
         */
        private void checkInputParameters( StudyParameterProperty<?>[] params ) throws
                MarketDataException {
            Method[] methods = settingsClass.getMethods();
            // Matching is by method name only; parameter count and return type are not checked. An
            // empty array passes without any lookup.
            for( StudyParameterProperty property : params ) {
                String name = "get" + capitalize( property.getCode() );
                boolean found = false;
                for( Method method : methods ) {
                    if( method.getName().equals( name ) ) {
                        found = true;
                        break;
                    }
                }
                if( found == false ) {
                    throw new MarketDataException("No input parameter method: " + name);
                }
            }
        }

        /**
         * Input series getters carry a "Source" prefix, so series code "close" needs
         * getSourceClose on the settings class.
         */
        private void checkInputSeries( StudySeriesProperty[] inputSeries ) throws
                MarketDataException {
            Method[] methods = settingsClass.getMethods();
            for( StudySeriesProperty property : inputSeries ) {
                String name = "getSource" + capitalize( property.getCode() );
                boolean found = false;
                for( Method method : methods ) {
                    if( method.getName().equals( name ) ) {
                        found = true;
                        break;
                    }
                }
                if( found == false ) {
                    throw new MarketDataException("No input series method: " + name);
                }
            }
        }

        /**
         * Output series are checked on the data class instead, so series code "ma" needs getMa on
         * the study data class.
         */
        private void checkOutputSeries( StudySeriesProperty[] outputSeries ) throws
                MarketDataException {
            Method[] methods = dataClass.getMethods();
            for( StudySeriesProperty property : outputSeries ) {
                String name = "get" + capitalize( property.getCode() );
                boolean found = false;
                for( Method method : methods ) {
                    if( method.getName().equals( name ) ) {
                        found = true;
                        break;
                    }
                }

                if( found == false ) {
                    throw new MarketDataException("No output series method: " + name);
                }
            }
        }

        /**
         * Needs the property instance to know which getters to look for, so a failing property
         * factory stops validation before any name check. Each of the three arrays must be
         * non-null, because a for-each over a null array throws NullPointerException.
         */
        protected void validate() throws MarketDataException {
            StudyProperty property = createProperty();
            if( property == null ) {
                throw new MarketDataException( "Fail to create study property for study with code: " +
                                               studyCode );
            }
            checkInputParameters( property.getParametersProperties() );
            checkInputSeries( property.getInputSeriesProperties() );
            checkOutputSeries( property.getOutputSeriesProperties() );

        }

        /**
         * Return the study property of the study.
         *
         * @return Study property or NULL if error occurred
         */
        protected StudyProperty createProperty() {
            // Any exception, including a wrong return type caught as ClassCastException, is turned
            // into null, so callers must handle null rather than an exception.
            try {
                // The null receiver works because the method is invoked as static; the empty array
                // matches its zero parameters.
                StudyProperty prop = (StudyProperty)propertyMethod.invoke(
                        null, emptyArgs() );
                return prop;
            } catch( Exception e ) {
                return null;
            }
        }

        /**
         * Return the appropriate study data class.
         *
         * @param settings
         *            Settings of the study used to create the data class
         * @return Study data instance
         * @throws MarketDataException
         *             throws an exception to identify the causing of the
         *             error if not able to create the data class instance
         */
        protected StudyData<?>
        createStudyData( StudyDataSettings settings ) throws
                MarketDataException {
            // Exceptions thrown inside the study's factory arrive wrapped in
            // InvocationTargetException and end up as the cause of the MarketDataException.
            try {
                StudyData<?> data = (StudyData<?>)dataMethod.invoke(
                        null, settings );
                return data;
            } catch( Exception e ) {
                throw new MarketDataException(
                        "Fail to get study data for study with code: " +
                        settings.getProperties().getStudyCode(),
                        e );
            }
        }

        protected StudyDataSettings
        createSettings( Map<String, Object> params,
                        Map<String, Series> inputSeries ) throws
                MarketDataException {
            // Both maps are passed through to the study's factory as given; any failure, including
            // one thrown by that factory, is wrapped with the entry's study code.
            try {
                return (StudyDataSettings)settingsMethod.invoke( null, params,
                                                                 inputSeries );
            } catch( Exception e ) {
                throw new MarketDataException(
                        "Fail to get settings for the study with code: " +
                        studyCode,
                        e );
            }

        }

    }

    /**
     * ConcurrentMap with all studies.
     */
    private ConcurrentHashMap<String, StudyEntry> studies = new ConcurrentHashMap<>();

    /**
     * Hands out the same empty array on every call instead of allocating a new one.
     */
    private static Object[] emptyArgs() {
        return EMPTY_ARGS;
    }

    /**
     * Method used to resolve study code to package name
     */
    private String resolvePackage( String studyCode ) {
        // The study code is lower-cased with Locale.ROOT so the package name does not depend on
        // the default locale. For example, "Abc" resolves to
        // "com.veldefen.atas.framework.markets.studies.abc." and keeps the trailing dot so a class
        // name can be appended.
        StringBuilder b = new StringBuilder( StudiesRepository.class.getPackage().
                getName() ).
                        append( ".studies." ).
                        append( studyCode.toLowerCase( Locale.ROOT ) ).
                        append( '.' );
        return b.toString();
    }

    /**
     * Looks up a public getInstance taking two Map parameters and then checks their generic types,
     * because getMethod matches only the raw Map.class. Any failure on the way is reported through
     * the single MarketDataException at the end.
     */
    private Method findGetInstanceWithMaps( Class<?> studyClass ) throws
            MarketDataException {
        Exception lastException = null;
        try {
            Method m = studyClass.getMethod( "getInstance", Map.class,
                                             Map.class );
            // The factory must return the settings class itself or a subtype of it, so the later
            // cast in createSettings holds.
            if( studyClass.isAssignableFrom( m.getReturnType() ) == false ) {
                throw new Exception( "Return type of method is not assignable to " +
                                     studyClass.getName() );
            }
            // getMethod was asked for exactly two parameters, so indexes 0 and 1 always exist. A
            // raw Map parameter is not a ParameterizedType and is rejected.
            Type[] params = m.getGenericParameterTypes();
            if( params[0] instanceof ParameterizedType ) {
                ParameterizedType pt = (ParameterizedType)params[0];
                // String is final, so only a String key type passes. A wildcard or type-variable
                // argument fails the Class cast, and the resulting ClassCastException is caught
                // like the other failures.
                if( String.class.isAssignableFrom( (Class<?>)pt.
                        getActualTypeArguments()[0] ) ) {
                    // Object is assignable from any class, so any concrete value type passes; the
                    // empty branch simply falls through to the second parameter check.
                    if( Object.class.isAssignableFrom( (Class<?>)pt.
                            getActualTypeArguments()[1] ) ) {
                    } else {
                        throw new Exception(
                                "First parameter shall be assignable to Map<String, Object>" );
                    }

                } else {
                    throw new Exception(
                            "First parameter shall be assignable to Map<String, Object>" );
                }
            } else {
                throw new Exception(
                        "First parameter shall be assignable to Map<String, Object>" );
            }

            // The second map must have String keys and values of Series or a subtype of it,
            // matching the inputSeries argument passed in createSettings.
            if( params[1] instanceof ParameterizedType ) {
                ParameterizedType pt = (ParameterizedType)params[1];
                if( String.class.isAssignableFrom( (Class<?>)pt.
                        getActualTypeArguments()[0] ) ) {
                    if( Series.class.isAssignableFrom( (Class<?>)pt.
                            getActualTypeArguments()[1] ) ) {
                    } else {
                        throw new Exception(
                                "Second parameter shall be assignable to Map<String, ReadableStudySeries>" );
                    }

                } else {
                    throw new Exception(
                            "Second parameter shall be assignable to Map<String, ReadableStudySeries>" );
                }
            } else {
                throw new Exception(
                        "Second parameter shall be assignable to Map<String, ReadableStudySeries>" );
            }
            return m;
        } catch( Exception e ) {
            // NoSuchMethodException, SecurityException and the checks thrown above all end here
            // and become the cause of one MarketDataException.
            lastException = e;
        }
        throw new MarketDataException( "The class <" +
                                       studyClass.getCanonicalName() +
                                       "> doesn't have a valid static method getInstance()",
                                       lastException );
    }

    /**
     * Reads the public STUDY_CODE field, which getField also finds when it is inherited; the value
     * must be a non-null String.
     */
    private String readStudyCode( Class<?> propertyClass ) throws
            MarketDataException {
        Exception lastException = null;
        try {
            Field studyCode = propertyClass.getField( "STUDY_CODE" );
            // The null receiver suits a static field; a non-static field makes get throw, and that
            // exception is caught and reported below.
            Object val = studyCode.get( null );
            if( val != null && String.class.isInstance( val ) ) {
                return (String)val;
            } else {
                throw new Exception( "Incorrect study code in " +
                                     propertyClass.getName() );

            }
        } catch( Exception e ) {
            lastException = e;
        }
        throw new MarketDataException( "The class <" +
                                       propertyClass.getCanonicalName() +
                                       "> doesn't have a valid static field STUDY_CODE()",
                                       lastException );
    }

    /**
     * Return a method with signature "static getInstance( T ) where T is Class
     * Param" returning an instance of clazz
     *
     * @param clazz
     *            Class expected to contains a methos called getInstance with a
     *            single return and param both instance of different Class
     * @param classParam
     *            Class of the paramater
     * @return Find method getInstance from clazz
     * @throws com.veldefen.atas.framework.markets.exceptions.MarketDataException
     *             throw an exception if the class expected doesn't
     *             contain a getInstance method
     */
    private Method findGetInstance( Class<?> clazz, Class<?> classParam ) throws
            MarketDataException {
        Exception lastException = null;
        try {
            // getMethod matches parameter types exactly, so the data class must declare
            // getInstance with the settings class itself, not with a supertype of it.
            Method getInstance = clazz.getMethod( "getInstance", classParam );
            if( clazz.isAssignableFrom( getInstance.getReturnType() ) ) {
                return getInstance;
            }
            throw new Exception( "Return type of method is not assignable to " +
                                 clazz.getName() );
        } catch( Exception e ) {
            lastException = e;
        }
        throw new MarketDataException( "The class <" +
                                       clazz.getCanonicalName() +
                                       "> doesn't have a valid static method getInstance()",
                                       lastException );
    }

    /**
     * @param clazz
     *            Class containing the static method getInstance
     * @return Method used to get a instance of the class given static mrthod
     *         getInstance()
     * @throws MarketDataException
     *             Throw an exception if not able to find the correct method
     */
    private Method findNoArgGetInstance( Class<?> clazz ) throws
            MarketDataException {
        Exception lastException = null;
        try {
            // Only a public getInstance with no parameters is accepted, and its return type must
            // be clazz or a subtype of it.
            Method getInstance = clazz.getMethod( "getInstance" );
            if( clazz.isAssignableFrom( getInstance.getReturnType() ) ) {
                return getInstance;
            }
            throw new Exception( "Return type of method is not assignable to " +
                                 clazz.getName() );
        } catch( Exception e ) {
            lastException = e;
        }
        throw new MarketDataException( "The class <" +
                                       clazz.getCanonicalName() +
                                       "> doesn't have a valid static method getInstance()",
                                       lastException );
    }

    /**
     * Loading all base studies from the ".txt" resource named after this class
     * on the classpath and add them to the repository.
     */
    private void loadStudies() {
        // The resource is named after this class, e.g.
        // "com/veldefen/atas/framework/markets/StudiesRepository.txt", with one study name per
        // line.
        InputStream in = null;
        // Each line is handled in its own try, so one broken study is logged and the following
        // lines are still loaded.
        try {
            in = StudiesRepository.class.
                    getClassLoader().getResourceAsStream( StudiesRepository.class.
                    getName().replaceAll( "\\.", "/" ) + ".txt" );
            BufferedReader r = new BufferedReader( new InputStreamReader( in ) );
            String s;
            // Lines are used exactly as read, without trimming. A blank line or trailing space
            // produces a class name that fails to load and is only logged.
            while( (s = r.readLine()) != null ) {
                try {
                    StudyEntry studyEntry = loadStudy(
                            resolvePackage( s ), s );
                    // putIfAbsent keeps the first entry for a code. A later study with the same
                    // STUDY_CODE is reported through the same warning path and is not registered.
                    StudyEntry old = studies.putIfAbsent( studyEntry.studyCode,
                                                          studyEntry );
                    if( old != null ) {
                        throw new MarketDataException(
                                "A study with code " + studyEntry.studyCode +
                                " already loaded <" + old.dataClass.
                                getCanonicalName()
                                        + ">" );
                    }
                } catch( MarketDataException e ) {
                    // The message joins the resolved package and the raw line, which is the data
                    // class name loadStudy tried.
                    LOGGER.warn( "Fail to load study class <" +
                                 resolvePackage( s ) + s + ">", e );
                }

            }

        } catch( IOException e ) {
            // A read failure ends the loop, so studies after that point are missing while those
            // already registered stay.
            LOGGER.error( "Error in loading base studies into repository", e );
        } finally {
            // Closing the underlying stream is enough; the reader wraps it and holds no other
            // resource.
            if( in != null ) {
                try {
                    in.close();
                } catch( IOException e ) {
                    // Do Nothing
                }
            }
        }
    }

    /**
     * Treats every field of IndicatorAlgo whose type is IndicatorAlgo or a subtype as a registered
     * algorithm, read from the field's static value.
     */
    private void loadAlgorithms() {
        for( Field field : IndicatorAlgo.class.getDeclaredFields() ) {
            if( IndicatorAlgo.class.isAssignableFrom( field.getType() ) ) {
                try {
                    // get(null) on a non-static field throws, and a field the caller may not
                    // access throws IllegalAccessException; both land in the catch and are logged.
                    Object value = field.get( null );
                    if( value == null ) {
                        throw new Exception( "No instance assigned" );
                    }
                    IndicatorAlgo algo = (IndicatorAlgo)value;

                    // A field named X must hold an algorithm whose getCode() returns "X". A null
                    // code throws NullPointerException and is logged the same way.
                    if( algo.getCode().equals( field.getName() ) == false ) {
                        throw new Exception( "Algo code doesn't match field name" );
                    }
                    // Field names within one class are unique and each code equals its field name,
                    // so no put here overwrites an earlier one.
                    algorithmsByCode.put( algo.getCode(), algo );
                } catch( Exception e ) {
                    LOGGER.
                            warn( "Fail to load study algritm <" +
                                  field.getName() + ">", e );
                }
            }
        }
    }

    /**
     * Filled only by loadAlgorithms during construction and only read afterwards.
     */
    private Map<String, IndicatorAlgo> algorithmsByCode = new HashMap<>();

    /**
     * Returns null for a code with no registered algorithm; this map is separate from the studies
     * map.
     */
    public IndicatorAlgo getStudyAlgorithm( String studyCode ) {
        return algorithmsByCode.get( studyCode );
    }

    /**
     * For study name "Abc" it loads Abc, AbcProperty and AbcSettings from the package built by
     * resolvePackage. An entry is returned only when every check has passed.
     */
    private StudyEntry loadStudy( String rootPackagePath,
                                  String studyName ) throws
            MarketDataException {
        StudyEntry entry = new StudyEntry();
        try {
            // STUDY DATA CLASS
            Class<?> data = Class.forName( rootPackagePath + studyName );
            if( StudyData.class.isAssignableFrom( data ) == false ) {
                // A type mismatch is thrown as ClassNotFoundException so it goes through the same
                // catch and message as a missing class.
                throw new ClassNotFoundException( "It is not subclass of <" +
                                                  StudyData.class.getName() + ">" );
            }
            entry.dataClass = data;
        } catch( Throwable e ) {
            // Catching Throwable also wraps linkage and initializer errors, so loadStudies sees
            // them as an ordinary MarketDataException.
            throw new MarketDataException( "Fail to load study data class into repository", e );
        }

        try {
            // STUDY PROPERTY CLASS
            Class<?> property = Class.forName( rootPackagePath + studyName +
                                               "Property" );
            if( StudyProperty.class.isAssignableFrom( property ) == false ) {
                throw new ClassNotFoundException( "It is not subclass of <" +
                                                  StudyProperty.class.getName() +
                                                  ">" );
            }
            entry.propertyClass = property;
        } catch( Throwable e ) {
            throw new MarketDataException( "Fail to load study property class into repository", e );
        }

        try {
            // STUDY SETTINGS CLASS
            Class<?> settings = Class.forName( rootPackagePath + studyName +
                                               "Settings" );
            if( StudyDataSettings.class.isAssignableFrom( settings ) == false ) {
                throw new ClassNotFoundException( "It is not subclass of <" +
                                                  StudyDataSettings.class.
                        getName() + ">" );
            }
            entry.settingsClass = settings;
        } catch( Throwable e ) {
            throw new MarketDataException( "Fail to load study settings class into repository", e );
        }

        // These steps depend on the three classes above, and findGetInstance needs settingsClass
        // as the data factory's parameter type.
        entry.studyCode = readStudyCode( entry.propertyClass );
        entry.dataMethod = findGetInstance( entry.dataClass, entry.settingsClass );
        entry.propertyMethod = findNoArgGetInstance( entry.propertyClass );
        entry.settingsMethod = findGetInstanceWithMaps( entry.settingsClass );
        // Runs last because it invokes propertyMethod and inspects settingsClass and dataClass,
        // all of which must already be set.
        entry.validate();
        return entry;
    }

    /**
     * Create a chart studies object based on code and return it.
     *
     * @param settings
     *            Settings used to build the study data object
     * @return Study data object created from the class found for the given code
     * @throws MarketDataException
     *             throws an exception if not able to create the object
     */
    public StudyData<?> createStudyData( StudyDataSettings settings ) throws
            MarketDataException {
        // The study is chosen by the code stored in the settings' properties, so settings built
        // for one study cannot be routed to another.
        StudyEntry entry = studies.get( settings.getProperties().
                getStudyCode() );
        if( entry == null ) {
            throw new MarketDataException( "Unsupported study: " +
                                           settings.getProperties().
                                                   getStudyCode() );
        }
        return entry.createStudyData( settings );
    }

    /**
     * Returns null for an unknown code, as do the two class getters below; the factory-based
     * methods throw instead.
     */
    public Class<?> getStudyPropertyClass( String code ) {
        StudyEntry entry = studies.get( code );
        if( entry == null ) {
            return null;
        }
        return entry.propertyClass;
    }

    public Class<?> getStudySettingsClass( String code ) {
        StudyEntry entry = studies.get( code );
        if( entry == null ) {
            return null;
        }
        return entry.settingsClass;
    }

    public Class<?> getStudyDataClass( String code ) {
        StudyEntry entry = studies.get( code );
        if( entry == null ) {
            return null;
        }
        return entry.dataClass;

    }

    /**
     * Create a chart studies property object based on code and return it.
     * 
     * @return Property or NULL if not able to create the chart studies object
     */
    public StudyProperty getStudyProperty( String code ) {
        StudyEntry entry = studies.get( code );
        if( entry == null ) {
            return null;
        }
        // Invokes the study's factory on every call, and gives null when that factory fails.
        return entry.createProperty();
    }

    public List<StudyProperty> getAvailableStudiesProperties() {
        // ConcurrentHashMap gives no defined iteration order, so the list order is unspecified.
        // Studies whose property factory fails are left out.
        Collection<StudyEntry> values = studies.values();
        List<StudyProperty> props = new LinkedList<>();
        for( StudyEntry value : values ) {
            // Goes back through the map by code, so an entry removed meanwhile would yield null
            // and be skipped.
            StudyProperty prop = getStudyProperty( value.studyCode );
            if( prop != null ) {
                props.add( prop );
            }
        }
        return props;
    }

    /**
     * Create a chart studies object based on code and return it.
     *
     * @param code
     *            Code of the requested
     * @param params
     *            Parameters required for the requested studies
     * @param inputSeries
     *            Input series required for the requested studies
     * @return study settings object
     * @throws MarketDataException
     *             throws an exception to know error code and cause of error
     */
    public StudyDataSettings getStudySettings( String code,
                                               Map<String, Object> params,
                                               Map<String, Series> inputSeries ) throws
            MarketDataException {
        // Unlike the class getters, an unknown code throws here instead of returning null.
        StudyEntry entry = studies.get( code );
        if( entry == null ) {
            throw new MarketDataException( "Unsupported study: " + code );
        }
        return entry.createSettings( params, inputSeries );
    }

    public int getSourceMinumumPoints( String code, Map<String, Object> params ) {
        return 1;
    }

    /**
     * Initialises the InstanceHolder
     */
    public static void main( String[] args ) {
        // Calling getInstance forces the holder class to initialize and run the loading once;
        // problems show up only as log messages.
        getInstance();
    }

    /**
     * Field initializers run before this body, so both maps exist when the two loaders fill them.
     * The two loaders share no state.
     */
    private StudiesRepository() {
        loadAlgorithms();
        loadStudies();
    }

    public static StudiesRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes this class only when it is first used and runs that initialization once,
     * even with concurrent callers, so the constructor and its loading run once.
     */
    private static class InstanceHolder {

        /**
         * Any exception escaping the constructor would make class initialization fail, and every
         * later getInstance call would then throw.
         */
        private static final StudiesRepository INSTANCE = new StudiesRepository();

        public static StudiesRepository getInstance() {
            return INSTANCE;
        }
    }
}
