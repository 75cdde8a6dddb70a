/*
 * Interaction variant that takes its input on each call and returns the output directly.
 */
package com.evrozo.mobile.framework.domain;

public abstract class SynchronousInteraction<In, Out> {
    public abstract Out execute(In in);

}
