/*
 * Backs a list view with a fixed list of resolved activities and draws each row from the
 * bottom-sheet item layout.
 */
package melnotro.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import melnotro.viewbinding.BottomSheetItemBinding;

/**
 * The share targets of the ticket's bottom sheet: each row is the app's icon and label.
 */
public final class ResolveInfoAdapter extends BaseAdapter {

    private final Context context;
    private final List<ResolveInfo> items;

    public ResolveInfoAdapter(Context context, List<ResolveInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResolveInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id matches an item only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound with bind instead of being inflated again; a new row is
        // inflated without attaching it to parent, which the list view does itself.
        BottomSheetItemBinding binding = convertView == null
                ? BottomSheetItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : BottomSheetItemBinding.bind(convertView);
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo item = getItem(position);
        // The icon and label are loaded through the package manager on every getView call,
        // recycled rows included.
        binding.iconImageView.setImageDrawable(item.loadIcon(packageManager));
        binding.nameTextView.setText(item.loadLabel(packageManager));
        return binding.getRoot();
    }
}
