package melnotro.etnlog

/**
 * The file log under its shorter name: the same entries as Logger2.
 */
typealias Logger = Logger2
