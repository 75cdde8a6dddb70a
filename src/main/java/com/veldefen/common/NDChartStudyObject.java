package com.veldefen.common;

public class NDChartStudyObject extends NDChartObject {

    public NDChartStudyObject(String name) {
        super(name);
    }
}
