/* Stand-in for AndEngine's SVG extension SVGLoadException: an SVG asset that cannot be read. */
package org.anddev.andengine.extension.svg.util.exception;

public class SVGLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public SVGLoadException(final Throwable pCause) {
		super(pCause);
	}
}
