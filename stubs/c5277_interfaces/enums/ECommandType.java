package c5277_interfaces.enums;

/** Stand-in for the host's channel commands. */
public enum ECommandType {
    TURN_OFF, TURN_ON, SWITCH, SET_TIMER
}
