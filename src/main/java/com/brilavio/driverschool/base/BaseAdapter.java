package com.brilavio.driverschool.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses make their holders in getItemView and fill
 * them in initItemView; a click on a row goes to the OnItemClickListener with its position.
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private final List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    protected abstract VH getItemView(ViewGroup parent, int viewType);

    protected abstract void initItemView(VH holder, T data, int position);

    /**
     * Inflates layoutRes with parent's layout params, without attaching it.
     */
    protected View inflaterView(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        initItemView(holder, list.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the rows with a copy of list; null leaves no rows.
     */
    public void notifyDataSetChanged(List<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends list, such as the next page, after the rows already shown.
     */
    public void addItems(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public T getItemData(int position) {
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holder whose views are looked up by id once and then kept; the @BindView fields of a
     * subclass are bound to itemView.
     */
    public class BaseHolder extends ViewCacheHolder {

        public BaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * getView lives in this non-generic class: a holder whose superclass javac reads as the raw
     * BaseAdapter.BaseHolder (as for "extends BaseHolder" in a subclass whose type arguments name
     * that holder) would otherwise see getView erased to return a plain View.
     */
    static class ViewCacheHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        ViewCacheHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        protected <V extends View> V getView(@IdRes int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
