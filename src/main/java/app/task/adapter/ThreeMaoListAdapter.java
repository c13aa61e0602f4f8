/*
 * Lists ThreeMaoEntity.ActEntity items in a RecyclerView using the data-bound sketch_panel layout.
 * Each bind wraps the entity at that position in a new ActivityItemViewModel, sets it as the
 * header variable, and passes the shared CardClickListener as the footer variable. setItems
 * replaces the list and refreshes every row, so a new list is always shown in full.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import app.ads.nav.CardClickListener;
import app.databinding2.SketchPanelBinding;
import app.viewmodel.ActivityItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ThreeMaoListAdapter extends RecyclerView.Adapter<ThreeMaoListAdapter.ThreeMaoListViewHolder> {

    /**
     * Starts empty. setItems stores the caller's list directly rather than a copy, so the list
     * passed in must not be null.
     */
    public List<ThreeMaoEntity.ActEntity> items;
    public CardClickListener listener;

    public ThreeMaoListAdapter(CardClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ThreeMaoListAdapter.ThreeMaoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SketchPanelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.sketch_panel,
                parent,
                false);

        return new ThreeMaoListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeMaoListAdapter.ThreeMaoListViewHolder holder, int position) {
        // The view model is rebuilt on every bind, so no data from a recycled panel's earlier
        // entry remains.
        ActivityItemViewModel activityItemViewModel = new ActivityItemViewModel(items.get(position));
        ThreeMaoListViewHolder.getBinding(holder).setHeader(activityItemViewModel);
        ThreeMaoListViewHolder.getBinding(holder).setFooter(listener);
    }

    public void setItems(List<ThreeMaoEntity.ActEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it stays the same for an index even when a different
        // entry is shown there.
        return position;
    }

    public static class ThreeMaoListViewHolder extends RecyclerView.ViewHolder {
        public SketchPanelBinding binding;

        public ThreeMaoListViewHolder(SketchPanelBinding binding) {
            // The binding's container view is the item view that RecyclerView measures and
            // recycles for each panel.
            super(binding.container);
            this.binding = binding;
        }

        public static SketchPanelBinding getBinding(ThreeMaoListViewHolder holder) {
            return holder.binding;
        }
    }

}
