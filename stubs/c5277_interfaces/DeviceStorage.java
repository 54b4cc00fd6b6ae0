package c5277_interfaces;

/** Stand-in for the host's device storage. */
public interface DeviceStorage {
}
