/*
 * Text ignores the language.
 */
package ru.p5277.cip.bus5277.enums;

import c5277_interfaces.enums.ELang;

/** Stand-in for the record names. */
public enum ECRName {
    ADDRESS, CONTROL_MODE, BUTTONS_TYPE, START_MODE, EPORT_MODE, DS18B20_RAM;

    public String getText(ELang _lang) {
        return name();
    }
}
