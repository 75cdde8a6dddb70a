/*
 * Empty Gson target for a license entry's ExtensionData object; no properties are mapped.
 */
package com.belmenex.bridgemodule.models.response.licensemodel;

public class ExtensionData {
}
