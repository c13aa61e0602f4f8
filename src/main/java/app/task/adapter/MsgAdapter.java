/*
 * Lists message entities in a RecyclerView using the data-bound msg_item layout. setItems replaces
 * the list and refreshes every row. Each bind wraps the entity at that position in a new ListCell,
 * sets it as the cell variable, and passes the shared ViewListener to the row.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.MsgEntity;

import app.ads.nav.ViewListener;
import app.main.core.databinding2.MsgItemBinding;
import app.viewmodel.ListCell;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {

    /**
     * Starts empty. setItems keeps the caller's list object rather than a copy, so the list passed
     * in must not be null.
     */
    public List<MsgEntity> items;
    public ViewListener listener;

    public MsgAdapter(ViewListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.msg_item,
                parent,
                false);

        return new MsgViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        // A new ListCell is built on each bind, so a recycled row never keeps the previous
        // message.
        ListCell item = new ListCell(items.get(position));
        MsgViewHolder.getBinding(holder).setCell(item);
        MsgViewHolder.getBinding(holder).setListener(listener);
    }

    public void setItems(List<MsgEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the index, not the message, when entries
        // are reordered.
        return position;
    }

    public static class MsgViewHolder extends RecyclerView.ViewHolder {
        public MsgItemBinding binding;

        public MsgViewHolder(MsgItemBinding binding) {
            super(binding.itemLayout);
            this.binding = binding;
        }

        public static MsgItemBinding getBinding(MsgViewHolder holder) {
            return holder.binding;
        }
    }

}
