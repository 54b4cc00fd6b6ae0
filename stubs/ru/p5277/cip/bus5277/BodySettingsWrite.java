package ru.p5277.cip.bus5277;

import java.nio.ByteBuffer;

/** Stand-in for a settings write body. */
public class BodySettingsWrite extends BodyRaw {

    public BodySettingsWrite(int _offset, byte[] _data) {
        super(ByteBuffer.allocate(1 + _data.length).put((byte) _offset).put(_data).array(), 0, 1 + _data.length);
    }
}
