/*
 * Binds SubMenu entries to menu tiles, each showing the item's NAME and an image that Glide loads
 * from FIMAGE. Taps are reported through a callback with both the item and its position. One list
 * reference is shared by getData and setData. A SubMenu whose isFocus flag is true pulls focus to
 * its tile when it is bound.
 */
package com.jaltevex.o3tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.bean.SubMenu;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {
    private List<SubMenu> mList;
    private Context context;
    private ItemOnClickCallback clickCallback;

    public MenuAdapter(List<SubMenu> mList, Context context){
        this.context = context;
        this.mList = mList;
    }
    public List<SubMenu> getData(){
        return mList;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MenuViewHolder instances.
        MenuViewHolder menuHolder = (MenuViewHolder)holder;
        menuHolder.mTextView.setText(mList.get(position).NAME);
        // The same drawable is shown while loading and when the load fails. DiskCacheStrategy.NONE
        // keeps Glide from storing the image on disk between binds.
        Glide.with(context).load(mList.get(position).FIMAGE).placeholder(R.drawable.image_menu_bg)
                .error(R.drawable.image_menu_bg) .diskCacheStrategy(DiskCacheStrategy.NONE).into(menuHolder.mImageView);
        // Binding a row whose isFocus is true moves focus to it, and every later rebind of that
        // row, for example after scrolling back, does so again. A false flag leaves focus where it
        // is.
        if(mList.get(position).isFocus) {
            menuHolder.linearLayout.requestFocus();
        }
        menuHolder.linearLayout.setOnClickListener((v)-> {
                // position is fixed at bind time, but the SubMenu is read from the current list
                // when the click happens.
                if(clickCallback != null) clickCallback.itemClick(mList.get(position),position);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_menu,parent,false));
    }
    public void setData(List<SubMenu> mList){
        this.mList = mList;
    }
    public void setItemTextOnClick(ItemOnClickCallback callback){
        clickCallback = callback;
    }
    class MenuViewHolder extends RecyclerView.ViewHolder{
        TextView mTextView;
        ImageView mImageView;
        LinearLayout linearLayout;
        /**
         * menuTV, menuImage and menuLL must exist in recycler_item_menu, or these fields are null
         * and onBindViewHolder fails on them.
         */
        MenuViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.menuTV);
            mImageView = view.findViewById(R.id.menuImage);
            linearLayout = view.findViewById(R.id.menuLL);
        }
    }
    public interface ItemOnClickCallback{
        void itemClick(SubMenu info,int position);
    }
}
