/*
 * Holds one price step entry: a lower price limit and the step size. Both default to 0.0 when not
 * set.
 */
package com.evrozo.osmanli.appconfig;

public class Step {
    private double lowLimit;
    private double step;

    public double getLowLimit() {
        return lowLimit;
    }

    public double getStep() {
        return step;
    }

    public void setLowLimit(double lowLimit) {
        this.lowLimit = lowLimit;
    }

    public void setStep(double step) {
        this.step = step;
    }
}
