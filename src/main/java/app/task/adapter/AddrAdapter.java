/*
 * Shows a list of address entities in a RecyclerView, with one data-bound addr_item row per entry.
 * setAddresses replaces the whole list and triggers a full refresh. Each bind wraps the entity at
 * that position in a new AddressItemViewModel and gives the row the shared click listener.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.AddrEntity;

import app.ads.nav.ItemClickListener;
import app.main.core.databinding2.AddrItemBinding;
import app.viewmodel.AddressItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.AddrViewHolder> {

    /**
     * Starts empty. setAddresses replaces this field with the caller's list object rather than
     * copying it, and that list must not be null because getItemCount reads its size.
     */
    public List<AddrEntity> addresses;
    public ItemClickListener listener;

    public AddrAdapter(ItemClickListener listener) {
        this.listener = listener;
        this.addresses = new ArrayList<>();
    }

    @NonNull
    @Override
    public AddrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddrItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.addr_item,
                parent,
                false);
        return new AddrViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AddrViewHolder holder, int position) {
        // A new view model is built on every bind, so a recycled row keeps nothing from the
        // address it showed before.
        AddressItemViewModel addressItemViewModel = new AddressItemViewModel(addresses.get(position));
        AddrViewHolder.getBinding(holder).setViewModel(addressItemViewModel);
        AddrViewHolder.getBinding(holder).setListener(listener);
    }

    public void setAddresses(List<AddrEntity> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an address keeps its id only while it stays at the
        // same index.
        return position;
    }

    public static class AddrViewHolder extends RecyclerView.ViewHolder {
        public AddrItemBinding binding;

        public AddrViewHolder(AddrItemBinding binding) {
            super(binding.itemLayout);
            // The binding is kept so that onBindViewHolder can set the row's variables without
            // looking up views again.
            this.binding = binding;
        }

        public static AddrItemBinding getBinding(AddrViewHolder holder) {
            return holder.binding;
        }
    }

}
