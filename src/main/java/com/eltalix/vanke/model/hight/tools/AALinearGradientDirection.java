package com.eltalix.vanke.model.hight.tools;

/**
 * Direction a linear gradient runs toward; the four combined values run diagonally.
 */
public enum AALinearGradientDirection {
    ToTop,   // 向上渐变
    ToBottom,    // 向下渐变
    ToLeft,  // 向左渐变
    ToRight, // 向右渐变

    ToTopLeft,  // 向上向左渐变
    ToTopRight,  // 向上向右渐变
    ToBottomLeft,    // 向下向左渐变
    ToBottomRight  // 向下向右渐变
}
