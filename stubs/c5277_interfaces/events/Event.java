package c5277_interfaces.events;

import java.util.HashMap;

/** Stand-in for a device event. */
public record Event(long time, HashMap<Integer, Object> measures) {
}
