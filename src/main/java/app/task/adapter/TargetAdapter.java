/*
 * Lists target entities in a RecyclerView using the data-bound info_panel layout. Each bind wraps
 * the entity at that position in a new TaskItemModel, sets it as the profile variable, and passes
 * the shared PopupClickListener as the config variable. setItems replaces the list and refreshes
 * every row.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.TargetEntity;

import app.ads.nav.PopupClickListener;
import app.databinding2.InfoPanelBinding;
import app.viewmodel.TaskItemModel;

import java.util.ArrayList;
import java.util.List;

public class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.TargetViewHolder> {

    /**
     * Starts empty. setItems stores the caller's list directly, and that list must not be null
     * because getItemCount reads its size.
     */
    public List<TargetEntity> items;
    public PopupClickListener listener;

    public TargetAdapter(PopupClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public TargetAdapter.TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InfoPanelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.info_panel,
                parent,
                false);

        return new TargetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetAdapter.TargetViewHolder holder, int position) {
        // A fresh model is built per bind, so a recycled panel shows only the target at its
        // current position.
        TaskItemModel taskItemModel = new TaskItemModel(items.get(position));
        TargetViewHolder.getBinding(holder).setProfile(taskItemModel);
        TargetViewHolder.getBinding(holder).setConfig(listener);
    }

    public void setItems(List<TargetEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an entry's id changes if it moves to another index.
        return position;
    }

    public static class TargetViewHolder extends RecyclerView.ViewHolder {
        public InfoPanelBinding binding;

        public TargetViewHolder(InfoPanelBinding binding) {
            // The binding's headerLayout view becomes the row's item view, which RecyclerView
            // measures and recycles.
            super(binding.headerLayout);
            this.binding = binding;
        }

        public static InfoPanelBinding getBinding(TargetViewHolder holder) {
            return holder.binding;
        }
    }

}
