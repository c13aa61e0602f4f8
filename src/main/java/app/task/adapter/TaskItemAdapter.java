/*
 * Displays a list of TaskItemEntity rows. Each bind wraps the entity in a new TaskItemViewModel,
 * copies the adapter's expanded, loading and filterKey values into it, and binds it together with
 * the shared click listener. setItems replaces the list and redraws every row, while the three
 * setters only affect rows bound later.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.TaskItemEntity;

import app.ads.nav.TabClickListener;
import app.databinding2.ItemBinding;
import app.viewmodel.TaskItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class TaskItemAdapter extends RecyclerView.Adapter<TaskItemAdapter.TaskItemViewHolder> {

    /**
     * setItems keeps the caller's list itself, not a copy, and it must be non-null because
     * getItemCount reads its size.
     */
    public List<TaskItemEntity> taskItems;
    public TabClickListener clickListener;
    public boolean expanded;
    public boolean loading;
    public String filterKey;

    public TaskItemAdapter(TabClickListener clickListener){
        super();
        this.clickListener=clickListener;
        taskItems=new ArrayList<>();
    }

    @NonNull
    @Override
    public TaskItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item,parent,false);

        return new TaskItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskItemViewHolder holder, int position) {
        // A new view model is built on every bind, so no state carries over between rows that
        // reuse a holder.
        TaskItemViewModel viewModel=new TaskItemViewModel(taskItems.get(position));
        viewModel.setShowAmount(expanded);
        viewModel.setShowEditable(loading);
        viewModel.setPrefix(filterKey);

        TaskItemViewHolder.getBinding(holder).setViewModel(viewModel);
        TaskItemViewHolder.getBinding(holder).setItemViewModel(clickListener);
    }

    public void setItems(List<TaskItemEntity> items){
        taskItems=items;
        notifyDataSetChanged();
    }

    /**
     * These values are read at the next bind, so rows already on screen change only after a notify
     * call.
     */
    public void setExpanded(boolean expanded){this.expanded=expanded;}
    public void setLoading(boolean loading){this.loading=loading;}
    public void setFilterKey(String key){filterKey=key;}

    @Override
    public int getItemCount() {
        return taskItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the item id, so ids follow positions and not items.
        return position;
    }

    public static class TaskItemViewHolder extends RecyclerView.ViewHolder{
        public ItemBinding binding;

        public TaskItemViewHolder(ItemBinding itemBinding){
            // The binding's itemRoot becomes the holder's item view.
            super(itemBinding.itemRoot);
            binding=itemBinding;
        }

        public static ItemBinding getBinding(TaskItemViewHolder holder) {
            return holder.binding;
        }
    }

}
