/*
 * Lists cash entities in a RecyclerView using the data-bound summary layout, with one row per
 * entry. setItems swaps in the caller's list and refreshes every row. Each bind wraps the entity
 * at that position in a new CashItemViewModel, sets it as the summary variable, and passes the
 * shared ClickListener as the detail variable.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.CashEntity;

import app.ads.nav.ClickListener;
import app.databinding2.SummaryBinding;
import app.viewmodel.CashItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class CashAdapter extends RecyclerView.Adapter<CashAdapter.CashViewHolder> {

    /**
     * Starts empty. setItems stores the given list object itself, and a null list would make
     * getItemCount fail.
     */
    public List<CashEntity> items;
    public ClickListener listener;

    public CashAdapter(ClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public CashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SummaryBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.summary,
                parent,
                false);

        return new CashViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CashViewHolder holder, int position) {
        // A new view model is built for each bind, so a recycled row never shows a previous entry.
        CashItemViewModel cash = new CashItemViewModel(items.get(position));
        CashViewHolder.getBinding(holder).setSummary(cash);
        CashViewHolder.getBinding(holder).setDetail(listener);
    }

    public void setItems(List<CashEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever it moves to another index.
        return position;
    }

    public static class CashViewHolder extends RecyclerView.ViewHolder {
        public SummaryBinding binding;

        public CashViewHolder(SummaryBinding binding) {
            // The binding's header view serves as the row's item view, which RecyclerView lays out
            // and recycles.
            super(binding.header);
            this.binding = binding;
        }

        public static SummaryBinding getBinding(CashViewHolder holder) {
            return holder.binding;
        }
    }

}
