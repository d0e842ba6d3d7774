/*
 * Mutable row record; ItemViewHolder reads data and clickAction and sets selected, while the other
 * fields are plain values.
 */
package app.ui.adapter;

import selection.ItemSelection;

public final class ListItem<D> {
    public D data;
    public int count;
    public int index;
    public ItemSelection.ClickListener clickAction;
    public ItemCallback callback;
    public boolean selected;
    public int offset;
    public int height;
    public int width;
}
