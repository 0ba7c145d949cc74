package com.ixsavo.control.universal.forall.tv.core.activity;

import java.security.Provider;

/**
 * The "Crypto" provider whose SHA1PRNG, seeded before first use, turns the splash key into the same
 * AES key every time (AppState.generateAesKey). The platform no longer ships one, so this names the
 * runtime's own SHA1PRNG implementation.
 */
public class CryptoProvider extends Provider {
    public CryptoProvider() {
        super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
        put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }
}
