/*
 * Empty marker type that carries no data; its type alone identifies it.
 */
package com.belmenex.bridgemodule.models.response;

public class MissingParameterEvent {

}
