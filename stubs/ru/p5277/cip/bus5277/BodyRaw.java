/*
 * Copies its slice and reads it through a forward cursor.
 */
package ru.p5277.cip.bus5277;

import java.util.Arrays;

/** Stand-in for the host's packet body. */
public class BodyRaw {

    private final byte[] data;
    private int pos;

    public BodyRaw(byte[] _data, int _offset, int _length) {
        this.data = Arrays.copyOfRange(_data, _offset, _offset + _length);
    }

    public byte getByte() {
        return data[pos++];
    }

    public byte[] getPart(int _length) {
        pos += _length;
        return Arrays.copyOfRange(data, pos - _length, pos);
    }

    public int getRemaining() {
        return data.length - pos;
    }

    public byte[] getData() {
        return data.clone();
    }
}
