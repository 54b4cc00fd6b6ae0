/*
 * fill: ordinal to name; language ignored.
 */
package ru.p5277.cip.bus5277.enums;

import c5277_interfaces.enums.ELang;

import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;

/** Stand-in for the relay's start modes. */
public enum E5277_RSM {
    RSM_OFF, RSM_ON, RSM_LAST;

    public static HashMap<Integer, String> fill(ELang _lang) {
        return new HashMap<>(Arrays.stream(values()).collect(Collectors.toMap(Enum::ordinal, Enum::name)));
    }
}
