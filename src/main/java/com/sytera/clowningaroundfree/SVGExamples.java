/*
 * Maps key 1 to one SVG asset path under the svg/ folder, for lookup by number.
 */
package com.sytera.clowningaroundfree;

import java.util.HashMap;

public class SVGExamples extends HashMap<Integer, String>
{
	private static final long serialVersionUID = 1L;
	private static final String SVG_PATH = "svg/";

	public SVGExamples()
	{
		put(1, SVG_PATH + "world_1.svg");
	}
}
