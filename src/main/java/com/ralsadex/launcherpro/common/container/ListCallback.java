/*
 * A generic one-method callback that receives a list of results of type T.
 */
package com.ralsadex.launcherpro.common.container;

import java.util.List;

public interface ListCallback<T> {
	void onResult(List<T> infos);
}
