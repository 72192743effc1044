/*
 * Shows a label and a value text in an inflated summary layout, with colours and the label taken
 * from XML attributes at construction and changeable afterwards. applyAttributes reads the styled
 * attributes and routes all three colours through applyAllColors, which applyColors also uses with
 * one shared text colour for label and value.
 */
package cz.pelvalin.fortuna.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;

import androidx.core.content.ContextCompat;
import app.resources.StyleableIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.SummaryLayoutBinding;

public final class SummaryView
extends ConstraintLayout {
    public final SummaryLayoutBinding binding;

    public SummaryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SummaryView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces the attribute set with null and bit 4 replaces defStyleAttr with 0;
        // the two-argument constructor passes 4.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SummaryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated layout to this view, so the binding root is in the
        // hierarchy before attributes are applied.
        SummaryLayoutBinding summaryLayoutBinding = SummaryLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(summaryLayoutBinding, "inflate(...)");
        this.binding = summaryLayoutBinding;
        this.applyAttributes(attributeSet);
    }

    public final void applyAllColors(int backgroundColor, int labelColor, int valueColor) {
        this.binding.getRoot().setBackgroundColor(backgroundColor);
        this.binding.labelTextView.setTextColor(labelColor);
        this.binding.textView.setTextColor(valueColor);
    }

    public final void applyAttributes(AttributeSet attributeSet) {
        // A null attribute set is accepted, in which case every lookup below falls back to its
        // default.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, StyleableIds.SummaryView);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        // Indices follow the StyleableIds.SummaryView array: 0 background, 1 label, 2 label colour
        // and 3 value colour; each colour falls back to the named colour resource when unset.
        CharSequence label = typedArray.getString(1);
        this.applyAllColors(ContextCompat.getColor(this.getContext(), typedArray.getResourceId(0, R.color.zxing_transparent)), ContextCompat.getColor(this.getContext(), typedArray.getResourceId(2, R.color.ftn_black)), ContextCompat.getColor(this.getContext(), typedArray.getResourceId(3, R.color.ftn_black)));
        this.binding.labelTextView.setText(label);
        // Recycling must come after all reads, since the typed array's values are no longer valid
        // once it is returned.
        typedArray.recycle();
    }

    public final void applyColors(int backgroundColor, int textColor) {
        this.applyAllColors(backgroundColor, textColor, textColor);
    }

    public final String getLabel() {
        // Returns the text as currently shown; toString drops any styling spans.
        return this.binding.labelTextView.getText().toString();
    }

    public final String getValue() {
        return this.binding.textView.getText().toString();
    }

    public final void setLabel(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.binding.labelTextView.setText((CharSequence)v);
    }

    public final void setValue(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.binding.textView.setText((CharSequence)v);
    }
}
