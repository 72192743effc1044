/*
 * Replaces an ArrayAdapter's contents by clearing it and then adding every element of the
 * collection.
 */
package melnotro.util;

import android.widget.ArrayAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public abstract class ArrayAdapterKt {
    public static final void replaceAll(ArrayAdapter arrayAdapter, Collection collection) {
        Intrinsics.checkNotNullParameter(arrayAdapter, "<this>");
        Intrinsics.checkNotNullParameter(collection, "collection");
        arrayAdapter.clear();
        arrayAdapter.addAll(collection);
    }
}
