package com.zenvoro.nxtmobileprogramming.blocks;

import android.content.Context;


/**
 * Block helper of the editor; MainActivity only constructs it with itself.
 */
public class BlockHelper
{
	/**
	 * The context is not stored; building one changes no state.
	 */
	public BlockHelper(Context context)
	{

	}
}
