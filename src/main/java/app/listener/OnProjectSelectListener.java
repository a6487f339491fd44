package app.listener;

/**
 * Told which entry of a project picker was chosen.
 */
public interface OnProjectSelectListener {

    void onSelected(int position);
}
