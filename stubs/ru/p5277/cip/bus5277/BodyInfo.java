package ru.p5277.cip.bus5277;

/** Stand-in for a device's info block. */
public class BodyInfo extends BodyRaw {

    public BodyInfo(byte[] _data, int _offset) {
        super(_data, _offset, 1);
    }

    public int getBusAddr() {
        return getData()[0] & 0xFF;
    }
}
