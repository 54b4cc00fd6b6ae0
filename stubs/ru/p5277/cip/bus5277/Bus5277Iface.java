package ru.p5277.cip.bus5277;

/** Stand-in for the host's bus port. */
public interface Bus5277Iface {

    Bus5277Packet communicate(Bus5277Packet _packet, int _respLength, long _timeout, boolean _broadcast);
}
