package net.gtr.framework.rx.dialog;

/**
 * The loading dialog's look: a plain dialog, or a small toast-like box.
 */
public enum DialogTypeEnums {
    CUSTOMDIALOG, CUSTEOMTOASTEDIALOG
}
