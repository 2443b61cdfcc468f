/*
 * Finds earlier copies of the bytes at the current buffer position and reports them as length and
 * distance pairs. Each findMatches or skip call first moves one position through advance. It then
 * takes three candidate heads from hashChain and records the current position. Finally it walks a
 * binary tree of window positions held in binaryTree, starting from the fourth head. The walk
 * relinks the new position as the tree's root and stops after cutValue nodes or when a candidate
 * falls outside the window. skipMatches does the same relinking without recording matches, so the
 * tree stays in order while positions are skipped.
 */
package SolraRex;

/**
 * Binary tree matchfinder.
 */
final class BinaryTreeMatchFinder extends MatchFinderBase {

    /**
     * Window size in positions; a candidate counts only while currentPos minus its position is
     * below this value.
     */
    private final int cyclicSize;
    private final HashChain hashChain;
    /**
     * Two slots per cyclic position: slot 2p holds the subtree whose bytes compare lower, and slot
     * 2p+1 holds the subtree that compares higher.
     */
    private final int[] binaryTree;

    private final MatchResult matchResult;

    /**
     * Caps how many tree nodes one walk visits. A non-positive argument gives 16 + matchLenLimit /
     * 2; for example, a limit of 64 gives 48.
     */
    private final int cutValue;

    /**
     * Starts at -1 so that the first advance lands on slot 0.
     */
    private int cyclicPos = -1;

    /**
     * Starting at cyclicSize puts a stored position of 0 at least cyclicSize behind, so the window
     * test treats the 0 that ends a subtree as out of range.
     */
    private int currentPos;

    BinaryTreeMatchFinder(int dictSize, int minMatchLen, int maxMatchLen, int matchLenLimit,
                          int delayedMatchLen, int cutValue) {
        super(dictSize, minMatchLen, maxMatchLen, matchLenLimit, delayedMatchLen);
        cyclicSize = dictSize + 1;
        currentPos = cyclicSize;
        hashChain = new HashChain(dictSize);
        binaryTree = new int[cyclicSize * 2];
        matchResult = new MatchResult(matchLenLimit - 1);
        this.cutValue = cutValue > 0 ? cutValue : 16 + (matchLenLimit / 2);
    }

    /**
     * Returns what movePos reports as available; positions move only when that value is non-zero.
     */
    private int advance() {
        final int availableBytes = movePos(maxMatchLen, 4);
        if (availableBytes != 0) {
            if (++currentPos == Integer.MAX_VALUE) {
                // Subtracting MAX_VALUE - cyclicSize from every stored position and from
                // currentPos leaves currentPos at cyclicSize and keeps all distances unchanged.
                final int normalizationOffset = Integer.MAX_VALUE - cyclicSize;
                hashChain.normalize(normalizationOffset);
                normalize(binaryTree, normalizationOffset);
                currentPos -= normalizationOffset;
            }
            if (++cyclicPos == cyclicSize) {
                cyclicPos = 0;
            }
        }
        return availableBytes;
    }

    @Override
    public MatchResult findMatches() {
        // The same MatchResult is reused on every call, so the count must start at zero.
        matchResult.count = 0;
        int minMatchLen = this.minMatchLen;
        int matchLenLimit = this.maxMatchLen;
        final int availableBytes = advance();

        // Near the end of the input both limits shrink to what is left; for example, 2 bytes left
        // with a minimum of 4 sets both to 2.
        if (availableBytes < minMatchLen) {
            if (availableBytes == 0) {
                return matchResult;
            } else {
                minMatchLen = availableBytes;
                if (matchLenLimit > availableBytes) {
                    matchLenLimit = availableBytes;
                }
            }
        }

        // The heads are read before update stores currentPos, so the current position never
        // becomes its own candidate.
        hashChain.computeHashes(buffer, bufferPos);
        int lastMatchDelta = currentPos - hashChain.getPos2();
        int matchDelta = currentPos - hashChain.getPos3();
        int headPos = hashChain.getPos4();
        hashChain.update(currentPos);

        int matchLen = 0;
        // Checks one byte only and records length 2. Distances are stored as delta - 1, so delta 1
        // becomes distance 0.
        if (lastMatchDelta < cyclicSize && buffer[bufferPos - lastMatchDelta] == buffer[bufferPos]) {
            matchLen = 2;
            matchResult.lengths[0] = matchLen;
            matchResult.distances[0] = lastMatchDelta - 1;
            matchResult.count = 1;
        }

        // Skipped when it is the same position as the first candidate. Its length is filled in at
        // the next step through lengths[count - 1].
        if (lastMatchDelta != matchDelta && matchDelta < cyclicSize && buffer[bufferPos - matchDelta] == buffer[bufferPos]) {
            matchLen = 3;
            matchResult.distances[matchResult.count++] = matchDelta - 1;
            lastMatchDelta = matchDelta;
        }

        if (matchResult.count > 0) {
            while (matchLen < minMatchLen && buffer[bufferPos + matchLen - lastMatchDelta] == buffer[bufferPos + matchLen]) {
                ++matchLen;
            }
            matchResult.lengths[matchResult.count - 1] = matchLen;
            if (matchLen >= matchLenLimit) {
                // Even at the limit, the position must still be inserted into the tree before
                // returning.
                skipMatches(matchLenLimit, headPos);
                return matchResult;
            }
        }

        // Only tree candidates longer than 3 are reported, because a candidate needs len >
        // matchLen to be added.
        if (matchLen < 3) {
            matchLen = 3;
        }

        int depth = cutValue;
        int ptr0 = (cyclicPos << 1) + 1;
        int ptr1 = cyclicPos << 1;

        // len0 and len1 are the prefixes already shared with the higher and lower bounds. Their
        // minimum is shared by every node below, so comparison starts there.
        int len0 = 0;
        int len1 = 0;
        while (true) {
            matchDelta = currentPos - headPos;
            if (depth-- == 0 || matchDelta >= cyclicSize) {
                break;
            }
            // Maps the distance to a cyclic slot, wrapping when needed; for example, cyclicPos 2,
            // matchDelta 5 and cyclicSize 10 give slot 7.
            final int delta = cyclicPos - matchDelta + (matchDelta > cyclicPos ? cyclicSize : 0);
            final int pair = delta << 1;
            int len = Math.min(len0, len1);
            if (buffer[bufferPos + len - matchDelta] == buffer[bufferPos + len]) {
                while (++len < minMatchLen && buffer[bufferPos + len - matchDelta] == buffer[bufferPos + len]) {
                    // increase
                }
                if (len > matchLen) {
                    matchLen = len;
                    matchResult.lengths[matchResult.count] = matchLen;
                    matchResult.distances[matchResult.count] = matchDelta - 1;
                    ++matchResult.count;
                    if (len >= matchLenLimit) {
                        // A match at the limit replaces the candidate: the new node takes over its
                        // two subtrees, and the candidate leaves the tree.
                        binaryTree[ptr1] = binaryTree[pair];
                        binaryTree[ptr0] = binaryTree[pair + 1];
                        return matchResult;
                    }
                }
            }
            // Unsigned comparison of the first differing byte decides which side the candidate
            // goes to and which of its subtrees the walk follows next.
            if ((buffer[bufferPos + len - matchDelta] & 0xFF) < (buffer[bufferPos + len] & 0xFF)) {
                binaryTree[ptr1] = headPos;
                ptr1 = pair + 1;
                len1 = len;
                final int newHeadPos = binaryTree[ptr1];
                headPos = newHeadPos;
            } else {
                binaryTree[ptr0] = headPos;
                ptr0 = pair;
                len0 = len;
                final int newHeadPos = binaryTree[ptr0];
                headPos = newHeadPos;
            }
        }
        // Both open slots are closed with 0 when the walk ends by depth or by leaving the window.
        binaryTree[ptr0] = binaryTree[ptr1] = 0;
        return matchResult;
    }

    /**
     * Same walk as the tree part of findMatches, but it extends each match up to matchLenLimit and
     * records nothing.
     */
    private void skipMatches(int matchLenLimit, int headPos) {
        int depth = cutValue;
        int ptr0 = (cyclicPos << 1) + 1;
        int ptr1 = cyclicPos << 1;
        int len0 = 0;
        int len1 = 0;
        while (true) {
            final int matchDelta = currentPos - headPos;
            if (depth-- == 0 || matchDelta >= cyclicSize) {
                break;
            }
            final int delta0 = cyclicPos - matchDelta + (matchDelta > cyclicPos ? cyclicSize : 0);
            final int pair = delta0 << 1;
            int len = Math.min(len0, len1);
            if (buffer[bufferPos + len - matchDelta] == buffer[bufferPos + len]) {
                while (++len != matchLenLimit && buffer[bufferPos + len - matchDelta] == buffer[bufferPos + len]) {
                    // increase
                }
                if (len == matchLenLimit) {
                    binaryTree[ptr1] = binaryTree[pair];
                    binaryTree[ptr0] = binaryTree[pair + 1];
                    return;
                }
            }
            if ((buffer[bufferPos + len - matchDelta] & 0xFF) < (buffer[bufferPos + len] & 0xFF)) {
                binaryTree[ptr1] = headPos;
                ptr1 = pair + 1;
                len1 = len;
                final int newHeadPos = binaryTree[ptr1];
                headPos = newHeadPos;
            } else {
                binaryTree[ptr0] = headPos;
                ptr0 = pair;
                len0 = len;
                final int newHeadPos = binaryTree[ptr0];
                headPos = newHeadPos;
            }
        }
        binaryTree[ptr1] = binaryTree[ptr0] = 0;
    }

    @Override
    public void skip(int n) {
        // Each of the n steps counts, including steps where no bytes are left; such a step inserts
        // nothing.
        while (n-- > 0) {
            int matchLenLimit = this.maxMatchLen;
            final int availableBytes = advance();

            if (availableBytes < matchLenLimit) {
                if (availableBytes == 0) {
                    continue;
                } else {
                    matchLenLimit = availableBytes;
                }
            }

            hashChain.computeHashes(buffer, bufferPos);
            int headPos = hashChain.getPos4();

            hashChain.update(currentPos);
            skipMatches(matchLenLimit, headPos);
        }
    }

}
