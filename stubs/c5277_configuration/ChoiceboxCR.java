package c5277_configuration;

import java.util.HashMap;

/** Stand-in for a choice box record. */
public class ChoiceboxCR extends ConfigurationRecord {

    public ChoiceboxCR(int _id, String _name, String _value, HashMap<Integer, String> _items) {
        super(_id, _name, _value);
    }
}
