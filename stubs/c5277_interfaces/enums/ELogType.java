package c5277_interfaces.enums;

/** Stand-in for the host's log types. */
public enum ELogType {
    ERR
}
