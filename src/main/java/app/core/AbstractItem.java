/*
 * Declares an empty abstract class with no fields or methods, serving only as a shared supertype.
 */
package app.core;

public abstract class AbstractItem {}
