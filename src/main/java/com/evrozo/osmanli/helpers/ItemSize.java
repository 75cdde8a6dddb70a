/*
 * Single-method interface through which implementers report an integer size via getSize.
 */
package com.evrozo.osmanli.helpers;

public interface ItemSize {
    int getSize();
}
