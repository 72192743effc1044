/*
 * A drawer menu row that inflates its layout into itself. It exposes the title, start icon and
 * arrow visibility as properties backed by the bound views. The constructor reads the initial
 * values of all three from styled attributes, with the drawerMenuItemStyle theme attribute as the
 * fallback style.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cz.pelvalin.fortuna.pl.R;

import kotlin.jvm.internal.Intrinsics;
import app.resources.StyleableIds;
import melnotro.viewbinding.DrawerMenuItemBinding;

/**
 * Simple view for drawer menu items.
 */
public final class DrawerMenuItemView extends LinearLayout {
    public DrawerMenuItemBinding binding;

    public DrawerMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.drawerMenuItemStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final boolean getShowArrow() {
        View imageView = this.binding.imageViewArrow;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageViewArrow");
        return imageView.getVisibility() == View.VISIBLE;
    }

    public final Drawable getStartIcon() {
        return this.binding.iconImage.getDrawable();
    }

    public final CharSequence getTitle() {
        return this.binding.itemTitle.getText();
    }

    public final void setShowArrow(boolean value) {
        View imageView = this.binding.imageViewArrow;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageViewArrow");
        // Uses GONE rather than INVISIBLE, so a hidden arrow also gives up its space in the row.
        imageView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public final void setStartIcon(Drawable value) {
        this.binding.iconImage.setImageDrawable(value);
    }

    public final void setTitle(CharSequence value) {
        this.binding.itemTitle.setText(value);
    }

    public DrawerMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        DrawerMenuItemBinding binding = DrawerMenuItemBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;

        // Values come from the XML attributes first, then from the style that the
        // drawerMenuItemStyle theme attribute points to.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.DrawerMenuItemView, R.attr.drawerMenuItemStyle, 0);

        setTitle(attributes.getString(2));
        setStartIcon(attributes.getDrawable(1));
        // The default is the arrow's current visibility from the inflated layout, so leaving the
        // attribute out keeps the layout's own setting.
        setShowArrow(attributes.getBoolean(0, getShowArrow()));

        // The values have already been copied into the views, so the TypedArray can be recycled
        // here as its contract requires.
        attributes.recycle();

    }
}
