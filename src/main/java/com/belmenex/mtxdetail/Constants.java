/*
 * Declares an empty class with no fields or methods.
 */
package com.belmenex.mtxdetail;

public class Constants {
}
