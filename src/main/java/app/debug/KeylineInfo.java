package app.debug;

/**
 * One carousel keyline (material's KeylineState.Keyline is not public); CarouselDebugDecoration
 * draws one line for each.
 */
public final class KeylineInfo {
}
