/*
 * Uppercase hex printing, case-insensitive parsing.
 */
package c5277_interfaces;

import java.util.HexFormat;

/** Stand-in for the host's hex utilities. */
public class Utils {

    public static String printHexBinary(byte[] _data) {
        return HexFormat.of().withUpperCase().formatHex(_data);
    }

    public static byte[] parseHexBinary(String _hex) {
        return HexFormat.of().parseHex(_hex);
    }
}
