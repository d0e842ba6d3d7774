package interfaces;

/**
 * Told which theme mode (222 light, 111 dark, 333 system) the user tapped in the dark mode list.
 */
public interface OnModeSelectedListener {
    void onModeSelected(Integer mode);
}
