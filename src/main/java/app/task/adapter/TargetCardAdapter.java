/*
 * Lists target entities as data-bound item_info cards in a RecyclerView. setItems replaces the
 * list and refreshes every card. Each bind wraps the entity at that position in a new
 * TargetItemViewModel, sets it as the configModel variable, and passes the shared
 * BannerClickListener as the layoutModel variable.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.TargetEntity;

import app.ads.nav.BannerClickListener;
import app.databinding2.ItemInfoBinding;
import app.viewmodel.TargetItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class TargetCardAdapter extends RecyclerView.Adapter<TargetCardAdapter.TargetCardViewHolder> {

    /**
     * Starts empty. setItems stores the caller's list itself rather than a copy, so that list must
     * not be null.
     */
    public List<TargetEntity> items;
    public BannerClickListener listener;

    public TargetCardAdapter(BannerClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public TargetCardAdapter.TargetCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_info,
                parent,
                false);

        return new TargetCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetCardAdapter.TargetCardViewHolder holder, int position) {
        // A fresh view model per bind keeps a recycled card from showing data from a previous
        // target.
        TargetItemViewModel itemModel = new TargetItemViewModel(items.get(position));
        TargetCardViewHolder.getBinding(holder).setConfigModel(itemModel);
        TargetCardViewHolder.getBinding(holder).setLayoutModel(listener);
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
        // Ids equal positions, so a card's id depends on where it sits in the list, not on which
        // target it shows.
        return position;
    }

    public static class TargetCardViewHolder extends RecyclerView.ViewHolder {
        public ItemInfoBinding binding;

        public TargetCardViewHolder(ItemInfoBinding binding) {
            // The binding's infoBox view is the card's item view for RecyclerView.
            super(binding.infoBox);
            this.binding = binding;
        }

        public static ItemInfoBinding getBinding(TargetCardViewHolder holder) {
            return holder.binding;
        }
    }

}
