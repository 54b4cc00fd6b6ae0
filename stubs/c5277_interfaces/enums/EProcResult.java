package c5277_interfaces.enums;

/** Stand-in for the host's results. */
public enum EProcResult {
    OK, INVALID_DATA, UNSUPPORTED, TIMEOUT, FAULT
}
