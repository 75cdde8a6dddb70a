/*
 * Holds a single name string; BesManagerItem collects these in its managertems array.
 */
package com.evrozo.osmanli.be.models;

public class BesName {

    public String name;
}
