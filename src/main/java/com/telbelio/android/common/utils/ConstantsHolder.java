/*
 * Declares an empty final class with no fields or methods.
 */
package com.telbelio.android.common.utils;

public final class ConstantsHolder {
}
