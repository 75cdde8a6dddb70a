package com.veldefen.atas.framework.markets.properties;

/**
 * The stroke a study's output series is drawn with.
 */
public enum DrawStyle {
    STYLE_SOLID, STYLE_DOT
}
