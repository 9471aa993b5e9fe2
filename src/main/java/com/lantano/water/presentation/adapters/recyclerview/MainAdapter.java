/*
 * Shows a list of WaterDay entries in a RecyclerView. onCreateViewHolder inflates item_main and
 * binds its views through ButterKnife. onBindViewHolder fills each row's icon, quantity text and
 * time from the item at that position. add and remove change the held list in place and notify
 * only the affected row, while update swaps in a sorted list. Delete clicks go from the holder to
 * a listener kept in a static field.
 */
package com.lantano.water.presentation.adapters.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantano.water.R;
import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.presentation.models.app.WaterDay;
import com.lantano.water.presentation.models.app.comparators.WaterDayComparator;

import java.util.Collections;
import java.util.List;

/**
 * This adapter is used for MainFragment.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> implements AdapterInterface<WaterDay> {

    /**
     * The context.
     */
    private final Context context;
    /**
     * AdapterListener.
     */
    private static AdapterListener listener;
    /**
     * Items collection.
     */
    private List<WaterDay> items;

    /**
     * Class constructor.
     *
     * @param context Interface to global information about an application environment.
     * @param items   The items to display.
     */
    public MainAdapter(Context context, List<WaterDay> items, AdapterListener listener) {
        this.context = context;
        this.items = items;
        // The field is static, so each new adapter replaces the listener for every existing
        // ViewHolder, including holders of earlier adapters.
        MainAdapter.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_main, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // getWhen holds epoch millis as text; the parseLong below throws NumberFormatException if
        // it is not numeric.
        final WaterDay item = items.get(position);

        // CoreUtils maps the stored millilitres to a drawable resource id.
        viewHolder.icon.setImageDrawable(context.getResources()
                .getDrawable(CoreUtils.getFixedDrawableFromMillilitres(item.getQuantity())));

        // The text is the quantity converted to the current unit, a space, then that unit's
        // abbreviation.
        viewHolder.title.setText(String.valueOf(CoreUtils.convertFixedMillilitresToX(item.getQuantity())) + " " + CoreUtils.getMeasurementUnitAbbrvString(context));

        viewHolder.time.setText(DateUtils.formatTimeShort(Long.parseLong(item.getWhen())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void add(int position, WaterDay object) {
        // position must lie in 0..size or the list throws; notifyItemInserted redraws only the new
        // row.
        items.add(position, object);
        notifyItemInserted(position);
    }

    @Override
    public void remove(int position) {
        // The int argument selects List.remove(int index), not removal by object.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void update(List<WaterDay> items) {
        //We sort the items PROPERLY
        Collections.sort(items, new WaterDayComparator());
        // The caller's list, already reordered in place by the sort, becomes the held list by
        // reference.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public WaterDay getItem(int position) {
        // Null is returned only at or past the end; a negative position still throws from get.
        return position >= items.size() ? null : items.get(position);
    }

    public List<WaterDay> getItems() {
        // The live list is returned, so changes made through it skip the adapter's notifications.
        return items;
    }

    /**
     * Class used to implement the ButterKnife extra functionality.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;

        /**
         * Fires when a delete view is clicked.
         *
         * @param deleteView The view.
         */
        @OnClick(R.id.delete)
        public void click(ImageButton deleteView) {
            // getAdapterPosition yields NO_POSITION while the row is being removed or awaiting
            // layout, so such clicks are ignored.
            int position = getAdapterPosition();
            // Check if an item was clicked
            if (position != RecyclerView.NO_POSITION) {
                // The delete view's id is passed as the action, letting the listener tell which
                // area of the row was tapped.
                listener.onListItemClick(position, deleteView.getId());
            }
        }

        /**
         * Constructor.
         *
         * @param view Inflated item_main view.
         */
        public ViewHolder(View view) {
            super(view);
            // Fills icon, title and time and hooks the delete click; this must run before
            // onBindViewHolder reads the fields.
            ButterKnife.bind(this, view);
        }
    }
}
