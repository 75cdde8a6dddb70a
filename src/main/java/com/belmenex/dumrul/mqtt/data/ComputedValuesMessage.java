/*
 * Exposes computed values for an instrument as has-check and double getter pairs; it does not
 * extend CommonMessage, so it carries no symbol id or code.
 */
package com.belmenex.dumrul.mqtt.data;

public interface ComputedValuesMessage {

    boolean hasInstrinsicValue();
    double getInstrinsicValue();

    boolean hasTimeValue();
    double getTimeValue();

    boolean hasBreakEven();
    double getBreakEven();

    boolean hasOmega();
    double getOmega();

    boolean hasLeverage();
    double getLeverage();

    boolean hasDelta();
    double getDelta();

    boolean hasGamma();
    double getGamma();

    boolean hasTheta();
    double getTheta();

    boolean hasVega();
    double getVega();

    boolean hasRho();
    double getRho();

    boolean hasSensitivity();
    double getSensitivity();

    boolean hasImpliedVolatility();
    double getImpliedVolatility();
}
