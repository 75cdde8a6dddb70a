/*
 * Three categories of incoming update: symbol, derivative and computed values.
 */
package com.belmenex.dumrul.mqtt.data;

public enum UpdateType {
    SYMBOL, DERIVATIVE, COMPUTED_VALUES
}
