/*
 * Constants that name the age gate layout's views, so code can find each view through a field.
 */
package melnotro.resources;

/**
 * View ids of the age gate layout (Layouts.resourceId).
 */
public abstract class ViewIds {
    public static final int rootLayoutId = R.id.age_gating_root;
    public static final int titleViewId = R.id.age_gating_title;
    /**
     * Each date part has an input layout that wraps its edit text, and the two ids differ, so they
     * must not be swapped.
     */
    public static final int dayInputLayoutId = R.id.age_gating_day_layout;
    public static final int daysEditTextId = R.id.age_gating_day;
    public static final int monthInputLayoutId = R.id.age_gating_month_layout;
    public static final int monthEditTextId = R.id.age_gating_month;
    public static final int yearInputLayoutId = R.id.age_gating_year_layout;
    public static final int yearEditTextId = R.id.age_gating_year;
    public static final int confirmButtonId = R.id.age_gating_confirm;
}
