/* Stand-in for AndEngine's PVRTexture, which does not render: reads the size from a PVR (version 2)
 * header and uploads nothing. */
package org.anddev.andengine.opengl.texture.compressed.pvr;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.anddev.andengine.opengl.texture.Texture;

public abstract class PVRTexture extends Texture {
	public enum PVRTextureFormat {
		RGBA_4444
	}

	private static final int HEADER_SIZE = 52;
	private static final int PVR_TAG = 0x21525650; // "PVR!" read little-endian

	/** The pixel format only matters for an upload, which does not happen here. */
	public PVRTexture(final PVRTextureFormat pPVRTextureFormat) throws IOException {
		final byte[] header = new byte[HEADER_SIZE];
		try (DataInputStream in = new DataInputStream(this.getPVRInputStream())) {
			in.readFully(header);
		}
		final ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
		if (buffer.getInt(44) != PVR_TAG) {
			throw new IOException("Not a PVR texture.");
		}
		this.mHeight = buffer.getInt(4);
		this.mWidth = buffer.getInt(8);
	}

	protected abstract InputStream getInputStream() throws IOException;

	protected InputStream getPVRInputStream() throws IOException {
		return this.getInputStream();
	}
}
