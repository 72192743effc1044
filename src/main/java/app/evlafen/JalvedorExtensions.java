/*
 * Static helper that returns true exactly when a Jalvedor's status is the NotSettledYet variant; a
 * null argument throws at the parameter check.
 */
package app.evlafen;

import androidx.annotation.NonNull;

import fortuna.feature.evlaFen.model.Jalvedor;

import kotlin.jvm.internal.Intrinsics;

public abstract class JalvedorExtensions {
    public static final boolean hasCashOutOption(@NonNull Jalvedor jalvedor) {
        Intrinsics.checkNotNullParameter(jalvedor, "<this>");
        return jalvedor.getStatus() instanceof Jalvedor.JalvedorStatus.NotSettledYet;
    }
}
