/*
 * Shows a list of DbInfo entries in a RecyclerView with one CheckedTextView per row, and hands the
 * DbInfo of a tapped row to a callback supplied by the caller. The list is held by reference.
 * setData only swaps that reference and does not notify the adapter.
 */
package com.jaltevex.o3tv.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.bean.DbInfo;

import java.util.List;

public class DbAdapter extends RecyclerView.Adapter {
    private List<DbInfo> mList;
    private ItemOnClickCallback clickCallback;

    public DbAdapter(List<DbInfo> mList){
        this.mList = mList;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CTVViewHolder.
        CheckedTextView mTextView = ((CTVViewHolder) holder).mTextView;
        mTextView.setTextColor(Color.BLACK);
        // The row text is the alias, then "|", then the description, for example "A01|Main". A
        // null field prints as "null" through string concatenation.
        mTextView.setText(mList.get(position).DataBaseAias+"|"+mList.get(position).CDescribe);
        mTextView.setOnClickListener((v)-> {
                // With no callback set, taps do nothing. The listener is set again on every bind,
                // so a recycled view reports the row it was last bound to.
                if(clickCallback != null) clickCallback.itemClick(mList.get(position));
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_recycler_item,parent,false);
        return new CTVViewHolder(view);
    }
    public void setData(List<DbInfo> mList){
        this.mList = mList;
    }
    public void setItemTextOnClick(ItemOnClickCallback callback){
        clickCallback = callback;
    }
    class CTVViewHolder extends RecyclerView.ViewHolder{
        CheckedTextView mTextView;
        CTVViewHolder(View view) {
            super(view);
            // The whole inflated view is cast, so popup_recycler_item must have a CheckedTextView
            // as its root.
            mTextView = (CheckedTextView) view;
        }
    }
    public interface ItemOnClickCallback{
        void itemClick(DbInfo info);
    }
}
