package app.debug;

/**
 * One carousel keyline (material's KeylineState.Keyline is not public); CarouselDebugDecoration
 * draws one line for each, at locOffset along the carousel, blended from magenta toward blue by
 * mask (0 for a focal item, up to 1 for a fully masked one).
 */
public final class KeylineInfo {
	public final float locOffset;
	public final float mask;

	public KeylineInfo(float locOffset, float mask) {
		this.locOffset = locOffset;
		this.mask = mask;
	}
}
