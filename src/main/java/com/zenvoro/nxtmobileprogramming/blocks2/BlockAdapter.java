/*
 * Feeds the blocks of a BlockList into an Android list widget. Each row comes from the
 * kayit_ac_design layout, filled with the block's name and icon. Count, item and row lookups all
 * read the same Vector from BlockList.getItems, so list positions follow that Vector's order.
 */
package com.zenvoro.nxtmobileprogramming.blocks2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoro.nxtmobileprogramming.R;

/**
 * BlockList içindeki blokları kayit_ac_design görünümüyle listeleyen adapter.
 */
public class BlockAdapter extends BaseAdapter {
    // Değişkenler.
    private Context context;
    private BlockList blockList;

    // Constructor.
    public BlockAdapter(Context context, BlockList blockList) {
        this.context = context;
        this.blockList = blockList;
    }

    @Override
    public int getCount() {return blockList.getItems().size();}
    @Override
    public Object getItem(int i) {return blockList.getItems().get(i);}
    /**
     * The row id is the block's drawable resource id. Two blocks of one type, such as two "01"
     * motor blocks, therefore report the same id.
     */
    @Override
    public long getItemId(int i) {return (((BlockItem) this.getItem(i)).getImageId());}

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BlockItem blockItem = (BlockItem) this.getItem(i);
        // The stored Context must be an Activity, because it is cast here to reach its inflater.
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        LinearLayout v = (LinearLayout) layoutInflater.inflate(R.layout.kayit_ac_design, null);

        TextView textView = (TextView) v.findViewById(R.id.kayitactextdesignid);
        textView.setText(blockItem.getName());
        ImageView imageView = (ImageView) v.findViewById(R.id.kayitacimagedesignid);
        imageView.setImageDrawable(context.getResources().getDrawable(blockItem.getImageId()));

        return v;
    }
}
