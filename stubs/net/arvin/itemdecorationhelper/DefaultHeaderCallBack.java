// Stand-in for ItemDecorationHelper (net.arvin.itemdecorationhelper): the group-header callback of a sticky
// header decoration, which frees the header views it keeps on release(). This stand-in keeps none.
package net.arvin.itemdecorationhelper;

public class DefaultHeaderCallBack {

    public void release() {
    }
}
