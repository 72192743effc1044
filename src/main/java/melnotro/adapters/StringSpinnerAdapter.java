/*
 * Shows a fixed list of strings in a spinner, each as a simple_spinner_item text row.
 */
package melnotro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class StringSpinnerAdapter extends BaseAdapter {

    public final List<String> items;

    public StringSpinnerAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call without reusing convertView, and it is inflated with
        // no parent, so no layout parameters from the parent are applied to it.
        View view = inflater.inflate(android.R.layout.simple_spinner_item, null);
        TextView tvItem = view.findViewById(android.R.id.text1);
        tvItem.setText(getItem(position));
        return view;
    }
}
