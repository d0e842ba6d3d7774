/*
 * Base adapter whose rows are ListItem wrappers shown by ItemViewHolder subclasses.
 */
package app.ui.adapter;

import lists.RecyclerList;

public abstract class BaseItemAdapter<D, VH extends ItemViewHolder<D>> extends RecyclerList.Adapter<ListItem<D>, VH> {
}
