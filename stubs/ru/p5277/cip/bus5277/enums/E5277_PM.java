/*
 * Ids are ordinals; text ignores language.
 */
package ru.p5277.cip.bus5277.enums;

import c5277_interfaces.enums.ELang;

/** Stand-in for the extension port modes. */
public enum E5277_PM {
    PM_NONE, PM_DI, PM_DIH, PM_BUTTON, PM_DS18B20, PM_DS18B20X2;

    public int getId() {
        return ordinal();
    }

    public String getText(ELang _lang) {
        return name();
    }

    public static E5277_PM fromInt(int _id) {
        return values()[_id];
    }
}
