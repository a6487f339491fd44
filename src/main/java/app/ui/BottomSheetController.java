package app.ui;

/**
 * The map page that a bottom-sheet list reports its row clicks to.
 */
public interface BottomSheetController {
}
