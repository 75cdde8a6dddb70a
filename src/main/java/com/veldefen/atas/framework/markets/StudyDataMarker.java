package com.veldefen.atas.framework.markets;

/**
 * Marker interface for studies.
 */
public interface StudyDataMarker {

}
