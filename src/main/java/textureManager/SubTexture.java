package textureManager;

/**
 * One named rectangle of a sprite sheet. Built with height before width.
 */
public class SubTexture {

	private int x, y, height, width;
	private String name;

	public SubTexture(int x, int y, int height, int width, String name) {
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
		this.name = name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}
}
