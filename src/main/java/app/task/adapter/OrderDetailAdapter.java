/*
 * Lists order detail entities in a RecyclerView using the data-bound item_card layout. Each bind
 * wraps the entity at that position in a new OrderDetailViewModel and gives the layout the shared
 * ItemView listener. It also wires the card's action view to call that listener's onItemClick with
 * the view model and the position. setOrders replaces the list and rebinds every row.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.OrderDetailEntity;

import app.ads.nav.ItemView;
import app.databinding2.ItemCardBindingBase;
import app.viewmodel.OrderDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {

    public List<OrderDetailEntity> orders;
    public ItemView listener;

    public OrderDetailAdapter(ItemView listener) {
        this.listener = listener;
        this.orders = new ArrayList<>();
    }

    /**
     * Used by the click handler to read the adapter's current listener at the moment of the tap.
     */
    public static ItemView getListener(OrderDetailAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_card,
                parent,
                false);

        return new OrderDetailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, final int position) {
        // Declared final so the click handler below can capture this exact view model.
        final OrderDetailViewModel viewModel = new OrderDetailViewModel(orders.get(position));
        OrderDetailViewHolder.getBinding(holder).setViewModel(viewModel);
        OrderDetailViewHolder.getBinding(holder).setListener(listener);

        // The handler reports the position captured at bind time. setOrders refreshes all rows, so
        // each row is rebound then and its captured values are renewed.
        OrderDetailViewHolder.getBinding(holder).actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClick is called without a null check, so a listener must be set by the
                // time a tap happens.
                OrderDetailAdapter.getListener(OrderDetailAdapter.this).onItemClick(viewModel, position);
            }
        });
    }

    public void setOrders(List<OrderDetailEntity> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        public ItemCardBindingBase binding;

        public OrderDetailViewHolder(ItemCardBindingBase binding) {
            super(binding.itemLayout);
            this.binding = binding;
        }

        public static ItemCardBindingBase getBinding(OrderDetailViewHolder holder) {
            return holder.binding;
        }
    }

}
