/*
 * Groups a ConstraintLayout root with a progress bar, a RecyclerView and a shimmer frame layout,
 * all set once by the constructor. It has no inflate or bind, so the caller supplies every view
 * itself.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ShimmerRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerRecyclerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ProgressBar progressBar,
        @NonNull RecyclerView recyclerView,
        @NonNull ShimmerFrameLayout shimmerLayout
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    // Returns the ConstraintLayout passed to the constructor, which is the view that ViewBinding
    // callers attach or display.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
