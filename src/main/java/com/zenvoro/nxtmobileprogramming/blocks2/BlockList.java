/*
 * Turns raw text lines into BlockItem entries. The first two characters of each line are a block
 * type code and the rest is the caption; each known code is paired with a drawable icon. The
 * entries are built once in the constructor and handed out through getItems, which BlockAdapter
 * reads for its rows.
 */
package com.zenvoro.nxtmobileprogramming.blocks2;

import com.zenvoro.nxtmobileprogramming.R;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Gelen her satırın ilk iki karakteri blok türünü, geri kalanı başlığı belirtiyor.
 * Bloklar karşılık gelen image ile birlikte Vector ile döndürülüyor.
 */
public class BlockList
{
    // Değişkenler.
    private Vector<BlockItem> items;

    // Constructor.
    public BlockList(ArrayList<String> items)
    {
        // Any exception stops the loop and is swallowed. A null input list leaves items null, and
        // a line shorter than two characters keeps only the blocks added before it.
        try
        {
            final int itemsSize = items.size();

            // The capacity is the input size, but lines with codes outside "01" to "12" match no
            // case and are skipped, so the Vector can end up shorter.
            this.items = new Vector<BlockItem>(itemsSize);

            String captionId;
            String caption;

            int i;
            for(i=0; i<=itemsSize-1; i++)
            {
                // For example, "03Wait for button" gives code "03" and caption "Wait for button";
                // a line of exactly two characters gives an empty caption.
                captionId = items.get(i).substring(0,2);
                caption = items.get(i).substring(2,items.get(i).length());

                // Codes "03" and "10" both map to the touch icon.
                switch (captionId)
                {
                    case "01":    this.items.add(new BlockItem(caption, R.drawable.motor));                 break;
                    case "02":    this.items.add(new BlockItem(caption, R.drawable.ultrasonic));            break;
                    case "03":    this.items.add(new BlockItem(caption, R.drawable.touch));                 break;
                    case "04":    this.items.add(new BlockItem(caption, R.drawable.sound));                 break;
                    case "05":    this.items.add(new BlockItem(caption, R.drawable.light));                 break;
                    case "06":    this.items.add(new BlockItem(caption, R.drawable.loop));                  break;
                    case "07":    this.items.add(new BlockItem(caption, R.drawable.ifelse));                break;
                    case "08":    this.items.add(new BlockItem(caption, R.drawable.wait));                  break;
                    case "09":    this.items.add(new BlockItem(caption, R.drawable.speak));                 break;
                    case "10":    this.items.add(new BlockItem(caption, R.drawable.touch));                 break;
                    case "11":    this.items.add(new BlockItem(caption, R.drawable.stop));                  break;
                    case "12":    this.items.add(new BlockItem(caption, R.drawable.countt));                break;
                }
            }
        }
        catch(Exception e) {}
    }

    /**
     * Returns the Vector built above rather than a copy, so changes made through it are seen by
     * BlockAdapter as well.
     */
    public Vector<BlockItem> getItems() {return items;}

}
