/*
 * Base result whose type code stays -1 until a subclass constructor sets it.
 */
package com.ralsadex.launcherpro.search.data.local;

/**
 * 存放数据的基类
 *
 */
public class BaseResult implements SearchResult{
	public int type = -1;

}
