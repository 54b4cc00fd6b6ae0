package ru.p5277.cip.bus5277.enums;

/** Stand-in for the bus request functions. */
public enum EFunc {
    INFO, DATA, COMMAND, SETTINGS_READ, SETTINGS_WRITE, ADDR_SET, SEARCH_1W
}
