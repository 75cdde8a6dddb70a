package com.evrozo.mobile.framework.domain;

import com.evrozo.mobile.framework.service.ServiceInstanceManager;

/**
 * Base class for interactions that deliver their result to an {@link InteractionResultListener}.
 *
 * @param <In>  - In exchange type
 * @param <Out> - Out exchange type
 */
public abstract class Interaction<In, Out> {
    /**
     * Null when built with the no-arg constructor, until setIn is called.
     */
    private In in;
    /**
     * Stays null until setServiceInstanceManager is called; no constructor sets it.
     */
    private ServiceInstanceManager serviceInstanceManager;

    /**
     * Initialize {@link Interaction} exchange objects.
     */
    public Interaction(In in) {
        this.in = in;
    }

    /**
     * Executes the interaction and passes the result
     * to the given {@link InteractionResultListener}.
     *
     * @param callback listener receiving the result
     */
    public abstract void execute(InteractionResultListener<Out> callback);

    public In getIn() {
        return this.in;
    }

    public ServiceInstanceManager getServiceInstanceManager() {
        return this.serviceInstanceManager;
    }

    public void setIn(In in) {
        this.in = in;
    }

    public void setServiceInstanceManager(ServiceInstanceManager serviceInstanceManager) {
        this.serviceInstanceManager = serviceInstanceManager;
    }

    /**
     * Leaves the input null; set it through setIn.
     */
    public Interaction() {
        this.in = null;
    }
}
