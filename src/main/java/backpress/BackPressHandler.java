package backpress;

/**
 * Marks a screen that handles the back press itself (ValteBexActivity sets a cancelled result in
 * finishWithAd). It declares no members.
 */
public interface BackPressHandler {
}
