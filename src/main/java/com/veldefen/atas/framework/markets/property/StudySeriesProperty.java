/*
 * Describes one series of a study: the owning study's code, the series' own code, its colours, and
 * how it is drawn. StudyProperty keeps these objects for input and output series and indexes the
 * output ones by code. getLabel reads a localized label from the shared studies bundle and falls
 * back to the code when the bundle or the key is absent.
 */
package com.veldefen.atas.framework.markets.property;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StudySeriesProperty 
{
	// ======================================================================
	// Variables
	// ======================================================================

    public final String studyCode;
    public final String code;
    public final DrawColor[] colors;
    public final DrawType drawType;


	// ======================================================================
	// Constructors
	// ======================================================================

    public StudySeriesProperty(int index, String studyCode, String code, DrawColor[] colors, DrawType drawType, DrawStyle drawItemStyle) 
    {
        this.studyCode = studyCode;
        this.code = code;
        // Keeps the caller's array itself, and getColors returns it, so changes to its elements
        // through either reference are visible to both.
        this.colors = colors;
        this.drawType = drawType;
    }
	
//	 ======================================================================
//	 Implemented/Overridden methods
//	 ======================================================================
    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder(64);
        // Only the two codes appear here; the colours and the draw type are left out.
        sb.append("StudySeriesProperty [");
        sb.append("studyCode=" + studyCode);
        sb.append(", code=" + code);
        sb.append("]");
        return sb.toString();
    }

//	 ======================================================================
//	 Public methods
//	 ======================================================================

    /**
     * Returns the localized study series label.  {@link ResourceBundle}
     * <br>If there is no bundle, returns the code.
     */
    public String getLabel(Locale locale) 
    {
        String label = null;

        try 
        {
            ResourceBundle studiesI18NBundle = ResourceBundle.getBundle(StudyProperty.STUDIES_LOCALE, locale);
            // Example: study code "SMA" and series code "line" give the key
            // "SMA.series.line.label".
            String key = studyCode + ".series." + code + ".label";
            label = studiesI18NBundle.getString(key);
        }
        catch (MissingResourceException e) 
        {
            // Reached both when no bundle exists and when the key is absent, since both raise
            // MissingResourceException.
            label = code;
        }

        return label;
    }


//	 ======================================================================
//	 Getters / Setters
//	 ======================================================================
    public final String getCode() 
    {
        return this.code;
    }

    public final String getStudyCode() 
    {
        return this.studyCode;
    }

    public final DrawColor[] getColors() 
    {
        // Returns the stored array, not a copy.
        return this.colors;
    }

    public final DrawType getDrawType() 
    {
        return this.drawType;
    }

}
