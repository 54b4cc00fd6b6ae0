package c5277_interfaces.enums;

/** Stand-in for the host's languages. */
public enum ELang {
    EN
}
