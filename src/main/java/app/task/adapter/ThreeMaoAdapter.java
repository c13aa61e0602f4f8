/*
 * Lists ThreeMaoEntity.ActEntity items in a RecyclerView using the data-bound three_mao layout.
 * Each bind wraps the entity at that position in a new ActBannerViewModel and passes the shared
 * ItemListener to the row. setItems replaces the list and refreshes every row.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import app.ads.nav.ItemListener;
import app.main.core.databinding2.ThreeMaoBinding;
import app.viewmodel.ActBannerViewModel;

import java.util.ArrayList;
import java.util.List;

public class ThreeMaoAdapter extends RecyclerView.Adapter<ThreeMaoAdapter.ThreeMaoViewHolder> {

    /**
     * Starts empty. setItems stores the list it is given rather than a copy, and a null list would
     * make getItemCount fail.
     */
    public List<ThreeMaoEntity.ActEntity> items;
    public ItemListener listener;

    public ThreeMaoAdapter(ItemListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ThreeMaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ThreeMaoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.three_mao,
                parent,
                false);

        return new ThreeMaoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeMaoViewHolder holder, int position) {
        // The model is built fresh per bind, so a recycled row never keeps the model of a previous
        // entry.
        ActBannerViewModel banner = new ActBannerViewModel(items.get(position));
        ThreeMaoViewHolder.getBinding(holder).setViewModel(banner);
        ThreeMaoViewHolder.getBinding(holder).setListener(listener);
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
        // The id is the position, so it follows the index, not the entry, when items change order.
        return position;
    }

    public static class ThreeMaoViewHolder extends RecyclerView.ViewHolder {
        public ThreeMaoBinding binding;

        public ThreeMaoViewHolder(ThreeMaoBinding binding) {
            // The binding's itemLayout view is used as the row's item view.
            super(binding.itemLayout);
            this.binding = binding;
        }

        public static ThreeMaoBinding getBinding(ThreeMaoViewHolder holder) {
            return holder.binding;
        }
    }

}
