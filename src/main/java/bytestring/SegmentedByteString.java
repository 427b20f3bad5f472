/*
 * Builds a read-only byte string over the first byteCount bytes of a Buffer by keeping references
 * to the segments' data arrays instead of copying them, and marks those segments shared. Positions
 * are resolved through a directory of cumulative end offsets followed by each segment's start
 * position in its array. segmentIndex binary-searches the end offsets, so getByte and both
 * rangeEquals can find a segment and then walk piece by piece. toByteArray flattens the pieces,
 * and most other operations, plus serialization, work on a flat ByteString built by asByteString.
 */
package bytestring;

import java.util.Arrays;

/**
 * An immutable byte string that shares the segments of a buffer instead of copying them.
 *
 * <p>The directory holds, for each segment, the byte offset at which that segment ends, followed
 * by the start position of each segment within its data array.
 */
final class SegmentedByteString extends ByteString {
    /**
     * One data array per included segment, in buffer order; these are the source buffer's own
     * arrays.
     */
    final transient byte[][] segments;  // List of data
    /**
     * The first half holds each segment's exclusive end offset in this string, strictly
     * increasing; the second half holds where that segment's bytes start in its array. Segments of
     * 3 and 5 bytes starting at 2 and 0, with byteCount 6, give {3, 6, 2, 0}.
     */
    final transient int[] directory; // Directory of segments

    SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        // Throws ArrayIndexOutOfBoundsException when byteCount exceeds the buffer size, so neither
        // walk below runs past the buffer's bytes.
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int byteCounted = 0;
        int segmentCount = 0;
        for (Segment s = buffer.head; byteCounted < byteCount; s = s.next) {
            // An empty segment would repeat an end offset, breaking the strict ordering that
            // segmentIndex's binary search needs.
            if (s.limit == s.pos)
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            byteCounted += s.limit - s.pos;
            segmentCount++;
        }

        // Now walk through it again and assign segment and directory.
        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        byteCounted = 0;
        int i = 0;
        for (Segment s = buffer.head; byteCounted < byteCount; s = s.next, i++) {
            segments[i] = s.data;
            byteCounted += s.limit - s.pos;
            // Only the last segment can overshoot; clamping makes its end offset exactly byteCount
            // so its extra bytes are excluded.
            if (byteCounted > byteCount)
                byteCounted = byteCount;
            directory[i] = byteCounted; // End offset of this segment in the byte string.
            directory[i + segments.length] = s.pos; // Start position within the segment's data.
            // The data array is now also referenced by this string.
            s.shared = true;
        }
    }

    /** Returns the index of the segment that contains the byte at {@code pos}. */
    private int segmentIndex(int pos) {
        // Searches the end offsets for pos + 1: an exact hit means pos is the last byte of that
        // segment, otherwise the insertion point is the first segment ending after pos. With ends
        // {3, 6}, pos 2 finds 3 at index 0, and pos 3 gives insertion point 1.
        int segmentIndex = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return segmentIndex >= 0 ? segmentIndex : ~segmentIndex;
    }

    private ByteString asByteString() {
        // Each call makes a fresh full copy; every method that delegates below pays that copy.
        return new ByteString(this.toByteArray());
    }

    /**
     * Serializes as a plain, non-segmented byte string.
     */
    private Object writeReplace() {
        // Java serialization writes the returned flat ByteString in place of this object, so the
        // transient fields are never written.
        return asByteString();
    }

    @Override public ByteString substring(int beginIndex, int endIndex) {
        return asByteString().substring(beginIndex, endIndex);
    }

    @Override public ByteString toAsciiLowercase() {
        return asByteString().toAsciiLowercase();
    }

    @Override public byte[] toByteArray() {
        int[] directory = this.directory;
        byte[][] segments = this.segments;
        byte[] result = new byte[directory[segments.length - 1]];
        // pos holds the previous piece's end offset, so each piece's length is its end offset
        // minus pos.
        for (int i = 0, segmentOffset = segments.length, pos = 0, length = segments.length; i < length; i++) {
            int uncompressedSegment = directory[i];
            int segmentPos = directory[segmentOffset + i];
            int the_PieceSize = uncompressedSegment - pos;
            System.arraycopy(segments[i], segmentPos, result, pos, the_PieceSize);
            pos = uncompressedSegment;
        }
        return result;
    }

    @Override public String utf8() {
        return asByteString().utf8();
    }

    @Override void write(Buffer buffer) {
        for (int i = 0, segmentOffset = segments.length, pos = 0, length = segments.length; i < length; i++) {
            int uncompressedSegment = directory[i];
            int segmentPos = directory[segmentOffset + i];
            int the_PieceSize = uncompressedSegment - pos;
            // Wraps the same data array over just this piece's range, so no bytes are copied.
            Segment s = new Segment(segments[i], segmentPos, segmentPos + the_PieceSize, true, false);
            // The buffer's segments form a circular list: an empty buffer gets a self-linked head,
            // otherwise the piece is pushed after head.prev, the tail.
            if (buffer.head == null) {
                buffer.head = s.prev = s.next = s;
            } else {
                buffer.head.prev.push(s);
            }
            pos = uncompressedSegment;
        }
        // After the loop pos equals this string's size.
        buffer.size += pos;
    }

    @Override public boolean equals(Object o) {
        return o == this
            || o instanceof ByteString
            && ((ByteString)o).size() == size()
            && rangeEquals(0, (ByteString)o, 0, size());
    }

    @Override
    public String base64() {
        return asByteString().base64();
    }

    @Override public int hashCode() {
        // 0 means not yet computed, so content whose hash is 0 is rehashed on every call.
        int result = hash;
        if (result != 0)
            return result;

        result = 1;
        byte[][] segments = this.segments;
        for (int i = 0, s = 0, len = segments.length; i < len; i++) {
            byte[] segment = segments[i];
            // Here limit is the segment's start in its array and diff the piece's length; bytes
            // are folded in string order as if contiguous.
            int limit = directory[len + i];
            int diff = directory[i] - s;
            s += diff;
            for (int j = limit, limit2 = limit + diff; j < limit2; j++)
                result = 31 * result + segment[j];
        }
        hash = result;
        return result;
    }

    @Override public byte getByte(int pos) {
        // Throws unless 0 <= pos < size.
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int index = segmentIndex(pos);
        // For pos 4 with {3, 6, 2, 0}: index 1, this start is 3, so the byte read is index 4 - 3 +
        // 0 = 1 of the second array.
        int compressedSegmentPos = (index == 0 ? 0 : directory[index - 1]);
        int segmentOffset = this.directory[segments.length + index];
        byte[] segment = segments[index];
        return segment[pos - compressedSegmentPos + segmentOffset];
    }

    @Override public String hex() {
        return asByteString().hex();
    }

    @Override byte[] internalArray() {
        // No single backing array exists, so each call returns a new flat copy.
        return this.toByteArray();
    }

    @Override public ByteString toAsciiUppercase() {
        return asByteString().toAsciiUppercase();
    }

    @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // An out-of-range request on this side returns false rather than throwing.
        if (offset < 0 || offset > size() - byteCount) return false;
        for (int index = segmentIndex(offset); byteCount > 0; index++) {
            int compressedSegmentPos = (index == 0 ? 0 : directory[index - 1]);
            // Reduces to min(byteCount, directory[index] - offset): the bytes left in this segment
            // from offset, capped by what remains to compare.
            int nbBytes = Math.min(byteCount, compressedSegmentPos + directory[index] - compressedSegmentPos - offset);
            int segmentPos = directory[segments.length + index];
            // Maps offset to an array index the same way getByte does.
            if (!other.rangeEquals(otherOffset, segments[index], offset - compressedSegmentPos + segmentPos, nbBytes))
                return false;
            offset += nbBytes;
            otherOffset += nbBytes;
            byteCount -= nbBytes;
        }
        return true;
    }

    @Override public String toString() {
        return asByteString().toString();
    }

    @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are checked up front, returning false if either falls outside its bounds.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount)
            return false;
        for (int index = segmentIndex(offset); byteCount > 0; index++) {
            int compressedSegmentPos = (index == 0 ? 0 : directory[index - 1]);
            int nbBytes = Math.min(byteCount, compressedSegmentPos + directory[index] - compressedSegmentPos - offset);
            int segmentPos = directory[segments.length + index];
            if (!Util.rangeEquals(segments[index], offset - compressedSegmentPos + segmentPos, other, otherOffset, nbBytes))
                return false;
            offset += nbBytes;
            otherOffset += nbBytes;
            byteCount -= nbBytes;
        }
        return true;
    }

    @Override public ByteString sha1() {
        return asByteString().sha1();
    }

    @Override public ByteString sha256() {
        return asByteString().sha256();
    }

    @Override public int size() {
        // The last end offset is the total byte count.
        return directory[segments.length - 1];
    }
}
