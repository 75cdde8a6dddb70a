package com.veldefen.common;

public class NDChartStudyObject extends NDChartObject {

    public NDChartStudyObject(String name) {
        super(name);
    }

    /**
     * A study object stands for a study by its name (code and parameters), so the objects that
     * NDChartAPI.getAllStudies builds anew on each call find each other.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof NDChartStudyObject && getName().equals(((NDChartStudyObject) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
