/*
 * fill maps ordinals to names, ignoring language.
 */
package ru.p5277.cip.bus5277.enums;

import c5277_interfaces.enums.ELang;

import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;

/** Stand-in for the relay's button types. */
public enum E5277_RBT {
    RBT_NONE, RBT_LATCHING, RBT_MOMENTARY;

    public static HashMap<Integer, String> fill(ELang _lang) {
        return new HashMap<>(Arrays.stream(values()).collect(Collectors.toMap(Enum::ordinal, Enum::name)));
    }
}
