/*
 * Ignores the id; prints as name = value.
 */
package c5277_configuration;

/** Stand-in for a configuration record. */
public abstract class ConfigurationRecord {

    private final String name;
    private String value;

    public ConfigurationRecord(int _id, String _name, String _value) {
        this.name = _name;
        this.value = _value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String _value) {
        this.value = _value;
    }

    @Override
    public String toString() {
        return name + " = " + value;
    }
}
