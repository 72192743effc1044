/*
 * Supplies the rows of a spinner for choosing an API endpoint. The options form a closed set: a
 * concrete endpoint wrapped in EndpointSelection, or one of two singleton markers for entering a
 * custom new-api or old-api address. The list passed to the constructor is the whole state, and
 * the count, item and view lookups read it directly. getView inflates the platform's simple
 * spinner row and writes a label that depends on the option type.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.pelvalin.fortuna.model.Endpoint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class EndpointSpinnerAdapter extends BaseAdapter {
    /**
     * The reference is kept as given, so later changes by the caller show up on the next lookup,
     * but nothing here notifies the spinner of them.
     */
    public final List<EndpointOption> items;

    public static abstract class EndpointOption {

        public static final class CustomNewApiOption extends EndpointOption {
            /**
             * A stateless marker, so one shared INSTANCE is enough and instanceof checks identify
             * it.
             */
            public static final CustomNewApiOption INSTANCE = new CustomNewApiOption();

            public CustomNewApiOption() {
                // super(null) goes through the marker constructor, which only delegates to the
                // no-argument one.
                super(null);
            }
        }

        public static final class CustomOldApiOption extends EndpointOption {
            public static final CustomOldApiOption INSTANCE = new CustomOldApiOption();

            public CustomOldApiOption() {
                super(null);
            }
        }

        public static final class EndpointSelection extends EndpointOption {
            public final Endpoint endpoint;

            public EndpointSelection(Endpoint endpoint) {
                super(null);
                Intrinsics.checkNotNullParameter(endpoint, "endpoint");
                this.endpoint = endpoint;
            }

            public final Endpoint getEndpoint() {
                return this.endpoint;
            }

            /**
             * Two selections are equal when their endpoints are equal, so an option can be matched
             * by value; hashCode uses the same field to stay consistent with this.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EndpointSelection)) {
                    return false;
                }
                return !Intrinsics.areEqual(this.endpoint, ((EndpointSelection) obj).endpoint) ? false : true;
            }

            @Override
            public int hashCode() {
                return this.endpoint.hashCode();
            }

            @Override
            public String toString() {
                return "Endpoint(endpoint=" + this.endpoint + ')';
            }
        }

        public EndpointOption() {
        }

        public EndpointOption(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public EndpointSpinnerAdapter(List<EndpointOption> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public EndpointOption getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing null as the parent means layout params declared on the row's root are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, (ViewGroup) null);
        TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
        EndpointOption endpointOption = this.items.get(position);
        String label;
        // For example, a new-api endpoint with URL u is shown as "u (new api)"; any endpoint or
        // option type not handled here throws NoWhenBranchMatchedException.
        if (endpointOption instanceof EndpointOption.EndpointSelection) {
            Endpoint endpoint = ((EndpointOption.EndpointSelection) endpointOption).getEndpoint();
            if (endpoint instanceof Endpoint.NewApi) {
                label = endpoint.getUrl() + " (new api)";
            } else if (endpoint instanceof Endpoint.OldApi) {
                label = endpoint.getUrl() + " (old api)";
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (endpointOption instanceof EndpointOption.CustomNewApiOption) {
            label = "Custom (new api)";
        } else if (endpointOption instanceof EndpointOption.CustomOldApiOption) {
            label = "Custom (old api)";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        textView.setText(label);
        Intrinsics.checkNotNull(itemView);
        return itemView;
    }
}
