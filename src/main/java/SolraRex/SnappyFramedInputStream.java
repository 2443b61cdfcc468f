/*
 * Decodes a Snappy framed stream from source into plain bytes. read(byte[], int, int) pulls chunks
 * through readBlock until it can meet the request or the source ends. Each data chunk is checked
 * against its stored checksum through maskChecksum, and its bytes are appended to the shared
 * MemoryBuffer, which read then drains from the front. The ended flag is set once the chunk-type
 * read hits the end of the source, and after that no more chunks are read. readFully backs every
 * fixed-size read and throws if the source ends early.
 */
package SolraRex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SnappyFramedInputStream extends InputStream {
	public static final byte[] STREAM_IDENTIFIER = new byte[] { (byte) 0xff,
			0x06, 0x00, 0x00, 0x73, 0x4e, 0x61, 0x50, 0x70, 0x59 };
	// the framing format limits the uncompressed data of a chunk to 65536 bytes
	private static final int MAX_UNCOMPRESSED_CHUNK_LENGTH = 65536;
	private boolean closeSource;
	private InputStream source;
	private MemoryBuffer buffer;
	private boolean ended;

	public SnappyFramedInputStream(InputStream source, boolean closeSource) {
		this.source = source;
		this.closeSource = closeSource;
		this.buffer = new MemoryBuffer();
	}

	@Override
	public int read() {
		throw new StreamException("not implemented read()");
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {

		// Keeps decoding chunks until len bytes are buffered or the source ends; -1 once all is read.
		while (buffer.size() < len
				&& !ended) {
			// A skippable chunk adds nothing to the buffer, so the loop may run several times for
			// one request.
			readBlock();
		}
		// A zero-length request at the end still returns 0, because of the len > 0 test.
		if (buffer.size() == 0 && ended && len > 0) {
			return -1;
		}

		byte[] x = buffer.array();
		// Reaching here with len above the buffered size means the source has ended, so this
		// returns a short count.
		if (len >= buffer.size()) {
			int sz = buffer.size();
			System.arraycopy(x, 0, b, off, sz);
			buffer.clear();

			return sz;
		}

		// len < buffer.size()
		System.arraycopy(x, 0, b, off, len);

		// Example: with 100 bytes buffered and len 40, this copies the first 40, drops them, and
		// leaves 60 for the next call.
		buffer.removeRange(0, len);

		return len;
	}

	/**
	 * Closes the underlying {@link InputStream} if {@code closeSource}
	 * is {@code true}.
	 *
	 * @throws StreamException if an I/O error occurs in the underlying
	 *                         {@link InputStream}
	 */
	@Override
	public void close() {
		if (closeSource) {
			try {
				this.source.close();
			} catch (IOException e) {
				throw new StreamException(e);
			}
		}
	}

	private void readBlock() throws IOException {

		int chunkType = source.read();
		if (chunkType < 0) {
			ended = true;
			return;
		}
		byte[] bs = new byte[3];
		this.readFully(bs);

		// The chunk length is a 24-bit little-endian value. For example, the bytes 0x08 0x01 0x00
		// give 8 + 256 = 264.
		int chunkLength = bs[0] & 0xff | (bs[1] & 0xff) << 8
				| (bs[2] & 0xff) << 16;

		// -- Skip
		if (chunkType == 0xff) {
			this.source.skip(chunkLength);
			return;
		}

		// -- Compressed data
		if (chunkType == 0x00) {
			byte[] ss = new byte[4]; // -- crc32c
			// A shorter chunk could not hold the 4-byte checksum and would give a negative array
			// size below.
			if (chunkLength < ss.length) {
				throw new StreamException("Snappy format error, invalid chunk length");
			}
			this.readFully(ss);
			// The checksum is stored little-endian. With chunkLength 264, the 4 checksum bytes are
			// followed by 260 compressed bytes.
			long crc = (long) (ss[0] & 0xff) | (long) (ss[1] & 0xff) << 8
					| (long) (ss[2] & 0xff) << 16 | (long) (ss[3] & 0xff) << 24;
			byte[] consumed = new byte[chunkLength - ss.length];

			this.readFully(consumed);

			ByteArrayInputStream bis = new ByteArrayInputStream(consumed);

			RawDecompressor decompress = new RawDecompressor(bis);

			decompress.readHeader();

			// Keeps the low 32 bits as an unsigned value, so a length whose top bit is set
			// compares as large and is rejected instead of turning negative.
			long uncompressedLength = decompress.uncompressedLength() & 0xffffffffL;
			if (uncompressedLength > MAX_UNCOMPRESSED_CHUNK_LENGTH) {
				throw new StreamException("Snappy format error, invalid uncompressed length");
			}
			byte[] uncompressed = new byte[(int) uncompressedLength];
			int length = decompress.read(uncompressed);

			java.util.zip.CRC32C crc32c = new java.util.zip.CRC32C();
			crc32c.update(uncompressed, 0, length);

			// Only the length bytes that the decompressor actually produced are checksummed and
			// appended.
			if (this.maskChecksum(crc32c.getValue()) != crc) {
				throw new StreamException("CRC failed.");
			}

			buffer.append(uncompressed, 0,
					length);
			return;
		}

		// -- Uncompressed data
		if (chunkType == 0x01) {
			byte[] ss = new byte[4]; // -- crc32c
			// Uncompressed chunks are held to the same 65536-byte data limit as decompressed ones.
			if (chunkLength < ss.length
					|| chunkLength - ss.length > MAX_UNCOMPRESSED_CHUNK_LENGTH) {
				throw new StreamException("Snappy format error, invalid chunk length");
			}
			this.readFully(ss);
			long crc = (long) (ss[0] & 0xff) | (long) (ss[1] & 0xff) << 8
					| (long) (ss[2] & 0xff) << 16 | (long) (ss[3] & 0xff) << 24;
			byte[] uncompressed = new byte[chunkLength - ss.length];
			this.readFully(uncompressed);

			java.util.zip.CRC32C crc32c = new java.util.zip.CRC32C();
			crc32c.update(uncompressed, 0, uncompressed.length);

			if (this.maskChecksum(crc32c.getValue()) != crc) {
				throw new StreamException("CRC failed.");
			}
			buffer.appendAll(uncompressed);
			return;
		}

		// -- Reserved skippable chunks and padding (0xfe)
		if (chunkType >= 0x80 && chunkType <= 0xfe) {
			// Reserved skippable chunks are passed over without being read into memory.
			source.skip(chunkLength);
			return;
		}

		// -- Reserved unskippable chunks
		if (chunkType >= 0x02 && chunkType <= 0x7f) {
			throw new StreamException(
					("Snappy format error, unskippable block"));
		}
	}

	/**
	 * Rotates the 32-bit CRC-32C right by 15 bits, then adds a fixed constant modulo 2^32, as the
	 * framing format's checksum masking requires. For example, a CRC of 0 stays 0 after the
	 * rotation and becomes 0xa282ead8.
	 */
	public long maskChecksum(long crc32c) {
		long x = crc32c & 0xffffffffL;
		x = ((x >> 15) | x << 17) & 0xffffffffL;
		x = (x + (0xa282ead8)) & 0xffffffffL;

		return x;
	}

	private void readFully(byte[] b) throws IOException {
		int len = b.length;
		int off = 0;
		while (len > 0) {
			int n = this.source.read(b, off, len);
			// A read returning 0 for a non-zero length is treated the same as the end of the
			// stream.
			if (n <= 0) {
				throw new StreamException("stream end"); // $NON-NLS-1$
			}
			off += n;
			len -= n;
		}
	}

}
