/*
 * Unchecked exception thrown when the peer rejects the first authentication attempt.
 */
package com.lannonex.adblib;

public class AdbAuthenticationFailedException extends RuntimeException {
    public AdbAuthenticationFailedException() {
        super("Initial authentication attempt rejected by peer");
    }
}
