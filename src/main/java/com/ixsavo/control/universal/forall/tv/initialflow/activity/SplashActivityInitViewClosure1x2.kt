/*
 * Identity transform that returns the given flag unchanged.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.activity

class SplashActivityInitViewClosure1x2 : suspend (Boolean) -> Boolean {
    override suspend operator fun invoke(v: Boolean) = v
}
