/*
 * Describes one parameter of a study: the owning study's code, the parameter's own code, the
 * domain of values it accepts, and a default value. StudyProperty indexes these objects by code
 * and uses the domain and the default to resolve the values callers supply. getLabel reads a
 * localized label from the studies bundle named by StudyProperty and falls back to the code when
 * no label is found.
 */
package com.veldefen.atas.framework.markets.property;

import com.veldefen.atas.framework.markets.domain.Domain;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StudyParameterProperty<V> 
{
	// ======================================================================
	// Variables
	// ======================================================================

    public final String studyCode;
    public final String code;
    public final Domain<V> domain;
    /**
     * StudyProperty.getParameterValue substitutes this value when a supplied value is null or
     * outside the domain; if this is null, no substitution happens.
     */
    public final V defaultValue;

	// ======================================================================
	// Constructors
	// ======================================================================

    public StudyParameterProperty(int index, String studyCode, String code, V defaultValue, Domain<V> domain) 
    {
        this.studyCode = studyCode;
        this.code = code;
        this.domain = domain;
        this.defaultValue = defaultValue;
    }
	
//	 ======================================================================
//	 Implemented/Overridden methods
//	 ======================================================================

    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder(64);
        sb.append("StudyParameterProperty [");
        sb.append("studyCode=" + studyCode);
        sb.append(", code=" + code);
        // The domain appears through its own toString.
        sb.append(", domain=" + domain);
        sb.append(", defaultValue=" + defaultValue);
        sb.append("]");
        return sb.toString();
    }

//	 ======================================================================
//	 Public methods
//	 ======================================================================

    /**
     * Returns the localized study parameter label.  {@link ResourceBundle}
     * <br>If there is no bundle, returns the code.
     */
    public String getLabel(Locale locale) 
    {
        String label = null;

        try 
        {
            ResourceBundle studiesI18NBundle = ResourceBundle.getBundle(StudyProperty.STUDIES_LOCALE, locale);
            // Example: study code "SMA" and parameter code "period" give the key
            // "SMA.parameter.period.label".
            String key = studyCode + ".parameter." + code + ".label";
            label = studiesI18NBundle.getString(key);
        }
        catch (MissingResourceException e) 
        {
            // MissingResourceException is thrown both when no bundle exists for the locale chain
            // and when the key is absent, so both cases return the code.
            label = code;
        }

        return label;
    }
	
//	 ======================================================================
//	 Getters / Setters
//	 ======================================================================

    public final String getCode()
    {
        return code;
    }

    public Domain<V> getDomain() 
    {
        return domain;
    }

    public V getDefaultValue() 
    {
        return defaultValue;
    }

}
