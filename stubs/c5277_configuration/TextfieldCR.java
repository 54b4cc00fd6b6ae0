package c5277_configuration;

/** Stand-in for a text field record. */
public class TextfieldCR extends ConfigurationRecord {

    public TextfieldCR(int _id, String _name, String _value, String _regex) {
        super(_id, _name, _value);
    }
}
