/*
 * Holds two card views and an icon image, all set once by the constructor. It has no inflate or
 * bind and does not implement ViewBinding, so callers supply views found elsewhere, and there is
 * no getRoot.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DualCardBinding {
    @NonNull
    public final MaterialCardView primaryCard;
    @NonNull
    public final MaterialCardView secondaryCard;
    @NonNull
    public final AppCompatImageView iconImage;

    public DualCardBinding(
        @NonNull MaterialCardView primaryCard,
        @NonNull MaterialCardView secondaryCard,
        @NonNull AppCompatImageView iconImage
    ) {
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.iconImage = iconImage;
    }
}
