/*
 * Holds one list entry: the caption shown in a row and the drawable resource id of its icon, both
 * fixed at construction.
 */
package com.zenvoro.nxtmobileprogramming.blocks2;

/**
 * Listelenecek elemanlar için kullanılan class.
 */
public class BlockItem
{
    // Değişkenler.
    private String name;
    private int imageId;

    // Constructor.
    public BlockItem(String name, int imageId)
    {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {return name;}
    public int getImageId() {return imageId;}
}
