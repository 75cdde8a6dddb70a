/* Stand-in for the Insider SDK's InsiderEvent (not served here): an event with its parameters, sent by build(). */
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the SDK, which sends events to Insider's servers, build only records the event in memory
 * and drops it before init.
 */
public class InsiderEvent {
    private final Insider insider;
    private final String name;
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    InsiderEvent(Insider insider, String name) {
        this.insider = insider;
        this.name = name;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithBoolean(String key, boolean value) {
        parameters.put(key, value);
        return this;
    }

    public void build() {
        insider.record(this);
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
