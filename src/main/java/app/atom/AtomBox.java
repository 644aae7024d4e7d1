/*
 * Builds a tree of length-prefixed boxes and turns it into bytes. Each box starts with a 4-byte
 * big-endian size and a 4-byte type. When version is 0 or more, a version byte and 24-bit flags
 * follow. After that comes either raw data or child boxes, never both. addChild and setData keep
 * size current through updateSize, and toBytes sizes its buffer from that field.
 */
package app.atom;

public class AtomBox {
	public int size;
	public int type;
	public byte[] data;
	public AtomBox[] children;
	/**
	 * A value of -1, set by the one-argument constructor, marks a box without the version and
	 * flags header; any value from 0 up adds four header bytes.
	 */
	public byte version;
	public int flags;

	public AtomBox(String type) {
		this.size = 8;
		this.type = this.encodeType(type);
		this.data = null;
		this.children = null;
		this.version = -1;
		this.flags = 0;
	}

	public AtomBox(String type, byte version, int flags) {
		this.size = 12;
		this.type = this.encodeType(type);
		this.data = null;
		this.children = null;
		this.version = version;
		this.flags = flags;
	}

	/**
	 * Refused once data is set. The array grows by one, and size is recomputed from each child's
	 * size at this moment, so a child should be complete before it is added, or its ancestors'
	 * updateSize run again.
	 */
	public boolean addChild(AtomBox child) {
		if (this.data != null) {
			return false;
		} else {
			AtomBox[] oldChildren = this.children;
			int count;
			if (oldChildren != null) {
				count = oldChildren.length + 1;
			} else {
				count = 1;
			}

			AtomBox[] children = new AtomBox[count];
			if (oldChildren != null) {
				System.arraycopy(oldChildren, 0, children, 0, oldChildren.length);
			}

			children[count - 1] = child;
			this.children = children;
			this.updateSize();
			return true;
		}
	}

	/**
	 * Refused once any child exists; a null argument leaves the box sized as an empty header.
	 */
	public boolean setData(byte[] data) {
		if (this.children != null) {
			return false;
		} else {
			this.data = data;
			this.updateSize();
			return true;
		}
	}

	// Finds a descendant by a dot-separated path of box types.
	public AtomBox findChild(String path) {
		if (this.children == null) {
			return null;
		}
		// The limit of 2 splits only at the first dot: "moov.trak.mdia" gives "moov" and
		// "trak.mdia", and the rest is searched inside the matching child.
		String[] parts = path.split("\\.", 2);
		AtomBox[] children = this.children;
		int count = children.length;

		for (int i = 0; i < count; ++i) {
			AtomBox child = children[i];
			StringBuilder childPath = new StringBuilder();
			childPath.append((char) (byte) (child.type >> 24 & 255));
			childPath.append((char) (byte) (child.type >> 16 & 255));
			childPath.append((char) (byte) (child.type >> 8 & 255));
			childPath.append((char) (byte) (child.type & 255));
			// Only the first child with a matching type is followed; a later sibling of the same
			// type is never searched, even when the deeper lookup returns null.
			if ((childPath.toString()).equals(parts[0])) {
				AtomBox found;
				if (parts.length == 1) {
					found = child;
				} else {
					found = child.findChild(parts[1]);
				}

				return found;
			}
		}

		return null;
	}

	public byte[] toBytes() {
		byte[] data = new byte[this.size];
		data[0] = (byte)(this.size >> 24 & 255);
		data[1] = (byte)(this.size >> 16 & 255);
		data[2] = (byte)(this.size >> 8 & 255);
		data[3] = (byte)(this.size & 255);
		data[4] = (byte)(this.type >> 24 & 255);
		data[5] = (byte)(this.type >> 16 & 255);
		data[6] = (byte)(this.type >> 8 & 255);
		data[7] = (byte)(this.type & 255);
		int offset;
		if (this.version >= 0) {
			data[8] = this.version;
			// Only the low 24 bits of flags are written.
			data[9] = (byte)(this.flags >> 16 & 255);
			data[10] = (byte)(this.flags >> 8 & 255);
			data[11] = (byte)(this.flags & 255);
			offset = 12;
		} else {
			offset = 8;
		}

		byte[] payload = this.data;
		if (payload != null) {
			System.arraycopy(payload, 0, data, offset, payload.length);
		} else {
			AtomBox[] children = this.children;
			if (children != null) {
				int count = children.length;

				for (int i = 0; i < count; ++i) {
					AtomBox child = children[i];
					byte[] childBytes = child.toBytes();
					System.arraycopy(childBytes, 0, data, offset, childBytes.length);
					offset += childBytes.length;
				}
			}
		}

		return data;
	}

	// Packs the four-character box type into an int.
	public final int encodeType(String type) {
		return 0 | (byte)type.charAt(0) << 24 | (byte)type.charAt(1) << 16 | (byte)type.charAt(2) << 8 | (byte)type.charAt(3) << 0;
	}

	/**
	 * For example, a version-0 box with 4 data bytes gets 12 + 4 = 16, and a plain container
	 * holding two empty plain boxes gets 8 + 8 + 8 = 24.
	 */
	public final void updateSize() {
		int size;
		if (this.version >= 0) {
			size = 12;
		} else {
			size = 8;
		}

		byte[] payload = this.data;
		if (payload != null) {
			size += payload.length;
		} else {
			AtomBox[] children = this.children;
			if (children != null) {
				int count = children.length;

				for (int i = 0; i < count; ++i) {
					AtomBox child = children[i];
					size += child.size;
				}
			}
		}
		this.size = size;
	}

	@Override
	public String toString() {
		byte[] bytes = this.toBytes();
		String binary = "";

		// Writes each byte as comma-separated hex, eight per line, and ends with a newline.
		for(int i = 0; i < bytes.length; ++i) {
			if (i % 8 == 0 && i > 0) {
				binary += "\n";
			}

			binary += String.format("0x%02X", bytes[i]);
			if (i < bytes.length - 1) {
				binary += ",";
				if (i % 8 < 7) {
					binary += " ";
				}
			}
		}

		binary += "\n";
		return binary;
	}
}
