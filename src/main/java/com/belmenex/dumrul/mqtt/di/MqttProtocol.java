/*
 * Runtime-retained injection qualifier that tells apart two otherwise identical bindings of one
 * type.
 */
package com.belmenex.dumrul.mqtt.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MqttProtocol {
}
