/*
 * Collects a study's parameter, input-series and output-series descriptions into arrays, and
 * indexes the parameters and output series by code in maps. Parameter values are resolved from
 * caller-supplied maps. The lookup first checks the parameter's declared type, then falls back to
 * its default when the supplied value is missing or outside its domain. The three shorter
 * constructors delegate to the six-argument one, which sets the neutral value to NaN and
 * overlayable to false when not given. The label and the description come from the shared studies
 * resource bundle.
 */
package com.veldefen.atas.framework.markets.property;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StudyProperty
{
	// ======================================================================
	// Constants
	// ======================================================================

    public static final String STUDIES_LOCALE = "com.veldefen.atas.framework.markets.i18n.StudiesI18N";

	// ======================================================================
	// Variables
	// ======================================================================

    public final String studyCode;
    
    public final StudyParameterProperty<?>[] parametersProperties;
    public final StudySeriesProperty[] inputSeriesProperties;
    public final StudySeriesProperty[] outputSeriesProperties;

    /**
     * Keyed by each property's code. When two properties share a code, the later one replaces the
     * earlier in the map but both stay in the array, so a lookup by index and a lookup by code can
     * return different entries.
     */
    public final Map<String, StudyParameterProperty<?>> parametersPropertiesMap = new HashMap<>();
    public final Map<String, StudySeriesProperty> outputSeriesPropertiesMap = new HashMap<>();
    public final boolean overlayable;
    public final double defaultNeutralValue;

	// ======================================================================
	// Constructors
	// ======================================================================


    public StudyProperty(String studyCode, List<StudyParameterProperty<?>> parametersProperties, List<StudySeriesProperty> inputSeriesProperties, List<StudySeriesProperty> outputSeriesProperties) 
    {
            this(studyCode, parametersProperties, inputSeriesProperties, outputSeriesProperties, Double.NaN, false);
    }

    public StudyProperty(String studyCode, List<StudyParameterProperty<?>> parametersProperties, List<StudySeriesProperty> inputSeriesProperties, List<StudySeriesProperty> outputSeriesProperties, double defaultNeutralValue) 
    {
            this(studyCode, parametersProperties, inputSeriesProperties, outputSeriesProperties, defaultNeutralValue, false);
    }

    @SuppressWarnings("unchecked")
    public StudyProperty(String studyCode, List<StudyParameterProperty<?>> parametersProperties, List<StudySeriesProperty> inputSeriesProperties, List<StudySeriesProperty> outputSeriesProperties, boolean overlayable) 
    {
    	this(studyCode, parametersProperties, inputSeriesProperties, outputSeriesProperties, Double.NaN, overlayable);
    }

    @SuppressWarnings("unchecked")
    public StudyProperty(String studyCode, List<StudyParameterProperty<?>> parametersProperties, List<StudySeriesProperty> inputSeriesProperties, List<StudySeriesProperty> outputSeriesProperties, double defaultNeutralValue, boolean overlayable) 
    {
        this.studyCode = studyCode;

        // toArray fills a new array, so adding to or removing from the caller's list afterwards
        // leaves these arrays unchanged; the getters hand out these same arrays, not copies.
        this.inputSeriesProperties = inputSeriesProperties.toArray(new StudySeriesProperty[0]);

        this.parametersProperties = parametersProperties.toArray(new StudyParameterProperty[0]);
        // Walks the list rather than the new array; both hold the same elements in the same order.
        for (StudyParameterProperty<?> parameterProperty : parametersProperties) 
        {
            this.parametersPropertiesMap.put(parameterProperty.getCode(), parameterProperty);
        }

        this.outputSeriesProperties = outputSeriesProperties.toArray(new StudySeriesProperty[0]);
        for (StudySeriesProperty seriesProperty : outputSeriesProperties) 
        {
            this.outputSeriesPropertiesMap.put(seriesProperty.getCode(), seriesProperty);
        }

        this.overlayable = overlayable;
        this.defaultNeutralValue = defaultNeutralValue;
    }
	
//	 ======================================================================
//	 Implemented/Overridden methods
//	 ======================================================================

    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder(256);

        sb.append("StudyProperty [");
        sb.append("studyCode=" + studyCode);
        // The overlayable flag, the neutral value and the two maps are left out of this text.
        sb.append(", parametersProperties=" + Arrays.toString(parametersProperties));
        sb.append(", inputSeriesProperties=" + Arrays.toString(inputSeriesProperties));
        sb.append(", outputSeriesProperties=" + Arrays.toString(outputSeriesProperties));
        sb.append("]");

        return sb.toString();
    }

//	 ======================================================================
//	 Public methods
//	 ======================================================================

    /**
     * Returns the localized study label.  {@link ResourceBundle}
     * <br>If there is no bundle, returns the code.
     */
    public String getLabel(Locale locale) 
    {
        String label = null;

        try 
        {
            ResourceBundle studiesI18NBundle = ResourceBundle.getBundle(STUDIES_LOCALE, locale);
            String key = studyCode + ".label";
            label = studiesI18NBundle.getString(key);
        }
        catch (MissingResourceException e) 
        {
            // Covers both a missing bundle and a missing key, since both raise
            // MissingResourceException.
            label = studyCode;
        }

        return label;
    }

    /**
     * Returns the localized study description.  {@link ResourceBundle}
     * <br>If there is no bundle, returns the empty string.
     */
    public String getDescription(Locale locale) 
    {
        // Starts as the empty string so that a missing bundle or key returns "" rather than null.
        String description = "";

        try 
        {
            ResourceBundle studiesI18NBundle = ResourceBundle.getBundle(STUDIES_LOCALE, locale);
            String key = studyCode + ".description";
            description = studiesI18NBundle.getString(key);
        }
        catch (MissingResourceException e) {
            // NOP
        }

        return description;
    }

	
//	 ======================================================================
//	 Getters / Setters
//	 ======================================================================

    public final String getStudyCode() 
    {
        return studyCode;
    }

    public final StudyParameterProperty<?>[] getParametersProperties() 
    {
        return parametersProperties;
    }

    public final StudyParameterProperty<?> getParameterProperty(int parameterIndex) 
    {
        // Returns null for an index out of range, such as -1 or the array length, instead of
        // throwing.
        if (parameterIndex < 0 || parameterIndex >= parametersProperties.length) 
        {
            return null;
        }
        return parametersProperties[parameterIndex];
    }

    public final StudyParameterProperty<?> getParameterProperty(String parameterCode) 
    {
        return parametersPropertiesMap.get(parameterCode);
    }

    /**
     * Returns null for an unknown code or a type mismatch. Otherwise it returns the supplied
     * value. If that value is null or outside the domain, it returns the default instead, unless
     * the default is itself null, in which case the supplied value is kept.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getParameterValue(String parameterCode, Map<String, Object> parameters, Class<T> valueClass) 
    {
        StudyParameterProperty<T> parameterProperty = getParameterProperty(parameterCode, valueClass);
        if (parameterProperty == null) 
        {
            return null;
        }
    	
        // T is erased at run time, so this cast checks nothing, and a stored value of another type
        // passes through.
        T parameterValue = (T)parameters.get(parameterCode);
    	
        if (parameterValue == null || !parameterProperty.getDomain().contains(parameterValue)) 
        {
            T defaultValue = parameterProperty.getDefaultValue();
            if (defaultValue != null) 
            {
                parameterValue = defaultValue;
            }
        }
        return parameterValue;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getParameterValue(int parameterIndex, Map<Integer, Object> parameters, Class<T> valueClass) 
    {
        // Same resolution as the code-based overload, but the property comes from the
        // bounds-checked array lookup and the value from an Integer-keyed map.
        StudyParameterProperty<T> parameterProperty = getParameterProperty(parameterIndex, valueClass);
        if (parameterProperty == null) 
        {
            return null;
        }
    	
        T parameterValue = (T)parameters.get(parameterIndex);
    	
        if (parameterValue == null || !parameterProperty.getDomain().contains(parameterValue)) 
        {
            T defaultValue = parameterProperty.getDefaultValue();
            if (defaultValue != null) 
            {
                parameterValue = defaultValue;
            }
        }
        return parameterValue;
    }

    @SuppressWarnings("unchecked")
    public final <T> StudyParameterProperty<T> getParameterProperty(String parameterCode, Class<T> valueClass) 
    {
        StudyParameterProperty<?> parameterProperty = parametersPropertiesMap.get(parameterCode);
        if (parameterProperty == null) 
        {
            return null;
        }
    	
        // Compares Class objects by identity, so only the exact type of the domain matches; a
        // supertype or subtype of it yields null.
        if(valueClass != parameterProperty.getDomain().getType()) 
        {
            return null;
        }
    	
        return (StudyParameterProperty<T>)parameterProperty;
    }

    @SuppressWarnings("unchecked")
    public final <T> StudyParameterProperty<T> getParameterProperty(int parameterIndex, Class<T> valueClass) 
    {
        // Delegates to the bounds-checked lookup, so an out-of-range index also ends in null here.
        StudyParameterProperty<?> parameterProperty = getParameterProperty(parameterIndex);
        if (parameterProperty == null) 
        {
            return null;
        }
    	
        if(valueClass != parameterProperty.getDomain().getType()) 
        {
            return null;
        }
    	
        return (StudyParameterProperty<T>)parameterProperty;
    }

    public final StudySeriesProperty[] getInputSeriesProperties() 
    {
        return inputSeriesProperties;
    }

    public final StudySeriesProperty[] getOutputSeriesProperties() 
    {
        return outputSeriesProperties;
    }

    public final StudySeriesProperty getOutputSeriesProperty(int inputSeriesIndex) 
    {
        // Indexes the output series array; any index outside it returns null.
        if (inputSeriesIndex < 0 || inputSeriesIndex >= outputSeriesProperties.length) 
        {
            return null;
        }
        return outputSeriesProperties[inputSeriesIndex];
    }

    public final StudySeriesProperty getOutputSeriesProperty(String seriesCode) 
    {
        // Looks up by code, where a later duplicate code wins, as set up in the constructor.
        return outputSeriesPropertiesMap.get(seriesCode);
    }

    public final double getDefaultNeutralValue() 
    {
        // NaN unless a constructor that takes a neutral value was used.
        return defaultNeutralValue;
    }

    public final boolean isOverlayable() 
    {
        // False unless a constructor that takes the flag was used.
        return overlayable;
    }

}
