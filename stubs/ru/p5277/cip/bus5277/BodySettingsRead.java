package ru.p5277.cip.bus5277;

/** Stand-in for a settings read body. */
public class BodySettingsRead extends BodyRaw {

    public BodySettingsRead(int _offset, byte _length) {
        super(new byte[]{(byte) _offset, _length}, 0, 2);
    }
}
