/*
 * Marks study data through the StudyDataMarker interface; its only construction step calls
 * getModCount on the given study data and keeps nothing, so instances carry no state.
 */
package com.veldefen.atas.framework.markets.iterator;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataMarker;

public class ModCountWatcher implements StudyDataMarker
{
	// ======================================================================
	// Constructors
	// ======================================================================
    public ModCountWatcher(StudyData<?> studyData)
    {
        // Reads the modification count of the given study data
        studyData.getModCount();
    }

}
