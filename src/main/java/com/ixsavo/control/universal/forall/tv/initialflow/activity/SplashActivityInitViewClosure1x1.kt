package com.ixsavo.control.universal.forall.tv.initialflow.activity

/**
 * Combine transform: true only when both flags are true.
 */
class SplashActivityInitViewClosure1x1 : suspend (Boolean, Boolean) -> Boolean {
    /**
     * Short-circuits, so b is ignored once a is false.
     */
    override suspend operator fun invoke(a: Boolean, b: Boolean) = a && b
}
