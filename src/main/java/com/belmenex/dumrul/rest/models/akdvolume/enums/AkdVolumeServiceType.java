/*
 * Three fixed constants, STOCK, FUTURE and OPTION, with no fields or behavior.
 */
package com.belmenex.dumrul.rest.models.akdvolume.enums;

public enum AkdVolumeServiceType {STOCK, FUTURE, OPTION}
