/*
 * An IllegalStateException subtype with no message or fields of its own.
 */
package cz.pelvalin.fortuna.bootstrap;

public class ConfigurationException extends IllegalStateException {}
