/*
 * Empty marker type with no fields; its type alone is its content.
 */
package com.belmenex.bridgemodule.models.response;

public class SessionTerminatedEvent
{

}
