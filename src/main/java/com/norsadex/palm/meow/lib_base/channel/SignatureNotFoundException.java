package com.norsadex.palm.meow.lib_base.channel;

/**
 * The APK has no APK Signing Block (it is not v2-signed) or the block is malformed.
 */
final class SignatureNotFoundException extends Exception {
    SignatureNotFoundException(final String message) {
        super(message);
    }
}
