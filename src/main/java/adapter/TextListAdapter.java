/*
 * Shows each element of dataSet as one TextView row built in code, with its text from label, which
 * subclasses override; swapDataSet replaces the backing list and asks for a full rebind.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of items shown one text row each; the artist screen's song and album lists. */
public class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> dataSet = new ArrayList<>();

    public void swapDataSet(List<T> items) {
        // The given list is kept by reference, not copied, so later changes to it show only after
        // another notify call.
        dataSet = items;
        notifyDataSetChanged();
    }

    protected String label(T item) {
        // Default row text; a null item shows as the text null.
        return String.valueOf(item);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(label(dataSet.get(position)));
    }
}
