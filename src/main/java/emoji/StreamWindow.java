/*
 * Holds either one outbound stream's flow-control state or a cursor over an emoji trie, depending
 * on which constructor ran; buffer, emojiSet, currentNode and windowSize mean different things in
 * the two roles. drainBuffer sends buffered bytes within the smaller of this window and the shared
 * window in emojiSet, and writeData splits them into segments and charges both windows.
 */
package emoji;

import java.io.IOException;
import java.util.Arrays;

public final class StreamWindow {
    public final Object buffer;
    public final Object emojiSet;
    public int state;
    public EmojiTrieNode currentNode;
    public int windowSize;
    public int depth;
    public boolean endStream;
    public Object stream;

    /**
     * Stream role: i is the stream id that overflow errors report, and i2 is the starting window.
     */
    public StreamWindow(ha.e_2 emojiSet, int i, int i2, gf.k_2 stream) {
        this.emojiSet = emojiSet;
        this.buffer = new bh.f_2();
        this.endStream = false;
        this.state = i;
        this.windowSize = i2;
        this.stream = stream;
    }

    /**
     * Trie role: the root is kept in buffer so that reset can return to it, and the int array must
     * be sorted for the binary search in isBoundary.
     */
    public StreamWindow(EmojiTrieNode root, boolean endStream, int[] emojiSet) {
        this.state = 1;
        this.buffer = root;
        this.currentNode = root;
        this.endStream = endStream;
        this.emojiSet = emojiSet;
    }

    public final boolean hasData() {
        return ((bh.f_2) this.buffer).b > 0;
    }

    public final int increaseWindow(int increment) {
        // Only growth is checked: a windowSize of 2147483000 plus 1000 throws, while the negative
        // charges from writeData pass unchecked.
        if (increment > 0 && Integer.MAX_VALUE - increment < this.windowSize) {
            throw new IllegalArgumentException("Window size overflow for stream: " + this.state);
        }
        this.windowSize += increment;
        return this.windowSize;
    }

    public final void reset() {
        this.state = 1;
        this.currentNode = (EmojiTrieNode) this.buffer;
        this.depth = 0;
    }

    public final boolean isBoundary() {
        x3.c_2 item = this.currentNode.emoji.getMetadataItem();
        int offset = item.a(6);

        // If metadata slot 6 has a nonzero offset and the byte at that offset is nonzero, the
        // match ends here; a zero offset skips the read.
        if (offset != 0 && item.b.get(offset + item.a) != 0) {
            return true;
        }

        if (this.windowSize == 65039) {
            return true;
        }

        // With endStream set, a match also counts as a boundary when its first code point is
        // missing from the array, or when the array is null.
        if (this.endStream) {
            int[] iArr = (int[]) this.emojiSet;
            if (iArr == null) {
                return true;
            }

            if (Arrays.binarySearch(iArr, this.currentNode.emoji.codepointAt(0)) < 0) {
                return true;
            }
        }

        return false;
    }

    public final int availableWindow() {
        int inputStreamWindowSize = ((StreamWindow) ((ha.e_2) this.emojiSet).e).windowSize;

        return Math.min(this.windowSize, inputStreamWindowSize);
    }

    public final void writeData(int toWrite, bh.f_2 data, boolean endStream) {
        do {
            ha.e_2 emojiSet = (ha.e_2) this.emojiSet;
            int outboundSegmentSize = ((if_.b_2) emojiSet.d).X();
            // Each pass sends at most one segment; 40000 bytes with a segment size of 16384 take
            // three passes, of 16384, 16384 and 7232 bytes.
            int min = Math.min(toWrite, outboundSegmentSize);
            StreamWindow streamWindow = (StreamWindow) emojiSet.e;
            streamWindow.increaseWindow(-min);
            increaseWindow(-min);

            // The end flag is sent only on the pass that takes the whole remaining buffer, and
            // only when the caller asked for it.
            try {
                ((if_.b_2) emojiSet.d).I(data.b == ((long) min) && endStream, this.state, data, min);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            boolean becameReady = false;
            ff.e_2 streamState = (ff.e_2) ((gf.v_2) this.stream);

            synchronized (streamState.b) {
                ce.v_2.L(streamState.f, "onStreamAllocated was not called, but it seems the stream is active");
                int i2 = streamState.e;
                // becameReady is set only when the queued count drops below 32768 from at or above
                // it; for example, writing 1000 from 33000 leaves 32000 and sets it.
                int i3 = i2 < 32768 ? 1 : 0;
                int i4 = i2 - min;
                streamState.e = i4;

                if (i3 == 0 && i4 < 32768) {
                    becameReady = true;
                }
            }

            if (becameReady) {
                boolean isReady;

                synchronized (streamState.b) {
                    isReady = streamState.e();
                }

                if (isReady) {
                    ((ff.a_2) streamState).j.c();
                }
            }

            toWrite -= min;
        } while (toWrite > 0);
    }

    /**
     * Writes until count bytes are sent, the window runs out or the buffer empties, and adds one
     * to counter.b for each write; a partial write never carries the end flag.
     */
    public final void drainBuffer(int count, n6.m_2 counter) {
        int availableBytes = Math.min(count, availableWindow());
        int total = 0;

        while (hasData() && availableBytes > 0) {
            bh.f_2 data = (bh.f_2) this.buffer;
            long size = data.b;

            if (availableBytes >= size) {
                total += (int) size;
                writeData((int) size, data, this.endStream);
            } else {
                total += availableBytes;
                writeData(availableBytes, data, false);
            }

            counter.b++;

            availableBytes = Math.min(count - total, availableWindow());
        }

        // Once the buffer is empty, currentNode is run and then cleared, so it fires only once.
        if (!hasData()) {
            Runnable runnable = (Runnable) (Object) this.currentNode;
            if (runnable != null) {
                runnable.run();
                this.currentNode = null;
            }
        }
    }
}
