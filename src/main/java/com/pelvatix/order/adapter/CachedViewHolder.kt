package com.pelvatix.order.adapter

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View

/**
 * ViewHolder that caches the child views it has already looked up.
 */
class CachedViewHolder(itemView: View, val holderPosition: Int) : RecyclerView.ViewHolder(itemView) {

  private val viewCache = SparseArray<View>()

  /**
   * Each id is looked up once and then served from the cache. The cast to T is unchecked, so the
   * caller must ask for the right view type.
   */
  fun <T : View> findView(id: Int): T {
    var view = viewCache.get(id)
    if (view == null) {
      view = itemView.findViewById(id)
      viewCache.put(id, view)
    }
    return view as T
  }

}
