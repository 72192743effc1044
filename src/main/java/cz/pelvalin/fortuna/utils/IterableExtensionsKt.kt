/*
 * Inserts create(index) after every item except the last: [a, b, c] gives a, s0, b, s1, c.
 */
@file:JvmName("IterableExtensionsKt")

package cz.pelvalin.fortuna.utils

fun List<*>.withItemsBetween(create: (index: Int) -> Any?): List<*> =
    sequence {
        forEachIndexed { index, item ->
            yield(item)
            if (index < size - 1) {
                yield(create.invoke(index))
            }
        }
    }.toList()
