/*
 * Lists ThreeMaoEntity.ActEntity items in a RecyclerView using the data-bound three_mao_item
 * layout. It shows the same entity type as ThreeMaoAdapter but wraps each entity in an
 * ActivityItemViewModel and passes a CardClickListener. setItems replaces the list and refreshes
 * every row, and each bind sets the view model and the listener variables on the row.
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
import app.main.core.databinding2.ThreeMaoItemBinding;
import app.viewmodel.ActivityItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ThreeMaoItemAdapter extends RecyclerView.Adapter<ThreeMaoItemAdapter.ThreeMaoItemViewHolder> {

    /**
     * Starts empty. setItems keeps the caller's list object itself, which must not be null because
     * getItemCount reads its size.
     */
    public List<ThreeMaoEntity.ActEntity> items;
    public CardClickListener listener;

    public ThreeMaoItemAdapter(CardClickListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ThreeMaoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ThreeMaoItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.three_mao_item,
                parent,
                false);

        return new ThreeMaoItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeMaoItemViewHolder holder, int position) {
        // A new view model per bind means a recycled row shows only the entry at its current
        // position.
        ActivityItemViewModel item = new ActivityItemViewModel(items.get(position));
        ThreeMaoItemViewHolder.getBinding(holder).setViewModel(item);
        ThreeMaoItemViewHolder.getBinding(holder).setListener(listener);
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
        // Ids equal positions, so an entry's id changes when it moves to another index.
        return position;
    }

    public static class ThreeMaoItemViewHolder extends RecyclerView.ViewHolder {
        public ThreeMaoItemBinding binding;

        public ThreeMaoItemViewHolder(ThreeMaoItemBinding binding) {
            // The binding's itemLayout view is the row's item view that RecyclerView lays out and
            // reuses.
            super(binding.itemLayout);
            this.binding = binding;
        }

        public static ThreeMaoItemBinding getBinding(ThreeMaoItemViewHolder holder) {
            return holder.binding;
        }
    }

}
