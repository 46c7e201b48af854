/*
 * A trie node keyed by code point; insert goes down one level for each code point of a match and
 * creates single-slot children where needed.
 */
package emoji;

import android.util.SparseArray;

public final class EmojiTrieNode {
    public final SparseArray children;
    public EmojiMatch emoji;

    public EmojiTrieNode(int initialCapacity) {
        this.children = new SparseArray(initialCapacity);
    }

    public final void insert(EmojiMatch match, int start, int end) {
        int codepoint = match.codepointAt(start);
        SparseArray sparseArray = this.children;
        EmojiTrieNode child = sparseArray == null ? null : (EmojiTrieNode) sparseArray.get(codepoint);

        if (child == null) {
            child = new EmojiTrieNode(1);
            sparseArray.put(match.codepointAt(start), child);
        }

        // Recursion stops once start reaches end, so inserting a match over indexes 0 to 2 stores
        // it three levels below the node where insert was called.
        if (end > start) {
            child.insert(match, start + 1, end);
        } else {
            child.emoji = match;
        }
    }
}
