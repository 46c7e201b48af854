/*
 * Lists three instantiation modes as plain enum constants with no behaviour.
 */
package app.auth;

public enum InstantiationMode {
    LEGACY,
    AUTH_INSTANTIATION,
    CALLER_INSTANTIATION,
}
