/*
 * Holds two values returned together; ApkUtil.findApkSigningBlock uses it for the signing block
 * and its file offset.
 */
package com.norsadex.palm.meow.lib_base.channel;

/**
 * Two values returned together.
 */
final class Pair<A, B> {
    private final A first;
    private final B second;

    Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    A getFirst() {
        return first;
    }

    B getSecond() {
        return second;
    }
}
