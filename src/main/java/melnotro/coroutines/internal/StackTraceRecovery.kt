/*
 * Holds a placeholder trace element and class names used with coroutine stack traces, each name
 * looked up by reflection with a fixed string as fallback if lookup throws.
 */
package melnotro.coroutines.internal

import melnotro.stacktrace.PlaceholderTraceFactory

/**
 * Created once, when this file's class is loaded.
 */
private val placeholderTrace: StackTraceElement = PlaceholderTraceFactory().create()

public val baseContinuationName: String = try {
    (Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName)
} catch (t: Throwable) {
    "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
}

// Canonical name of this file's own class
public val stackTraceRecoveryName: String = try {
    // The anonymous object's enclosing class is the file class that holds this code.
    object {}.javaClass.enclosingClass.canonicalName
} catch (t: Throwable) {
    "kotlinx.coroutines.internal.StackTraceRecoveryKt"
}

/**
 * Returns the throwable as it is, leaving its trace untouched.
 */
internal inline fun <E : Throwable> E.sanitizeStackTrace(): E = this
