/*
 * Two string constants, each ending in a hyphen, grouped in one interface.
 */
package com.talvetra.mncertification.util;

public interface LogTag {
    String CER = "CERTI-";
    String COMMON = "MNFC-";
}
