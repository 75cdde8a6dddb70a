package com.belmenex.bridgemodule.models;

/**
 * login type
 *
 */
public enum LoginType
{
    /**
     * use the HavuzService
     */
    HAVUZ,
    /**
     * use the default service URL instead of Havuz
     */
    KURUM
}
