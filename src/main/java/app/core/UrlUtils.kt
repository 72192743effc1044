/*
 * Adds one trailing slash when missing; an empty string becomes "/".
 */
@file:JvmName("UrlUtilsKt")

package app.core

fun String.appendTrailingSlash(): String = if (!endsWith("/")) "$this/" else this
