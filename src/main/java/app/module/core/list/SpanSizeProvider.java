package app.module.core.list;

/**
 * A grid row that says how many columns it spans.
 */
public interface SpanSizeProvider {
    int getSpanSize();
}
