// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.components;

/** A y axis on one side; its range gets 10 % room above and below the data unless set. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;

    public YAxis(AxisDependency position) {
        axisDependency = position;
    }

    public AxisDependency getAxisDependency() { return axisDependency; }

    /** true fixes the minimum at zero; false lets the data decide again. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero)
            setAxisMinimum(0f);
        else
            resetAxisMinimum();
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f)
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        mSpaceMin = range * 0.1f;
        mSpaceMax = range * 0.1f;
        super.calculate(dataMin, dataMax);
    }
}
