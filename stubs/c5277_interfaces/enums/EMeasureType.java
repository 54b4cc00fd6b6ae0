/*
 * fromInt gives null for an unknown id.
 */
package c5277_interfaces.enums;

import java.util.Arrays;

/** Stand-in for the host's measure types. */
public enum EMeasureType {
    CNTR_PORT(1), DI(101), TEMPERATURE(102);

    private final int id;

    EMeasureType(int _id) {
        this.id = _id;
    }

    public int getId() {
        return id;
    }

    public static EMeasureType fromInt(int _id) {
        return Arrays.stream(values()).filter(_type -> _id == _type.id).findFirst().orElse(null);
    }
}
