/* Stand-in for AndEngine's PVRCCZTexture, which does not render: a PVR texture stored zlib-compressed
 * behind a 16-byte header that starts with "CCZ!". */
package org.anddev.andengine.opengl.texture.compressed.pvr;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public abstract class PVRCCZTexture extends PVRTexture {
	public PVRCCZTexture(final PVRTextureFormat pPVRTextureFormat) throws IOException {
		super(pPVRTextureFormat);
	}

	@Override
	protected InputStream getPVRInputStream() throws IOException {
		final DataInputStream in = new DataInputStream(this.getInputStream());
		final byte[] header = new byte[16];
		try {
			in.readFully(header);
			if (header[0] != 'C' || header[1] != 'C' || header[2] != 'Z' || header[3] != '!') {
				throw new IOException("Not a CCZ file.");
			}
		} catch (final IOException e) {
			in.close();
			throw e;
		}
		return new InflaterInputStream(in);
	}
}
