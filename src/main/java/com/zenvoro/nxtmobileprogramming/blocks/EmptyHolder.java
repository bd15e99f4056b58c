/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.zenvoro.nxtmobileprogramming.blocks;


public class EmptyHolder
{
}
