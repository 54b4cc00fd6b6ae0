package ru.p5277.cip.bus5277.enums;

/** Stand-in for the bus reply results. */
public enum EResp {
    OK, ERROR, NO_ANSWER
}
