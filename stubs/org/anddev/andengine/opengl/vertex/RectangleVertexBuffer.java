/* Stand-in for AndEngine's RectangleVertexBuffer: nothing is rendered, so it holds no vertices. */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
}
